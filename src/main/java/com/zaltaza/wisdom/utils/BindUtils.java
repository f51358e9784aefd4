/*
 * Chooses URLs by comparing the running package name with two package-name string resources; any
 * other package gets the third address.
 */
package com.zaltaza.wisdom.utils;

import android.content.Context;

import com.wbl.wisdom.R;

/**
 * 可以根据包名进行学校注册
 */


public class BindUtils {

    /**
     * 根据包名获取注册的url
     *
     * @param context 上下文环境
     * @return 注册的url
     */
    public static String getRegisterUrl(Context context) {
        String packageName = context.getPackageName();
        String url;
        // Both methods use the same three-way choice, so their branches have to stay in step when
        // a package is added.
        if (context.getString(R.string.wbl_package_name).equals(packageName)) {
            url = "http://portal-a.example/registe";
        } else if (context.getString(R.string.yc_package_name).equals(packageName)) {
            url = "http://portal-b.example/registe";
        } else {
            url = "http://portal-c.example/registe";
        }
        return url;
    }

    /**
     * 根据包名获取分享url
     *
     * @param context 上下文环境
     * @return 分享url
     */
    public static String getShareUrl(Context context) {
        String packageName = context.getPackageName();
        String url;
        if (context.getString(R.string.wbl_package_name).equals(packageName)) {
            // Ends in "classId=", so the caller appends a class id.
            url = "http://portal-a.example/downApp?classId=";
        } else if (context.getString(R.string.yc_package_name).equals(packageName)) {
            url = "http://portal-b.example/downApp?classId=";
        } else {
            url = "http://portal-c.example/downApp?classId=";
        }
        return url;
    }

}
