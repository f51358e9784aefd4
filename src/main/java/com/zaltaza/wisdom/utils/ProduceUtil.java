package com.zaltaza.wisdom.utils;

import com.zaltaza.wisdom.BuildConfig;
import com.zaltaza.wisdom.app.BaseApplication;
import com.wbl.wisdom.R;

/**
 * The product's settings: the API base URL, the object store endpoint and the tenant id (from
 * res/values/config.xml), and the app's version and flavor.
 */
public class ProduceUtil {

    /**
     * Base URL of the API, ending with "/".
     */
    public static String getUrl() {
        return BaseApplication.getContext().getString(R.string.server_url);
    }

    /**
     * Endpoint of the object store (BOS) that uploads go to.
     */
    public static String getBosEndpoint() {
        return BaseApplication.getContext().getString(R.string.bos_endpoint);
    }

    public static String getTenantId() {
        return BaseApplication.getContext().getString(R.string.tenant_id);
    }

    /**
     * The app's version code.
     */
    public static int getVersion() {
        return BuildConfig.VERSION_CODE;
    }

    /**
     * The product flavor: "wanbailin", "ycedu" or "huanshuo".
     */
    public static String getType() {
        return BuildConfig.FLAVOR;
    }
}
