/*
 * Lists a person's education records in a RecyclerView. initView reads the caller's user id and
 * sets up the list and its empty-state view. It then asks EducationInfoPresenter for the records
 * of the person named by the optional findUserId argument. The presenter answers through
 * showEducationInfo, which replaces the adapter's data or shows the placeholder, and through
 * showError, which shows a short toast.
 */
package com.zaltaza.wisdom.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.adapter.EducationInfoAdapter;
import com.zaltaza.wisdom.mine.presenter.EducationInfoPresenter;
import com.zaltaza.wisdom.mine.model.EducationInfo;
import com.zaltaza.wisdom.mine.view.EducationInfoView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class EducationInfoFragment extends BaseFragment<EducationInfoPresenter, EducationInfoView> implements EducationInfoView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EducationInfoAdapter educationAdapter;
    /**
     * The initially empty list handed to the adapter when it is built. Results arrive through
     * replaceData rather than by adding to this field.
     */
    private List<EducationInfo> educationInfos;
    private String userId;
    private String findUserId;



    @Override
    protected void managerArguments() {
        Bundle arguments = getArguments();
        if(arguments != null){
            findUserId = arguments.getString("findUserId");
        }
    }

    @NonNull
    @Override
    protected PresenterFactory<EducationInfoPresenter> getPresenterFactory() {
        return new PresenterFactory<EducationInfoPresenter>() {
            @Override
            @NonNull
            public EducationInfoPresenter create() {
                return new EducationInfoPresenter();
            }
        };
    }

    @Override
    protected void initView() {
        // Defaults to "" when no user id was saved.
        userId = (String) SPUtils.get(mContext,"userId","");
        // The adapter is created before the request is sent, so showEducationInfo has an adapter
        // to update.
        initRecyclerView();
        initEmptyView(recyclerView);
        // A null or empty token is sent as ""; findUserId may be null.
        mPresenter.getEducationInfo(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(),findUserId);
    }



    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        educationInfos = new ArrayList<>();
        educationAdapter = new EducationInfoAdapter(educationInfos);
        recyclerView.setAdapter(educationAdapter);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_archives_title_info;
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
        Toast.makeText(mContext,msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEducationInfo(List<EducationInfo> educationInfoList) {
        // Null and empty lists both lead to the notDataView placeholder. In that case the
        // adapter's current data is not replaced.
        if(educationInfoList != null && educationInfoList.size() > 0){
            educationAdapter.replaceData(educationInfoList);
        }else {
            educationAdapter.setEmptyView(notDataView);
        }
    }


}
