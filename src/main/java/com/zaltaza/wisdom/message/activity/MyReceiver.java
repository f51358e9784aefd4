/*
 * Receives JPush broadcasts and acts on them by action name: registration, custom message,
 * notification arrival, rich-push callback and connection change are only logged, while a tapped
 * notification starts navigation. For a tapped notification, a stored is_load flag chooses between
 * routing the push's msgType and params through CommonUtil.pushMessageJump and starting an
 * activity through the com.login.push action. formatExtras builds a readable dump of a bundle's
 * extras, expanding the JSON under the EXTRA key into one line per field.
 */
package com.zaltaza.wisdom.message.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.zaltaza.wisdom.homework.model.NotificationEvent;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.ProduceUtil;
import com.zaltaza.wisdom.utils.SPUtils;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器，处理推送广播
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, including a null bundle or a missing or malformed JSON field, is caught
        // and logged, so the broadcast ends without further effect.
        try {
            Bundle bundle = intent.getExtras();

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                // EXTRA holds the push's JSON payload; it is parsed only when is_load is true, and
                // a missing msgType or params key throws JSONException, which the outer catch
                // logs.
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                Logger.e(bundle.getString("cn.jpush.android.EXTRA"));

                // Picks the URI scheme of the outgoing intents from ProduceUtil.getType(); any
                // other type keeps the default.
                String projectName = "huanshuo";
                if (ProduceUtil.getType().equals("wanbailin")) {
                    projectName = "wbl";
                } else if (ProduceUtil.getType().equals("ycedu")) {
                    projectName = "ycedu";
                }
                // Read from SharedPreferences and false when absent.
                boolean is_load = (boolean) SPUtils.get(context, "is_load", false);
                if (is_load) {
                    JSONObject jsonObject = new JSONObject(extras);
                    String msgType = jsonObject.getString("msgType");
                    String contentStr = jsonObject.getString("params");
                    // In the background, first starts the com.message.push activity with
                    // MESSAGE_FRAGMENT as its message extra and posts a NotificationEvent;
                    // pushMessageJump runs whether or not the app is in front.
                    if (!CommonUtil.isAppForeground(context)) {
                        Intent intent1 = new Intent("com.message.push");
                        intent1.setData(Uri.parse(projectName + "://abc"));
                        intent1.putExtra("message", "MESSAGE_FRAGMENT");
                        // NEW_TASK is required because a receiver's context is not an activity;
                        // SINGLE_TOP reuses an instance already on top.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent1);
                        EventBus.getDefault().post(new NotificationEvent());
                    }
                    CommonUtil.pushMessageJump(context, msgType, contentStr);
                } else {
                    Intent intent1 = new Intent("com.login.push");
                    intent1.setData(Uri.parse(projectName + "://abc"));
                    // CLEAR_TOP removes the activities above an existing instance of the target in
                    // its task.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Read from the intent itself and false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] onReceive error, action: " + intent.getAction(), e);
        }
    }

    // 把所有的 intent extra 数据拼成字符串
    private static String formatExtras(Bundle bundle) {
        // Typed getters are used for the two keys stored as int and boolean, and every other key
        // is read with getString.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent EXTRA is logged and left out of the result.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level JSON field becomes its own line, so EXTRA {"msgType":"x"}
                    // gives "key:cn.jpush.android.EXTRA, value: [msgType - x]"; on a parse error
                    // the fields are dropped and the loop goes on with the next key.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        // Each entry starts with a newline, and an empty bundle gives an empty string.
        return sb.toString();
    }

}
