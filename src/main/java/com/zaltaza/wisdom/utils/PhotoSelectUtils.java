/*
 * Starts the camera, the gallery and the system crop screen, and turns their results into a local
 * image File plus a Uri handed to the listener. takePhoto and selectPhoto only start activities.
 * The host's onActivityResult must pass each result to attachToActivityForResult, which routes by
 * request code, may start a crop, and then calls finish. photoFile, photoUri, cropFile and cropUri
 * carry state from starting an activity to handling its result.
 */
package com.zaltaza.wisdom.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照或从相册选图，可选裁剪（1:1，300x300）。结果文件放在应用外部缓存目录，
 * 经 PhotoSelectListener.onFinish(文件, Uri) 交回。宿主 Activity 须在 onActivityResult
 * 中调用 attachToActivityForResult。
 */
public class PhotoSelectUtils {

    /**
     * Results are matched on these codes alone, so the host's own request codes must differ from
     * them.
     */
    public static final int REQ_TAKE_PHOTO = 10001;
    public static final int REQ_SELECT_PHOTO = 10002;
    public static final int REQ_ZOOM_PHOTO = 10003;

    /**
     * FileProvider.getUriForFile needs a provider with this authority declared for the app, or it
     * throws.
     */
    private static final String AUTHORITY = "com.wbl.wisdom.provider";

    private Activity mActivity;
    private PhotoSelectListener mListener;
    private boolean isCrop;

    /**
     * 拍照的原图
     */
    private File photoFile;
    private Uri photoUri;
    /**
     * 裁剪后的图
     */
    private File cropFile;
    private Uri cropUri;

    public PhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean isCrop) {
        this.mActivity = activity;
        this.mListener = listener;
        this.isCrop = isCrop;
    }

    /**
     * 打开相机拍照
     */
    public void takePhoto() {
        // The path is fixed before the camera starts, so the result handler knows where the
        // picture was written.
        photoFile = newImageFile("photo_");
        photoUri = getUriForFile(photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The grant flags let the camera app write to the content Uri used on API 24 and up.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        mActivity.startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    /**
     * 打开相册选图
     */
    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    /**
     * 在宿主的 onActivityResult 中调用；非本类的请求或未确认的结果被忽略。
     */
    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_TAKE_PHOTO:
                // When this instance has no photoFile, for example one built anew after the host
                // was recreated, the newest non-empty photo_ file in the image folder is taken as
                // the picture.
                if (photoFile == null) {
                    photoFile = findLatestImageFile("photo_");
                    if (photoFile == null) {
                        return;
                    }
                    photoUri = getUriForFile(photoFile);
                }
                if (isCrop) {
                    zoomPhoto(photoUri);
                } else {
                    // Without cropping, the listener gets a file Uri, not the FileProvider Uri
                    // that was given to the camera.
                    finish(photoFile, Uri.fromFile(photoFile));
                }
                break;
            case REQ_SELECT_PHOTO:
                if (data == null || data.getData() == null) {
                    return;
                }
                if (isCrop) {
                    zoomPhoto(data.getData());
                } else {
                    // The picked item is copied into a select_ file so the listener receives a
                    // real File; when copying fails, nothing is reported.
                    File file = copyToFile(data.getData());
                    if (file != null) {
                        finish(file, Uri.fromFile(file));
                    }
                }
                break;
            case REQ_ZOOM_PHOTO:
                // cropFile was set by zoomPhoto on this instance; when it is null, finish reports
                // nothing.
                finish(cropFile, cropUri);
                break;
            default:
                break;
        }
    }

    /**
     * 调用系统裁剪
     */
    private void zoomPhoto(Uri inputUri) {
        cropFile = newImageFile("crop_");
        cropUri = Uri.fromFile(cropFile);
        // The extras ask for a square 300x300 JPEG written to cropUri; return-data false keeps the
        // bitmap out of the result Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(inputUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        mActivity.startActivityForResult(intent, REQ_ZOOM_PHOTO);
    }

    private void finish(File file, Uri uri) {
        if (mListener != null && file != null) {
            mListener.onFinish(file, uri);
        }
    }

    /**
     * Where taken and cropped pictures are written: the external cache, else the internal one.
     */
    private File imageDir() {
        File dir = mActivity.getExternalCacheDir();
        if (dir == null) {
            dir = mActivity.getCacheDir();
        }
        return dir;
    }

    private File newImageFile(String prefix) {
        File dir = imageDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Names carry the current time in milliseconds, so each call gets a new name;
        // findLatestImageFile relies on the prefix.
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private File findLatestImageFile(String prefix) {
        File latest = null;
        File[] files = imageDir().listFiles();
        if (files != null) {
            for (File f : files) {
                // Empty files are skipped, so a file the camera never wrote to is not picked;
                // among the rest, the latest lastModified wins.
                if (f.getName().startsWith(prefix) && f.length() > 0
                        && (latest == null || f.lastModified() > latest.lastModified())) {
                    latest = f;
                }
            }
        }
        return latest;
    }

    private Uri getUriForFile(File file) {
        // API 24 and up need a FileProvider content Uri to hand a file to another app; earlier
        // versions use a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(mActivity, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 把相册返回的图片内容复制成本地文件，失败返回 null。
     */
    private File copyToFile(Uri uri) {
        File file = newImageFile("select_");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = mActivity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }
}
