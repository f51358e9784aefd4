/*
 * Opens a web page and exchanges messages with its JavaScript through BaseWebActivity. The URL is
 * read from the intent's "url" extra. On start it sends the stored user id under the register
 * action and registers handlers for the close and download actions. receiveData either finishes
 * the activity or opens FilePreviewActivity with the "path" field parsed from the page's JSON.
 */
package com.zaltaza.wisdom.application.activity;

import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.zaltaza.wisdom.base.BaseWebActivity;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartWebActivity extends BaseWebActivity implements BaseWebActivity.JsNativeInteractionInterface {

    private String userId;

    @Override
    public String getUrl() {
        // Starts as an empty string, which is returned when there is no intent; getStringExtra can
        // still give null if the extra is absent.
        String url = "";
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            Logger.d(url);
        }
        return url;
    }

    @Override
    protected void initData() {
        // The stored id defaults to an empty string, and the cast is needed because SPUtils
        // returns an Object.
        userId = (String) SPUtils.get(mContext, "userId", "");
        Logger.d(userId);
        // Passing this makes sendThenGetData receive the page's reply, and receiveData receive the
        // two registered incoming actions.
        sendDataToJs(getString(R.string.registerAction), userId, this);
        receiveDataFromJs(getString(R.string.closePage), this);
        receiveDataFromJs(getString(R.string.downloadFile), this);
    }

    @Override
    public void sendThenGetData(String action, String data) {
        // Only the reply to the register action is logged; replies under other actions are
        // ignored.
        if (getString(R.string.registerAction).equals(action)) {
            Logger.d(data);
        }
    }

    @Override
    public void receiveData(String action, String data) {
        // Separate ifs: each action name is compared on its own, and a given action matches at
        // most one.
        if (getString(R.string.closePage).equals(action)) {
            finish();
        }
        if (getString(R.string.downloadFile).equals(action)) {
            Logger.d(data);
            try {
                // A payload that is not JSON, or has no "path" key, throws JSONException; the
                // exception is printed and no preview is started.
                JSONObject jsonObject = new JSONObject(data);
                String path = jsonObject.getString("path");
                Intent intent = new Intent(mContext, FilePreviewActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("come","OA");
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
