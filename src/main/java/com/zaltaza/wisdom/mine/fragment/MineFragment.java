/*
 * Builds the profile screen from saved login data and from role info fetched by the presenter.
 * initView reads the stored user id, role ids, duty ids, name and portrait, shows the name and
 * portrait, shows or hides menu rows by role, and then requests the role info. showRoleInfo keeps
 * the result in roleInfo and turns it into the work-place and duty or children text. Row clicks go
 * through onViewClicked, where the personal-info row and, for a first role id of "2", the archives
 * row both need roleInfo to have arrived. A photo returned from the personal-info screen replaces
 * the portrait in the view, in preferences and in roleInfo.
 */
package com.zaltaza.wisdom.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.activity.CollectionActivity;
import com.zaltaza.wisdom.mine.activity.DownloadActivity;
import com.zaltaza.wisdom.mine.activity.InviteBindActivity;
import com.zaltaza.wisdom.mine.activity.MyArchivesActivity;
import com.zaltaza.wisdom.mine.activity.MyChildActivity;
import com.zaltaza.wisdom.mine.activity.SettingActivity;
import com.zaltaza.wisdom.mine.activity.StudentFileListActivity;
import com.zaltaza.wisdom.mine.activity.UserInfoActivity;
import com.zaltaza.wisdom.mine.presenter.RoleInfoPresenter;
import com.zaltaza.wisdom.mine.model.RoleInfo;
import com.zaltaza.wisdom.mine.view.RoleInfoView;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的" 模块
 */
public class MineFragment extends BaseFragment<RoleInfoPresenter,RoleInfoView> implements RoleInfoView {

    /**
     * Divider that is hidden together with the archives row when the role string contains "4".
     */
    @BindView(R.id.line)
    View lineView;
    @BindView(R.id.civ_frag_mine_portrait)
    CircleImageView civPortrait;//头像
    @BindView(R.id.tv_frag_mine_name)
    TextView tvName;//姓名
    @BindView(R.id.tv_workPlace)
    TextView tvWorkPlace;//工作地点
    @BindView(R.id.tv_frag_mine_duty)
    TextView tvDuty;//职责
    @BindView(R.id.rl_frag_mine_collection)
    LinearLayout rlCollection;//我的收藏
    @BindView(R.id.rl_frag_mine_archives)
    LinearLayout rlArchives;//我的学籍档案
    @BindView(R.id.rl_frag_mine_resource)
    LinearLayout llResource;//我的资源
    @BindView(R.id.rl_frag_mine_download)
    LinearLayout llDownload;//我的下载内容
    @BindView(R.id.rl_frag_mine_child)
    LinearLayout llChild;//我的子女
    @BindView(R.id.rl_frag_mine_bind)
    LinearLayout llBind;//绑定邀请
    /**
     * Divider that is shown or hidden together with the bind and child rows.
     */
    @BindView(R.id.line_bind)
    View bindLine;
    @BindView(R.id.rl_frag_mine_setting)
    LinearLayout rlSetting;
    @BindView(R.id.ll_personInfo)
    LinearLayout llPersonInfo;//个人信息

    /**
     * Null until showRoleInfo runs; the click handler and onActivityResult read it.
     */
    private RoleInfo roleInfo;
    /**
     * Raw stored duty string, tested only by substring in applyRoleVisibility.
     */
    private String dutyId;
    private String roleId;
    private String name;
    private String userId;
    private String portrait;
    private String role;
    private String studentName;
    private String dutyName;
    /**
     * Comma split of roleId; only its first element chooses the archives target.
     */
    private List<String> roleIds;
    private List<String> roles;
    private static final int REQUEST_CODE_USER_INFO = 1;//个人信息请求码

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void managerArguments() {
    }

    @Override
    protected void initView() {
        // Preferences must be read first: applyRoleVisibility calls roleId.contains, which would
        // throw on a null roleId, and loadRoleInfo needs userId.
        readPreferences();
        applyRoleVisibility();
        loadRoleInfo();
    }

    /**
     * 显示姓名、头像，并根据角色控制入口可见性
     */
    private void applyRoleVisibility(){
        // Both rows are reset to visible first, so the "4" branch is the only path that hides
        // archives.
        rlCollection.setVisibility(View.VISIBLE);
        rlArchives.setVisibility(View.VISIBLE);
        CommonUtil.setTextViewData(tvName, name);
        GlideUtil.loadImg(mContext, portrait, civPortrait);
        // This is a substring test on the stored string, not a lookup in roleIds.
        if (roleId.contains("4")) {
            //角色含 4 时隐藏 我的档案 、我的子女 、邀请绑定
            rlArchives.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            llBind.setVisibility(View.GONE);
            llChild.setVisibility(View.GONE);
            bindLine.setVisibility(View.GONE);
        } else if (roleId.contains("1")) {
            // In the "1" branch nothing changes unless the duty string contains "5".
            if (dutyId.contains("5")) {//职责含 5 时可看到邀请绑定
                llBind.setVisibility(View.VISIBLE);
                bindLine.setVisibility(View.VISIBLE);
            }
        } else if (roleId.contains("2")) {
            llChild.setVisibility(View.VISIBLE);
            bindLine.setVisibility(View.VISIBLE);
        } else {
            llBind.setVisibility(View.GONE);
            llChild.setVisibility(View.GONE);
            bindLine.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected PresenterFactory<RoleInfoPresenter> getPresenterFactory() {
        // Each call to create returns a new RoleInfoPresenter.
        return new PresenterFactory<RoleInfoPresenter>() {
            @NonNull
            @Override
            public RoleInfoPresenter create() {
                return newPresenter();
            }

            @NonNull
            private RoleInfoPresenter newPresenter() {
                return new RoleInfoPresenter();
            }
        };
    }

    /**
     * userId is passed as both the first and the third argument, so the account asks for its own
     * role info. The reply arrives through showRoleInfo or showError.
     */
    private void loadRoleInfo() {
        // TextUtils.isEmpty covers both null and "", so a missing token is sent as "".
        mPresenter.getRoleInfo(userId,TextUtils.isEmpty(GlobalToken.getToken()) ?"" :GlobalToken.getToken(), userId);
    }

    /**
     * 读取本地存储的角色、姓名、头像等数据
     */
    private void readPreferences(){
        userId = (String) SPUtils.get(mContext,"userId","");
        role = (String) SPUtils.get(mContext,"ROLE", "");//当前登录账号的角色名称集
        dutyId = (String) SPUtils.get(mContext, "dutyId", "");//当前登录的账号 职责
        roleId = (String) SPUtils.get(mContext,"ROLE_ID","");//当前登录的账号角色Id
        name = (String) SPUtils.get(mContext,"NAME","");
        portrait = (String) SPUtils.get(mContext,"PORTRAIT","");
        studentName = (String) SPUtils.get(mContext,"STUDENT_NAME","");
        dutyName = (String) SPUtils.get(mContext,"DUTY_NAME","");
        // Both lists are split on commas. roleIds is used by the archives click handler.
        roleIds = CommonUtil.splitString(roleId,",");//当前账号的角色
        roles = CommonUtil.splitString(role,",");//角色名称集
    }

    @OnClick({R.id.rl_frag_mine_collection, R.id.rl_frag_mine_archives,R.id.rl_frag_mine_resource, R.id.rl_frag_mine_download,
            R.id.rl_frag_mine_child,R.id.rl_frag_mine_bind, R.id.rl_frag_mine_setting, R.id.ll_personInfo})
    public void onViewClicked(View view) {
        // Dispatches on the id of the clicked row. The resource row has no action.
        switch (view.getId()) {
            case R.id.rl_frag_mine_collection://我的收藏
                Intent collectionIntent = new Intent(mContext, CollectionActivity.class);
                startActivity(collectionIntent);
                break;
            case R.id.rl_frag_mine_archives:// 我的档案
                // Stays null when no branch applies, for example a first role id of "4", or a "2"
                // account before roleInfo arrives. In that case nothing is started.
                Intent archivesIntent = null;
                // Only the first role id is considered. A null or empty list falls through to the
                // toast.
                if (roleIds != null && roleIds.size() > 0) {
                    String roleId1 = roleIds.get(0);//首个角色id
                    // "1" opens the archive of the logged-in user, tagged with ROLE "教师".
                    if ("1".equals(roleId1)) {//教师
                        archivesIntent= new Intent(mContext, MyArchivesActivity.class);
                        archivesIntent.putExtra("ROLE", "教师");
                        archivesIntent.putExtra("findUserId", userId);
                    } else if ("2".equals(roleId1)) {//家长
                        // The parent path needs the fetched student list, so a click before
                        // showRoleInfo does nothing.
                        if (roleInfo != null) {
                            List<RoleInfo.StudentMapListEntity> studentMapList = roleInfo.getStudentMapList();
                            // No students: the method returns with no screen and no toast.
                            if (null == studentMapList || studentMapList.size() == 0)
                                return;
                            // One student opens that student's archive directly; two or more open
                            // the student list screen instead.
                            if (studentMapList.size() == 1) {
                                archivesIntent= new Intent(mContext, MyArchivesActivity.class);
                                archivesIntent.putExtra("ROLE", "家长");
                                archivesIntent.putExtra("findUserId", studentMapList.get(0).getStudentId());
                            } else {
                                archivesIntent = new Intent(mContext, StudentFileListActivity.class);
                                // The cast needs the returned list to be an ArrayList whose
                                // entries are Parcelable; otherwise it throws ClassCastException.
                                archivesIntent.putParcelableArrayListExtra("studentList", (ArrayList<? extends Parcelable>) studentMapList);
                                archivesIntent.putExtra("come", "mine");
                            }
                        }
                    } else if ("3".equals(roleId1)) {
                        archivesIntent = new Intent(mContext, MyArchivesActivity.class);
                        archivesIntent.putExtra("ROLE", "家长");
                        archivesIntent.putExtra("findUserId", userId);
                    }
                    if (archivesIntent != null)
                    startActivity(archivesIntent);
                } else {
                    Toast.makeText(mContext,"当前角色暂无档案信息",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_frag_mine_resource:
                break;
            case R.id.rl_frag_mine_download://下载管理
                Intent downloadIntent = new Intent(mContext, DownloadActivity.class);
                startActivity(downloadIntent);
                break;
            case R.id.rl_frag_mine_bind://邀请绑定
                Intent bindIntent = new Intent(mContext, InviteBindActivity.class);
                startActivity(bindIntent);
                break;
            case R.id.rl_frag_mine_child://我的子女
                Intent childIntent = new Intent(mContext, MyChildActivity.class);
                startActivity(childIntent);
                break;
            case R.id.rl_frag_mine_setting://设置中心
                Intent settingIntent = new Intent(mContext, SettingActivity.class);
                startActivity(settingIntent);
                break;
            case R.id.ll_personInfo://个人信息
                // Before roleInfo arrives this row ignores taps. Because roleInfo is passed as an
                // Intent extra, RoleInfo must be Parcelable or Serializable.
                if (roleInfo != null) {
                    Intent intent1 = new Intent(mContext, UserInfoActivity.class);
                    intent1.putExtra("roleInfo", roleInfo);
                    // The photo this screen returns is handled in onActivityResult.
                    startActivityForResult(intent1, REQUEST_CODE_USER_INFO);
                }
                break;
        }

    }

    @Override
    public void showProgressDialog() {
        // Shows the loading dialog; loadSuccess and showError are the callbacks that close it.
        showLoadingDialog();
    }

    @Override
    public void loadSuccess() {
        dismissLoadingDialog();
    }

    @Override
    public void loadFail() {
    }

    /**
     * Only closes the dialog; the error text is not shown.
     */
    @Override
    public void showError(String error) {
        dismissLoadingDialog();
    }

    @Override
    public void showRoleInfo(RoleInfo data) {
        // Stored before showDutyText runs, because that method reads the field rather than the
        // parameter.
        roleInfo = data;
        showDutyText();
    }

    /**
     * Builds one line from either the children's names or the duty names, each wrapped in "\t\t"
     * and separated by "|". Example: names A and B give "\t\tA\t\t|\t\tB\t\t". An empty name
     * becomes "" but keeps its separators, and an empty or null list leaves the line empty.
     */
    private void showDutyText(){

        StringBuffer dutyFilmName = new StringBuffer();//职责或孩子姓名
        String organizationName = roleInfo.getOrganizationName();
        // The work-place view is hidden when the organization name is null or empty.
        if (!TextUtils.isEmpty(organizationName)) {//部门或工作地点
            tvWorkPlace.setVisibility(View.VISIBLE);
            tvWorkPlace.setText(organizationName);
        } else {
            tvWorkPlace.setVisibility(View.GONE);
        }
        String roleIdStr = roleInfo.getRoleId();//角色id
        // This local list shadows the field and comes from the fetched role id, not from
        // preferences. get(0) needs at least one element.
        List<String> roleIds = CommonUtil.splitString(roleIdStr,",");//当前账号的角色
        // "2".endsWith is true when the first id is "2", and also when the first id is an empty
        // string.
        if ("2".endsWith(roleIds.get(0))) {//家长：列出孩子姓名
            List<RoleInfo.StudentMapListEntity> studentMapList = roleInfo.getStudentMapList();
            if (studentMapList != null && studentMapList.size() > 0) {
                for (int i = 0; i < studentMapList.size(); i++) {
                    if (i == studentMapList.size() - 1) dutyFilmName.append("\t\t" + (TextUtils.isEmpty(studentMapList.get(i).getStudentName()) ? "" : studentMapList.get(i)
                            .getStudentName()) + "\t\t");
                    else
                        dutyFilmName.append("\t\t" + (TextUtils.isEmpty(studentMapList.get(i).getStudentName()) ? "" : studentMapList.get(i).getStudentName()) + "\t\t|");
                }
            }
        } else {
            List<RoleInfo.DutyMapListEntity> dutyMapList = roleInfo.getDutyMapList();//职责列表
            if (dutyMapList != null && dutyMapList.size() > 0) {
                for (int i = 0; i < dutyMapList.size(); i++) {
                    if (i == dutyMapList.size() - 1) dutyFilmName.append("\t\t"+ (TextUtils.isEmpty(dutyMapList.get(i).getName()) ?
                            "" : dutyMapList.get(i).getName()) + "\t\t");
                    else {
                        dutyFilmName.append("\t\t" + (TextUtils.isEmpty(dutyMapList.get(i).getName()) ? ""
                                : dutyMapList.get(i).getName()) +"\t\t|");
                    }
                }
            }
        }
        // An empty result, or the literal text "null", is shown as "".
        CommonUtil.setTextViewData(tvDuty, !TextUtils.isEmpty(dutyFilmName.toString()) && !"null".equals(dutyFilmName.toString()) ? dutyFilmName.toString() : "");

    }


    /**
     * 从个人信息修改页返回 --> 回传头像
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK result is handled as a returned photo. It needs data and roleInfo to be
        // non-null.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            String photo = data.getStringExtra("photo");
            GlideUtil.loadImg(mContext,photo,civPortrait);
            // Saving under PORTRAIT lets the next readPreferences load the new photo.
            SPUtils.put(mContext,"PORTRAIT",photo);
            // Keeps roleInfo in step, so the next personal-info launch gets the new photo.
            roleInfo.setPhoto(photo);
        }
    }



}
