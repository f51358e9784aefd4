/*
 * Shows the signed-in user's profile from a RoleInfo passed in the launching intent, and lets the
 * user change the portrait, bind a phone or open the password screen. A portrait change runs as a
 * chain: the popup picks camera or gallery, and PermissionRequest reports the grant to
 * onSuccessful. PhotoSelectUtils then takes or picks the image and calls onFinish, where a worker
 * thread uploads the file under a fresh UUID. PortraitHandler then sends that UUID to PortraitApi
 * on the main thread. The returned photo URL is shown and, on back, handed to the caller as the
 * "photo" result extra, while EventBus registration from onCreate to onDestroy lets phone-binding
 * events update the phone row.
 */
package com.zaltaza.wisdom.mine.activity;

import statusbar.helper.StatusBarHelper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.bumptech.glide.Glide;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.api.PortraitApi;
import com.zaltaza.wisdom.mine.model.PhoneEvent;
import com.zaltaza.wisdom.mine.model.PortraitModel;
import com.zaltaza.wisdom.mine.model.RoleInfo;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.utils.PermissionRequest;
import com.zaltaza.wisdom.utils.PhotoSelectUtils;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.WindowUtils;
import com.zaltaza.wisdom.utils.bos.Bos;
import com.zaltaza.wisdom.utils.bos.UUIDUtil;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;

public class UserInfoActivity extends BaseCommonActivity implements View.OnClickListener,
        PermissionRequest.PermissionCallback, PhotoSelectUtils.PhotoSelectListener{

    /**
     * Message sent to PortraitHandler when the upload finishes; it shares the value 0x1 with
     * REQUEST_CAMERA, but one goes only to the handler and the other only to PermissionRequest, so
     * they never meet.
     */
    private static final int MSG_UPLOAD_DONE = 0x1;
    /**
     * 拍照
     */
    public static final int REQUEST_CAMERA = 0x1;
    /**
     * 相册
     */
    public static final int REQUEST_STORAGE = 0x2;

    @BindView(R.id.civ_portrait)
    CircleImageView civPortrait;
    @BindView(R.id.rl_editPortrait)
    RelativeLayout rlEditPortrait;
    @BindView(R.id.tv_accountName)
    TextView tvAccountName;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.tv_cardNum)
    TextView tvCardNum;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.rl_company)
    LinearLayout rlCompany;
    @BindView(R.id.tv_duty_left)
    TextView tvLeft;
    @BindView(R.id.tv_duty)
    TextView tvDuty;
    @BindView(R.id.rl_duty)
    LinearLayout rlDuty;
    @BindView(R.id.iv_arrow_phone)
    ImageView ivArrowPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.iv_arrow_password)
    ImageView ivArrowPassword;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    /**
     * Created in initView on the main thread and used by the upload thread to hop back to it;
     * onDestroy clears its messages and its activity reference.
     */
    private PortraitHandler portraitHandler;
    @BindView(R.id.line_cardNum)
    View lineCardNum;
    @BindView(R.id.line_company)
    View lineCompany;

    /**
     * 角色信息
     */
    private RoleInfo roleInfo;

    private String phoneNumber;

    /**
     * Key of the latest uploaded portrait, written on the upload thread before the handler message
     * is sent and read afterwards by PortraitHandler.
     */
    private String photoUuid;
    /**
     * The pending portrait update request, kept so onDestroy can cancel it.
     */
    private Subscription subscription;
    private String userId;
    private String token;
    private String roleName;
    private String organizationName;
    private String documentNumber;

    private PopupWindow popupWindow;
    private PermissionRequest permissionRequest;
    private PhotoSelectUtils photoSelectUtils;
    /**
     * URL of the new portrait returned by the server; non-empty only after a successful update,
     * and then returned to the caller on back.
     */
    private String photoUrl;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        StatusBarHelper.setColor(this, ContextCompat.getColor(this, R.color.white),getResources().getInteger(R.integer.statusBar_alpha));

        // RoleInfo comes from the "roleInfo" parcelable extra, and the code below dereferences it
        // without a check, so callers have to supply it.
        Intent intent = getIntent();
        if (intent!=null){
            roleInfo = intent.getParcelableExtra("roleInfo");
        }

        portraitHandler = new PortraitHandler(this);
        // Role ids arrive as one comma-separated string. A single id "2" hides the company and
        // duty rows with their dividers, while any other single id shows them, and "4" selects the
        // department label. With several ids, e.g. "2,4", neither branch runs and the layout's own
        // visibility stays.
        List<String> listRole = CommonUtil.splitString(roleInfo.getRoleId(), ",");

        if (listRole.size() == 1 && listRole.get(0).equals("2")){
            rlCompany.setVisibility(View.GONE);
            rlDuty.setVisibility(View.GONE);
            lineCardNum.setVisibility(View.GONE);
            lineCompany.setVisibility(View.GONE);
        }else if (listRole.size() == 1 && !listRole.get(0).equals("2")){
            rlCompany.setVisibility(View.VISIBLE);
            rlDuty.setVisibility(View.VISIBLE);
            lineCardNum.setVisibility(View.VISIBLE);
            lineCompany.setVisibility(View.VISIBLE);
            if (listRole.get(0).equals("4")){
                tvLeft.setText("就职部门");
            }else {
                tvLeft.setText("担任职务");
            }
        }

        String accountName = (String) SPUtils.get(mContext,"USER_ACCOUNT","");
        String roleName = roleInfo.getRoleName();
        phoneNumber = roleInfo.getPhoneNumber();

        // Joins role names with single spaces and no trailing space, e.g. "A,B,C" becomes "A B C";
        // a null or empty list leaves r empty.
        List<String> roles = CommonUtil.splitString(roleName, ",");
        StringBuffer r = new StringBuffer();
        if (roles!=null && roles.size() >0 ){
            for (int i = 0; i < roles.size(); i++) {
                if(i == roles.size() - 1){//判断是否是最后一个元素
                    r.append(roles.get(i));
                } else {
                    r.append(roles.get(i) + " ");
                }
            }
        }

        CommonUtil.setTextViewData(tvAccountName,accountName);
        CommonUtil.setTextViewData(tvRole,r);
        GlideUtil.loadImg(mContext, roleInfo.getPhoto(),civPortrait);
        CommonUtil.setTextViewData(tvUserName,roleInfo.getName());
        CommonUtil.setTextViewData(tvCardNum,roleInfo.getDocumentNumber());
        CommonUtil.setTextViewData(tvCompany,roleInfo.getOrganizationName());

        // Duty names are joined the same way, e.g. duties X and Y become "X Y"; no duties give an
        // empty string.
        List<RoleInfo.DutyMapListEntity> listDuty = roleInfo.getDutyMapList();
        StringBuffer s = new StringBuffer();
        if (listDuty!=null && listDuty.size() > 0){
            for (int i = 0; i < listDuty.size(); i++) {
                if( i == listDuty.size() - 1){
                    s.append(listDuty.get(i).getName());
                } else {
                    s.append(listDuty.get(i).getName() + " ");
                }
            }
        }
        CommonUtil.setTextViewData(tvDuty,s.toString());
        // An empty phone number shows the bind prompt instead, and onViewClicked uses the same
        // emptiness test to decide whether tapping opens BindPhoneActivity.
        CommonUtil.setTextViewData(tvPhone,TextUtils.isEmpty(phoneNumber)? "前往绑定" : phoneNumber);

        initTitleBar();
    }

    private void initTitleBar(){

        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                UserInfoActivity.this.onBackPressed();
            }
        });
    }

    @OnClick({R.id.rl_phone, R.id.rl_password, R.id.rl_editPortrait})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_editPortrait:
                showPortraitPopup();
                break;
            case R.id.rl_phone:
                // Once a number exists, whether from RoleInfo or a PhoneEvent, tapping the phone
                // row does nothing.
                if (TextUtils.isEmpty(phoneNumber)){
                    startActivity(new Intent(mContext, BindPhoneActivity.class));
                }
                break;
            case R.id.rl_password:
                startActivity(new Intent(mContext, UpdatePasswordActivity.class));
                break;
            default:
        }
    }

    /**
     * 显示头像选择
     */
    private void showPortraitPopup(){
        // The popup is rebuilt on every call and replaces the field; its three rows report to this
        // activity's onClick.
        View contentView = getLayoutInflater().inflate(R.layout.layout_window_portrait, null);
        //拍照
        LinearLayout ll_take = (LinearLayout) contentView.findViewById(R.id.ll_take);
        //相册
        LinearLayout ll_pick = (LinearLayout) contentView.findViewById(R.id.ll_pick);
        //取消
        LinearLayout ll_cancel = (LinearLayout) contentView.findViewById(R.id.ll_cancel);

        ll_take.setOnClickListener(this);
        ll_pick.setOnClickListener(this);
        ll_cancel.setOnClickListener(this);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        //设置popwindow显示的动画
        popupWindow.setAnimationStyle(R.style.window_show_bottom);
        WindowUtils.setWindowDark(mContext, popupWindow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach the picker only after onSuccessful has created it; before that they are
        // dropped.
        if (photoSelectUtils != null) {
            photoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_take:
                // Each choice starts a permission request with its own request code and closes the
                // popup; the grant arrives later in onSuccessful, which uses the code to choose
                // camera or gallery.
                permissionRequest = new PermissionRequest(mContext, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA, this);
                permissionRequest.request();
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.ll_pick:
                permissionRequest = new PermissionRequest(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE, this);
                permissionRequest.request();
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.ll_cancel:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open popup, so only a second press leaves; then a non-empty
        // photoUrl is set as the RESULT_OK result under "photo" before the activity finishes.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            if (!TextUtils.isEmpty(photoUrl)){
                Logger.d(photoUrl + "===========");
                Intent intent = new Intent();
                intent.putExtra("photo",photoUrl);
                setResult(RESULT_OK,intent);
            }
            super.onBackPressed();
        }
    }

    /**
     * Closes the popup and sets the same "photo" result as onBackPressed, without finishing the
     * activity.
     */
    private void finishWithPhoto(){

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        if (!TextUtils.isEmpty(photoUrl)){
            Intent intent = new Intent();
            intent.putExtra("photo",photoUrl);
            setResult(RESULT_OK,intent);
        }
    }

    /**
     * A new picker is built for each grant; onActivityResult forwards activity results to it,
     * which leads on to onFinish.
     */
    @Override
    public void onSuccessful(int requestCode, List<String> grantedPermissions){
        switch (requestCode) {
            case REQUEST_CAMERA:
                photoSelectUtils = new PhotoSelectUtils((Activity) mContext, this, true);
                photoSelectUtils.takePhoto();
                break;
            case REQUEST_STORAGE:
                photoSelectUtils = new PhotoSelectUtils((Activity) mContext, this, true);
                photoSelectUtils.selectPhoto();
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, List<String> grantedPermission){
        // Hands the denied request back to the PermissionRequest that made it, along with its
        // request code.
        permissionRequest.reRequestPermissions(requestCode, grantedPermission);
    }

    /**
     * Receives the taken or picked file; the loading dialog stays up until the upload fails or the
     * later portrait update ends, and the upload runs on a new thread because it does blocking
     * I/O.
     */
    @Override
    public void onFinish(final File file,Uri uri) {
        Logger.d(file.getAbsolutePath() + uri.toString());
        showLoadingDialog();//显示正在加载界面
        new Thread(new Runnable() {
            @Override
            public void run() {
                //在子线程上传头像
                Bos b = new Bos("YOUR_BOS_ACCESS_KEY","YOUR_BOS_SECRET_KEY",com.zaltaza.wisdom.utils.ProduceUtil.getBosEndpoint(),"");
                // A fresh UUID per upload is passed to uploadFile with the "wisdomedu-img" name
                // and later sent to the server in the portrait update.
                photoUuid = UUIDUtil.getUUID();
                try {
                    FileInputStream fis = new FileInputStream(file);
                    b.uploadFile("wisdomedu-img",photoUuid, fis);
                }catch (final Throwable e){
                    // Toast 只能在主线程显示
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Returning here skips the handler message, so a failed upload never starts
                    // the portrait update.
                    return;
                }
                // Sending through the handler moves the portrait update onto the main thread; if
                // the activity is gone by then, the handler drops it.
                portraitHandler.sendEmptyMessage(MSG_UPLOAD_DONE);
            }
        }).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy so changePhone receives PhoneEvents for the
        // activity's whole life.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Removing pending messages and clearing the weak reference stop a late upload-done
        // message from starting a request for a destroyed activity.
        portraitHandler.removeCallbacksAndMessages(null);
        portraitHandler.activityRef.clear();
        // Cancelling here keeps the pending request's callbacks from touching the screen after it
        // is destroyed.
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * With EventBus's default thread mode this runs on the posting thread, so the event has to be
     * posted from the main thread since it updates tvPhone.
     */
    @Subscribe
    public void changePhone(PhoneEvent phoneEvent){
        if (phoneEvent!=null){
            phoneNumber = phoneEvent.getPhone();
            tvPhone.setText(phoneNumber);
        }
    }
    /**
     * Static with a weak activity reference, so a queued message does not keep the activity in
     * memory.
     */
    private static class PortraitHandler extends Handler{

        private WeakReference<UserInfoActivity> activityRef;

        public PortraitHandler(UserInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final UserInfoActivity activity = activityRef.get();
            // A collected or cleared activity ends handling, so no request is made after
            // onDestroy.
            if (null == activity || null == msg){
                return;
            }
            switch (msg.what){
                case MSG_UPLOAD_DONE:
                    // Sends the stored userId, the token (empty string when missing) and the
                    // uploaded key. The subscription is kept so onDestroy can cancel it.
                    activity.subscription = NetworkClient.getInstance()
                            .createInterceptedService(PortraitApi.class)
                            .updatePortrait((String) SPUtils.get(activity.mContext,"userId",""),
                                    TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), activity.photoUuid)
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<BaseResponse<PortraitModel>>() {
                                @Override
                                public void onCompleted() {

                                }

                                // A failed request closes the loading dialog and shows the error
                                // text; photoUrl and the portrait stay unchanged.
                                @Override
                                public void onError(Throwable e) {
                                    activity.dismissLoadingDialog();
                                    Toast.makeText(activity.mContext, e.getMessage(),Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(BaseResponse<PortraitModel> response) {

                                    // With no data the portrait and photoUrl stay as they were but
                                    // the dialog still closes; with data the new URL is both shown
                                    // and kept for the back result.
                                    if (response.getData()!=null){
                                        activity.photoUrl = response.getData().getPhoto();
                                        Glide.with(activity.mContext).load(activity.photoUrl).into(activity.civPortrait);
                                    }

                                    activity.dismissLoadingDialog();
                                }
                            });
                    break;
            }
        }
    }
}
