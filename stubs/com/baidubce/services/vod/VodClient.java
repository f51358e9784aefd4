package com.baidubce.services.vod;

import com.baidubce.AbstractBceClient;
import com.baidubce.BceClientConfiguration;
import com.baidubce.BceClientException;
import com.baidubce.services.vod.model.GenerateMediaIdResponse;
import com.baidubce.services.vod.model.ProcessMediaRequest;
import com.baidubce.services.vod.model.ProcessMediaResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Baidu VOD Android SDK (not served by any registry): only what this app calls.
 * Plain HTTP, no signing; {endpoint} = BceClientConfiguration.setEndpoint, else the system property
 * "bce.endpoint", else http://vod.bj.baidubce.com:
 *   POST {endpoint}/v1/media?apply            empty body -> JSON {"mediaId":..,"sourceBucket":..,"sourceKey":..}
 *                                             (the app then uploads the file to that BOS bucket/key)
 *   PUT  {endpoint}/v1/media/{mediaId}?process  body JSON {"title","description","sourceExtension",
 *                                             "transcodingPresetGroupName"} -> JSON {"mediaId":..}
 * Calls block: run them off the main thread.
 */
public class VodClient extends AbstractBceClient {

    public static final String DEFAULT_ENDPOINT = "http://vod.bj.baidubce.com";

    public VodClient(BceClientConfiguration config) {
        super(config, DEFAULT_ENDPOINT);
    }

    /** Reserves a media id and the BOS bucket/key its source file is to be uploaded to. */
    public GenerateMediaIdResponse applyMedia() {
        JSONObject json = executeJson("POST", getEndpoint() + "/v1/media?apply", null);
        GenerateMediaIdResponse response = new GenerateMediaIdResponse();
        response.setMediaId(json.optString("mediaId", null));
        response.setSourceBucket(json.optString("sourceBucket", null));
        response.setSourceKey(json.optString("sourceKey", null));
        response.setHost(json.optString("host", null));
        return response;
    }

    /** Starts processing (transcoding) of the uploaded source of request's media id. */
    public ProcessMediaResponse processMedia(ProcessMediaRequest request) {
        if (request.getMediaId() == null || request.getMediaId().length() == 0) {
            throw new IllegalArgumentException("mediaId should not be null or empty.");
        }
        JSONObject body = new JSONObject();
        try {
            body.put("title", request.getTitle());
            body.put("description", request.getDescription());
            body.put("sourceExtension", request.getSourceExtension());
            body.put("transcodingPresetGroupName", request.getTranscodingPresetGroupName());
        } catch (JSONException e) {
            throw new BceClientException("Unable to build the request: " + e.getMessage(), e);
        }
        JSONObject json = executeJson("PUT", getEndpoint() + "/v1/media/" + encode(request.getMediaId()) + "?process",
                body);
        ProcessMediaResponse response = new ProcessMediaResponse();
        response.setMediaId(json.optString("mediaId", request.getMediaId()));
        return response;
    }
}
