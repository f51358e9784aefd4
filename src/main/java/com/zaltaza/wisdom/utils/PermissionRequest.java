/*
 * Wraps one AndPermission request. The constructor stores the context, permissions, request code
 * and callback, request() starts the request, and the shared permissionListener forwards the
 * library's result to the callback. After a denial, reRequestPermissions either shows the
 * library's settings dialog or runs request() again with a new code.
 */
package com.zaltaza.wisdom.utils;

import android.content.Context;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

/**
 * 运行时权限申请（AndPermission）。结果以 requestCode 回到 PermissionCallback：
 * 全部授予走 onSuccessful，有被拒的走 onFailure。
 */
public class PermissionRequest {

    private Context mContext;
    private String[] permissions;
    private int requestCode;
    private PermissionCallback callback;

    public PermissionRequest(Context context, String[] permissions, int requestCode, PermissionCallback callback) {
        this.mContext = context;
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    /**
     * 发起申请；用户曾拒绝过时先弹出说明框，确认后再申请。
     */
    public void request() {
        AndPermission.with(mContext)
                .requestCode(requestCode)
                .permission(permissions)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // The Rationale object is handed to the library's own dialog, which uses
                        // it to go on with the request or cancel it.
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                })
                .callback(permissionListener)
                .start();
    }

    /**
     * 处理被拒的权限：有"不再询问"的权限时弹出去设置页的对话框，否则重新申请。
     */
    public void reRequestPermissions(int requestCode, List<String> deniedPermissions) {
        // When any denied permission is marked never ask again, the system prompt can no longer
        // appear, so the settings dialog is shown instead.
        if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
            AndPermission.defaultSettingDialog(mContext).show();
        } else {
            // The new code is stored first, so request() and the results it produces carry it.
            this.requestCode = requestCode;
            request();
        }
    }

    /**
     * Set by a field initializer, so it exists before the constructor body runs and before any
     * call to request().
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (callback != null) {
                callback.onSuccessful(requestCode, grantPermissions);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (callback != null) {
                callback.onFailure(requestCode, deniedPermissions);
            }
        }
    };

    public interface PermissionCallback {
        void onSuccessful(int requestCode, List<String> grantedPermissions);

        /**
         * 有权限被拒；默认不处理（ActivityPunchActivity 就不实现它）。
         */
        default void onFailure(int requestCode, List<String> deniedPermissions) {
        }
    }
}
