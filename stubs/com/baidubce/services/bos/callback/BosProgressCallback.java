package com.baidubce.services.bos.callback;

import com.baidubce.model.AbstractBceRequest;

/**
 * Stand-in for the Baidu BOS Android SDK (not served by any registry): only what this app calls.
 * Told, on the transferring thread, how many bytes of the request's body have been sent
 * (uploads) or received (downloads) so far, out of totalSize (-1 when unknown).
 * A BceClientException thrown from onProgress cancels the transfer and reaches the caller.
 */
public class BosProgressCallback<T extends AbstractBceRequest> {

    public void onProgress(T request, long currentSize, long totalSize) {
    }
}
