/*
 * Opens a web page and exchanges messages with its JavaScript through BaseBackWebActivity. The
 * page URL comes from the intent's "url" extra. On start it sends the stored user id under the
 * register and live actions, and registers handlers for the close and download actions.
 * receiveData dispatches on the action name: it closes the page, opens a file preview with the
 * JSON "path" from the page, or, for "loginAction", starts a new copy of this activity at a fixed
 * portal address. sendThenGetData only logs the page's replies.
 */
package com.zaltaza.wisdom.application.activity;

import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.zaltaza.wisdom.base.BaseBackWebActivity;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartBackWebActivity extends BaseBackWebActivity implements BaseBackWebActivity.JsNativeInteractionInterface {
    private String userId;

    @Override
    protected void initData() {
        // SPUtils returns an Object, hence the cast; a user with no stored id is sent as an empty
        // string.
        userId = (String) SPUtils.get(this, "userId", "");
        Logger.d(userId);
        // This activity passes itself as the callback, so replies to these sends arrive in
        // sendThenGetData.
        sendDataToJs(getString(R.string.registerAction), userId, this);
        sendDataToJs(getString(R.string.liveAction), userId, this);
        // Messages the page sends under these two actions are delivered to receiveData below.
        receiveDataFromJs(getString(R.string.closePage), this);
        receiveDataFromJs(getString(R.string.downloadFile), this);

    }

    @Override
    public String getUrl() {
        // Returns null when there is no intent, and also when the intent has no "url" extra.
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra("url");
        }
        return null;
    }

    @Override
    public void sendThenGetData(String action, String data) {
        Logger.d(data);

    }

    @Override
    public void receiveData(String action, String data) {
        // The checks are separate ifs rather than else-ifs; each tests the action on its own, and
        // at most one of the names matches.
        if (getString(R.string.closePage).equals(action)) {
            finish();
        }
        if (getString(R.string.downloadFile).equals(action)) {
            Logger.d(data);
            try {
                // The data must be a JSON object with a "path" string. Invalid JSON or a missing
                // key throws JSONException, which is only printed, so no preview opens.
                JSONObject jsonObject = new JSONObject(data);
                String path = jsonObject.getString("path");
                Intent intent = new Intent(this, FilePreviewActivity.class);
                intent.putExtra("path", path);
                // Tags the preview's origin as "OA" for FilePreviewActivity.
                intent.putExtra("come","OA");
                startActivity(intent);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Opens a fresh instance of this activity at a fixed portal address rather than reloading
        // this one.
        if ("loginAction".equals(action)) {
            Intent intent = new Intent(mContext, ThirdPartBackWebActivity.class);
            intent.putExtra("url", "http://media.portal.example");
            startActivity(intent);
        }
    }
}
