package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Stand-in for BGAQRCode QRCodeView (cn.bingoogolapple:bga-qrcode-core, not served by any registry):
 * only what this app calls. There is no camera: the view keeps the camera, scan-box and spotting state,
 * and delivers a code only when a picture is handed to decodeQRCode (ZXing decodes it).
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

    /**
     * Decodes the QR code in the picture and, while spotting, hands its text to the delegate.
     */
    public void decodeQRCode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            if (mSpotting && mDelegate != null) {
                mDelegate.onScanQRCodeSuccess(result.getText());
            }
        } catch (ReaderException e) {
            // no code in the picture
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
