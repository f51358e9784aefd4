package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for BGAQRCode QRCodeView (cn.bingoogolapple:bga-qrcode-core, not served by any registry):
 * only what this app calls. There is no camera and no decoder: the view keeps the camera, scan-box and
 * spotting state, and never calls the delegate.
 */
public abstract class QRCodeView extends RelativeLayout {

    protected Delegate mDelegate;
    private boolean mCameraStarted;
    private boolean mScanRectShown;
    private boolean mSpotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void showScanRect() {
        mScanRectShown = true;
    }

    public void startCamera() {
        mCameraStarted = true;
    }

    /**
     * Also stops spotting and hides the scan box.
     */
    public void stopCamera() {
        mSpotting = false;
        mScanRectShown = false;
        mCameraStarted = false;
    }

    /**
     * Starts recognition; opens the camera first if needed.
     */
    public void startSpot() {
        startCamera();
        mSpotting = true;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
