/*
 * Shows a confirmation card for a parent's class sign-up, filled from a ParentClassEntity.RowsBean
 * passed in the launching Intent, and lets the user save the card as an image. Tapping the save
 * icon asks for external-storage write permission through PermissionRequest. If it is granted,
 * onSuccessful captures llContent to a file and hands the path to MediaScanner; if it is refused,
 * onFailure asks again. The permission helper is created on the first tap and reused, while a new
 * scanner is built on each capture and the reference is dropped in onStop.
 */
package com.zaltaza.wisdom.application.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.application.model.ParentClassEntity;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.MediaScanner;
import com.zaltaza.wisdom.utils.PermissionRequest;
import com.zaltaza.wisdom.utils.ScreenShotUtils;
import com.zaltaza.wisdom.utils.WindowUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.List;

public class ParentClassSignResultActivity extends BaseCommonActivity implements PermissionRequest.PermissionCallback {

    /**
     * Intent extra key under which the caller puts a parcelable RowsBean; initView reads it back
     * with the same key.
     */
    public static final String EXTRA_ENTITY="entity";

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rl_tips) RelativeLayout rlTips;
    private ParentClassEntity.RowsBean entity;
    private PermissionRequest permissionRequest;
    /**
     * Passed to PermissionRequest and handed back to the callbacks, whose own requestCode
     * parameter hides this field inside them.
     */
    private int requestCode =1;
    private MediaScanner mediaScanner;

    private void finishPage() {
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        customTitle.setOnLeftClickListener(()->finishPage());
        Intent intent = this.getIntent();
        if (intent != null) {
            this.entity = intent.getParcelableExtra(EXTRA_ENTITY);
            long beginTime = entity.getAttendClassBeginTime();
            long endTime = entity.getAttendClassEndTime();
            String classWeek = entity.getAttendClassWeek();
            // The date comes only from beginTime, and both times use hour:minute, so a session
            // shows as one date plus a span such as 09:00～10:30.
            String date = CommonUtil.long2date("MM月dd日", beginTime);
            String time1 = CommonUtil.long2date("HH:mm", beginTime);
            String time2 = CommonUtil.long2date("HH:mm", endTime);
            String gradeName = entity.getStuGradeName();
            String className = entity.getStuClassName();
            String stuName = entity.getStudentName();
            // Joins grade, class and student name with hyphens, then adds a fixed suffix. For
            // example, grade A, class 2 and student S give "A-2-S" followed by the suffix.
            CommonUtil.setTextViewData(tvInfo,gradeName+"-"+className+"-"+stuName+"家长");
            tvDate.setText(date+"("+classWeek+")");
            CommonUtil.setTextViewData(tvAdd,entity.getAddress());
            CommonUtil.setTextViewData(tvTime,time1+"～"+time2);
            CommonUtil.setTextViewData(tvCourse,entity.getClassName());
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_app_parent_class_sign_result;
    }


    @OnClick(R.id.iv_save)
    public void onViewClicked() {
        // The helper is built on the first tap with the base activity's mContext and reused
        // afterwards, so each later tap re-requests the same permission through it.
        if(permissionRequest==null){
            permissionRequest = new PermissionRequest(mContext,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},requestCode,this);
        }
        permissionRequest.request();
    }

    @Override
    public void onSuccessful(int requestCode, List<String> list) {
        // While the capture runs, the tips overlay is shown, the window is dimmed to alpha 0.6 and
        // the title bar is disabled; all three are restored at the end of this method.
        rlTips.setVisibility(View.VISIBLE);
        WindowUtils.setWindowDark(mContext,0.6f);
        ivSave.setEnabled(false);
        customTitle.setEnabled(false);
        // The save icon is hidden before shotViewBitmap runs, so the capture is drawn without it
        // if it sits inside llContent.
        ivSave.setVisibility(View.GONE);
        // The returned path becomes a one-element array, paired index by index with a one-element
        // array holding the png MIME type for the scanner.
        String pathName=ScreenShotUtils.shotViewBitmap(llContent);
        String[] pathNames= {pathName};
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        String[] mimeTypes ={myMime.getMimeTypeFromExtension("png")};
        // Each capture replaces the previous scanner. Its finish callback is empty, so nothing
        // here waits for the scan to complete before the toast below.
        mediaScanner = new MediaScanner(this, pathNames, mimeTypes, new MediaScanner.ScanListener() {
            @Override
            public void onScanFinish() {

            }
        });
        ToastUtils.show("截图保存成功");
        customTitle.setEnabled(true);
        rlTips.setVisibility(View.GONE);
        WindowUtils.setWindowDark(mContext,1.0f);
    }

    @Override
    public void onFailure(int requestCode, List<String> list) {
        // On refusal, the helper is asked to request the denied permissions again with the same
        // code.
        permissionRequest.reRequestPermissions(requestCode,list);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the field reference is cleared; a later capture builds a new scanner.
        mediaScanner = null;
    }
}
