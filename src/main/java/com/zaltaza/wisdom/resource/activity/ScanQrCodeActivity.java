/*
 * Scans a QR code with the ZXing-based QRCodeView, whose camera and scanning are driven from the
 * activity lifecycle: started in onStart, stopped in onStop and released in onDestroy. When a code
 * is decoded, the delegate callback vibrates and parses the text as JSON. It opens
 * ResourceDetailActivity2 with the resource id only if the type matches a fixed marker and the
 * tenant id equals the current one; otherwise it shows a rejection toast. The activity finishes
 * after every decode, whether the code was accepted or not.
 */
package com.zaltaza.wisdom.resource.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.orhanobut.logger.Logger;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.utils.ProduceUtil;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanQrCodeActivity extends BaseCommonActivity implements QRCodeView.Delegate {

    private QRCodeView qrCodeView;

    private CustomPageTitleView customTitle;

    private String resultKey = "result";

    @Override
    public void initView(Bundle savedInstanceState) {
        customTitle = (CustomPageTitleView) findViewById(R.id.customTitle);
        qrCodeView = (ZXingView) findViewById(R.id.zxingview);

        // Routes decoded text to onScanQRCodeSuccess and camera failures to
        // onScanQRCodeOpenCameraError.
        qrCodeView.setDelegate(this);
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_app_scan_qrcode;
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger.e(result);
        vibrate();
        try {
            // Expected JSON fields: type, tenantId, resourceId
            JSONObject jsonObject = new JSONObject(String.valueOf(result));

            // getString throws JSONException when a key is missing, so a code without type or
            // tenantId ends in the catch block with the rejection toast.
            String type = jsonObject.getString("type");
            String tenantId = jsonObject.getString("tenantId");

            if (!TextUtils.isEmpty(type) && "huanshuoyidongduan".equals(type)) {
                // Codes issued for another tenant are rejected, even when their type matches.
                if (tenantId.equals(ProduceUtil.getTenantId())) {
                    String resourceId = jsonObject.getString("resourceId");
                    if (!TextUtils.isEmpty(resourceId)) {
                        Intent intent = new Intent(mContext, ResourceDetailActivity2.class);
                        // A value such as "42" is passed as the int 42; a non-numeric value such
                        // as "12a" throws NumberFormatException, which the catch below turns into
                        // the rejection toast.
                        intent.putExtra("params", Integer.parseInt(resourceId));
                        mContext.startActivity(intent);
                    } else {
                        ToastUtils.show("资源为空");
                    }
                } else {
                    ToastUtils.show("只能扫描指定二维码");
                }
            } else {
                ToastUtils.show("只能扫描指定二维码");
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            ToastUtils.show("只能扫描指定二维码");
        }

        // Reached on both the success and the failure paths, so each scan screen handles at most
        // one code.
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.e("打开相机出错");
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start the camera preview and QR code scanning
        qrCodeView.startCamera();

        // The camera is started first; the scan frame is then drawn and decoding begins with
        // startSpot.
        qrCodeView.showScanRect();

        qrCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        // Stop the camera preview
        qrCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Release the scanner
        qrCodeView.onDestroy();
        super.onDestroy();
    }
}
