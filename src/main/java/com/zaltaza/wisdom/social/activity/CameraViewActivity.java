package com.zaltaza.wisdom.social.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zaltaza.wisdom.social.model.PublishTalkEntity;
import com.zaltaza.wisdom.utils.PhotoSelectUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Takes a photo with the device camera for a new talk and hands it to PublishTalkActivity, passing
 * on "comeFrom" and, for a space, "spaceId". Cancelling the camera just closes the screen.
 */
public class CameraViewActivity extends FragmentActivity implements PhotoSelectUtils.PhotoSelectListener {

    private PhotoSelectUtils photoSelectUtils;
    private String comeFrom;
    private String spaceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            comeFrom = intent.getStringExtra("comeFrom");
            spaceId = intent.getStringExtra("spaceId");
        }
        photoSelectUtils = new PhotoSelectUtils(this, this, false);
        // A recreated screen is already waiting for the camera's result.
        if (savedInstanceState == null) {
            photoSelectUtils.takePhoto();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            photoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
        } else {
            finish();
        }
    }

    @Override
    public void onFinish(File outputFile, Uri outputUri) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(outputFile.getAbsolutePath());
        Intent intent = new Intent(this, PublishTalkActivity.class);
        intent.putExtra("entity", new PublishTalkEntity(0, paths, ""));
        intent.putExtra("comeFrom", comeFrom);
        if ("space".equals(comeFrom)) {
            intent.putExtra("spaceId", spaceId);
        }
        startActivity(intent);
        finish();
    }
}
