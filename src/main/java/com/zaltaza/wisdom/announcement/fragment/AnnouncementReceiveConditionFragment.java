/*
 * Shows, in a vertical list, the people who received one announcement, filtered by the ids passed
 * in the fragment's arguments. managerArguments fills the filter fields, and initView relies on it
 * having run first because it sends those fields with the request. initView builds the list and
 * starts the request on the presenter supplied by getPresenterFactory. The presenter later answers
 * through showReceivePersons or showReceivePersonsError, which refill the adapter or show
 * notDataView as the empty view.
 */
package com.zaltaza.wisdom.announcement.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.announcement.adapter.ReceivePersonAdapter;
import com.zaltaza.wisdom.announcement.presenter.ReceivePersonPresenter;
import com.zaltaza.wisdom.announcement.model.ReceivePersonInfo;
import com.zaltaza.wisdom.announcement.view.ReceivePersonView;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementReceiveConditionFragment extends BaseFragment<ReceivePersonPresenter,
        ReceivePersonView> implements ReceivePersonView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private int adviceId;
    private String gradeId;
    private String classId;
    private int isConfirm;
    private ReceivePersonAdapter receivePersonAdapter;
    private List<ReceivePersonInfo> receivePersons;
    @Override
    protected void managerArguments() {
        // getArguments must return a non-null Bundle. A missing int key reads as 0 and a missing
        // string key reads as null, and these values are sent to the request unchanged.
        Bundle bundle = getArguments();
        adviceId = bundle.getInt("adviceId");
        gradeId = bundle.getString("gradeId");
        classId = bundle.getString("classId");
        isConfirm = bundle.getInt("isConfirm");
    }
    private static ReceivePersonPresenter createPresenter() {
        return new ReceivePersonPresenter();
    }

    @NonNull
    @Override
    protected PresenterFactory<ReceivePersonPresenter> getPresenterFactory() {
        // Nothing is built until the factory is used, and each call of the returned factory builds
        // a fresh presenter.
        return () -> createPresenter();
    }

    @Override
    protected void initView() {
        // The adapter must exist before the request starts, because the result callbacks write
        // into it.
        initRecyclerView();
        initEmptyView(recyclerView, android.support.v4.content.ContextCompat.getColor(mContext,R.color.app_new_section_color));
        // Arguments bind by position: gradeId fills the presenter's organization parameter,
        // classId its grade parameter and isConfirm its state. The stored user id is read with an
        // empty-string default and cast to String.
        mPresenter.getReceivePersonList((String) SPUtils.get(mContext, "userId", ""),
                TokenUtils.getToken(),adviceId,gradeId,classId,isConfirm);
    }
    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts on this empty list. Later results go through replaceData instead of
        // being added to this field.
        receivePersons = new ArrayList<>();
        receivePersonAdapter = new ReceivePersonAdapter(receivePersons);
        recyclerView.setAdapter(receivePersonAdapter);
    }
    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_announcement_receive_condition;
    }
    @Override
    public void showError(String msg) {

    }
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showReceivePersons(List<ReceivePersonInfo> receivePersons) {
        // The parameter shadows the field of the same name. The null check runs first, so null and
        // an empty list both take the else branch: the rows are cleared and notDataView becomes
        // the empty view. Example: a null result skips size() and ends in the else branch.
        if(receivePersons!= null && receivePersons.size()>0){
            receivePersonAdapter.replaceData(receivePersons);
        }else{
            receivePersonAdapter.replaceData(new ArrayList<ReceivePersonInfo>());
            receivePersonAdapter.setEmptyView(notDataView);
        }
    }

    @Override
    public void showReceivePersonsError(String msg) {
        ToastUtils.show(msg);
        // Unlike the empty branch above, the current rows are not replaced here; only the toast
        // and the empty view are applied.
        receivePersonAdapter.setEmptyView(notDataView);
    }

}
