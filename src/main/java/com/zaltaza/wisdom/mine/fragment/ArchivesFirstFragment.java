/*
 * Shows one person's basic archive record. It reads the caller's user id from shared preferences
 * and an optional target id from its arguments, then asks RoleInfoPresenter for the record. When
 * the presenter calls showRoleInfo, the record fills the labelled text views bound by
 * ArchivesFirstFragment_ViewBinding. The request sends whatever findUserId managerArguments stored
 * before initView runs, which may be null.
 */
package com.zaltaza.wisdom.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.presenter.RoleInfoPresenter;
import com.zaltaza.wisdom.mine.model.RoleInfo;
import com.zaltaza.wisdom.mine.view.RoleInfoView;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;

import java.util.List;

public class ArchivesFirstFragment extends BaseFragment<RoleInfoPresenter, RoleInfoView> implements RoleInfoView {

    @BindView(R.id.tv_frag_arch_role)
    TextView tvFragArchRole;
    @BindView(R.id.tv_frag_arch_name)
    TextView tvFragArchName;
    @BindView(R.id.tv_frag_arch_docType)
    TextView tvFragArchDocType;
    @BindView(R.id.tv_frag_arch_docNum)
    TextView tvFragArchDocNum;
    @BindView(R.id.tv_frag_arch_birthday)
    TextView tvFragArchBirthday;
    @BindView(R.id.tv_frag_arch_nativeAdd)
    TextView tvFragArchNativeAdd;
    @BindView(R.id.tv_frag_arch_nationality)
    TextView tvFragArchNationality;
    @BindView(R.id.tv_frag_arch_phone)
    TextView tvFragArchPhone;
    @BindView(R.id.tv_frag_arch_email)
    TextView tvFragArchEmail;
    @BindView(R.id.tv_frag_arch_contactAdd)
    TextView tvFragArchContactAdd;
    private String userId;
    /**
     * Id of the person whose record is requested. It stays null when there are no arguments or the
     * "findUserId" key is absent, and is passed to the presenter unchanged.
     */
    private String findUserId;



    @Override
    protected void managerArguments() {
        Bundle arguments = getArguments();
        if(arguments != null){
            findUserId = arguments.getString("findUserId");
        }
    }

    @Override
    protected void initView() {
        // Falls back to "" when no user id has been saved, so the request carries a non-null
        // caller id. The cast assumes the stored value is a String.
        userId = (String) SPUtils.get(mContext,"userId","");

        // A null or empty token is sent as "", so the presenter receives no null token; findUserId
        // may still be null here.
        mPresenter.getRoleInfo(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(),findUserId);
    }



    @Override
    public int getLayoutRes() {
        return R.layout.fragment_archives_basic_info;
    }

    @NonNull
    @Override
    protected PresenterFactory<RoleInfoPresenter> getPresenterFactory() {
        return new PresenterFactory<RoleInfoPresenter>() {
            @Override
            @NonNull
            public RoleInfoPresenter create() {
                return new RoleInfoPresenter();
            }
        };
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showRoleInfo(RoleInfo roleInfo) {

        // Only the first entry of the comma-split role names is shown. A null or empty result
        // leaves the role view as it was.
        List<String> roleNames = CommonUtil.splitString(roleInfo.getRoleName(),",");
        if(roleNames != null && roleNames.size() > 0) {
            tvFragArchRole.setText(roleNames.get(0));
        }
        // The document type arrives as a string code and is mapped to an int first. -1 stands for
        // any code other than "0", "1" or "2"; it matches no case below and leaves the view
        // unchanged. For example, "1" becomes 1 and shows the passport string.
        int documentType = -1;
        switch (roleInfo.getDocumentType()){
            case "0":
                documentType = 0;
                break;
            case "1":
                documentType = 1;
                break;
            case "2":
                documentType = 2;
                break;

        }
        switch (documentType){
            case 0:
                tvFragArchDocType.setText(getString(R.string.document_idCard));
                break;
            case 1:
                tvFragArchDocType.setText(getString(R.string.document_passport));
                break;
            case 2:
                tvFragArchDocType.setText(getString(R.string.document_hm));
                break;
        }
        CommonUtil.setTextViewData(tvFragArchName,roleInfo.getName());
        CommonUtil.setTextViewData(tvFragArchDocNum,roleInfo.getDocumentNumber());

        // The birthday is a numeric string. It is formatted as yyyy-MM-dd only when it is
        // non-empty and greater than zero, so "" or "0" leave the view untouched.
        if(!TextUtils.isEmpty(roleInfo.getBirthday()) && Long.parseLong(roleInfo.getBirthday()) > 0){
            tvFragArchBirthday.setText(CommonUtil.long2date("yyyy-MM-dd",Long.parseLong(roleInfo.getBirthday())));
        }

        CommonUtil.setTextViewData(tvFragArchNativeAdd,roleInfo.getNativePlace());
        CommonUtil.setTextViewData(tvFragArchNationality,roleInfo.getNation());
        CommonUtil.setTextViewData(tvFragArchPhone,roleInfo.getPhoneNumber());
        CommonUtil.setTextViewData(tvFragArchEmail,roleInfo.getEmail());

    }


}
