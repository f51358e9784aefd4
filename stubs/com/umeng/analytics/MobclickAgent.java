package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics MobclickAgent (Umeng repository, not served): only what this app calls.
 * Sends nothing; it keeps the scenario type and which page context is resumed.
 */
public class MobclickAgent {

    private static EScenarioType sScenarioType = EScenarioType.E_UM_NORMAL;
    private static Context sResumedContext;

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        sScenarioType = type;
    }

    public static void onResume(Context context) {
        sResumedContext = context;
    }

    public static void onPause(Context context) {
        if (sResumedContext == context) {
            sResumedContext = null;
        }
    }
}
