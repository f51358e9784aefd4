package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush Android SDK 3.x (cn.jiguang.sdk:jpush, not served by any registry): only what
 * this app calls. Talks to no push server; it keeps the alias and the stopped state of the process.
 */
public class JPushInterface {

    private static volatile boolean sDebugMode;
    private static volatile boolean sInitialized;
    private static volatile boolean sStopped;
    private static volatile String sAlias;
    private static volatile int sAliasSequence;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        sInitialized = true;
    }

    /**
     * Sets the alias of this device; an empty alias clears it. sequence identifies the request.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        sAliasSequence = sequence;
        sAlias = alias == null || alias.length() == 0 ? null : alias;
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return sStopped;
    }
}
