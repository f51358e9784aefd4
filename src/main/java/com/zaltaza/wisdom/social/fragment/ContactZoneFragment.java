/*
 * Shows the circles linked to another user and lets the viewer join or leave them. initView loads
 * the whole list once through the presenter. A row tap opens ZoneDetailActivity, and the join
 * button records the row, its circle id and its add state before handleZoneAction sends a join or
 * leave request. onZoneStateChanged patches that row locally, posts a ZoneStateEvent, and sets
 * waitingForUpdate so that the next showZones delivery updates only the selected circle instead of
 * replacing the list.
 */
package com.zaltaza.wisdom.social.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.social.activity.ZoneDetailActivity;
import com.zaltaza.wisdom.social.adapter.ContactZoneAdapter;
import com.zaltaza.wisdom.social.presenter.ContactZonePresenter;
import com.zaltaza.wisdom.social.model.MyZone;
import com.zaltaza.wisdom.social.model.ZoneState;
import com.zaltaza.wisdom.social.model.ZoneStateEvent;
import com.zaltaza.wisdom.social.view.ContactZoneView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.MessageDialog;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactZoneFragment extends BaseFragment<ContactZonePresenter, ContactZoneView> implements ContactZoneView{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<MyZone> zones;
    private ContactZoneAdapter adapter;
    private String findUserId;
    private String userId;
    /**
     * Set by onZoneStateChanged and cleared by the next showZones call, which it switches from a
     * full replace to a single-row update.
     */
    private boolean waitingForUpdate = false;
    /**
     * selectedPosition, selectedCircleId and addState hold the last join-button tap and are read
     * when the state-change result arrives.
     */
    private int selectedPosition = -1;
    private String selectedCircleId = "";
    private String addState = "-1";
    @Override
    protected void managerArguments() {
        Bundle arguments = getArguments();
        if (arguments!=null){
            findUserId = arguments.getString("findUserId");
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @NonNull
    @Override
    protected PresenterFactory<ContactZonePresenter> getPresenterFactory() {
        return new PresenterFactory<ContactZonePresenter>() {
            @NonNull
            @Override
            public ContactZonePresenter create() {
                return new ContactZonePresenter();
            }
        };
    }

    @Override
    protected void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        setupAdapter();
        initEmptyView(recyclerView);
        // The list is requested once, without paging; an empty token is sent as an empty string.
        mPresenter.getContactZone(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), findUserId);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ZoneDetailActivity.class);
                intent.putExtra("circleId",zones.get(position).getCircleId());
                startActivity(intent);
            }
        });
        adapter.setListener(new ContactZoneAdapter.OnJoinRequestListener() {
            @Override
            public void onJoinRequest(int position,String isAdd) {
                selectedPosition = position;
                addState = isAdd;
                selectedCircleId = zones.get(position).getCircleId();
                handleZoneAction(position, isAdd);
            }
        });
    }

    private void handleZoneAction(int position, String isAdd) {
        // isAdd is the row's current state as text. -1 means a request is under review, so only a
        // toast is shown; 0 sends a join request at once; 1 asks for confirmation before leaving;
        // any other value does nothing.
        switch (isAdd){
          case "-1":
              Toast.makeText(mContext, "审核中，请勿重复点击", Toast.LENGTH_SHORT).show();
              break;
          case "0":
              mPresenter.updateZoneState(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(),zones.get(position).getCircleId(), isAdd);
              break;
          case "1":
              MessageDialog messageDialog = new MessageDialog(mContext,null,"取消","确定","确定退出\t"+zones.get(position).getCircleName()+"?");
              messageDialog.setCanceledOnTouchOutside(false);
              messageDialog.setTitleShow(false);
              messageDialog.show();
              // The leave request is sent only from the confirm button.
              messageDialog.setBtn2ClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      mPresenter.updateZoneState(userId,TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), zones.get(position).getCircleId(), isAdd);
                      }
              });
              break;
      }
    }

    private void setupAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        zones = new ArrayList<>();
        adapter = new ContactZoneAdapter(zones);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_contact_zone;
    }

    @Override
    public void showZones(List<MyZone> data) {
        if (waitingForUpdate){
            if (data!=null){
                int itemPosition = -1;
                // Finds the first row whose circle id matches the selected one. Its index in the
                // new data is also used as the adapter position, so both lists are assumed to
                // share the same order.
                for (int i=0;i<data.size();i++){
                    if (data.get(i).getCircleId().equals(selectedCircleId)){
                        itemPosition = i;
                        break;
                    }
                }
                if (itemPosition>-1){
                    MyZone myZone = data.get(itemPosition);
                    Logger.e(myZone.getIsUserCount());
                    adapter.setData(itemPosition,myZone);
                }
            }
            // The flag is cleared even when data is null, so only one delivery is treated as an
            // update.
            waitingForUpdate = false;
        }else {
            // Outside an update, a non-empty result replaces all rows, and a null or empty one
            // shows the empty view instead.
            if (data!=null && data.size()>0){
                adapter.replaceData(data);
            }else {
                adapter.setEmptyView(notDataView);
            }
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onZoneStateChanged(ZoneState state) {
        waitingForUpdate = true;
        // The event carries only the circle id; the local row is patched right after, so the list
        // changes without waiting for a reload.
        EventBus.getDefault().post(new ZoneStateEvent(selectedCircleId));
        MyZone myZone = zones.get(selectedPosition);
        Logger.e("isAdd:"+addState);
        // addState 0 means a join: the row is marked as joined and takes the server's state, and
        // states 3 and 4 also show a toast; a null state leaves the row unchanged. Any other
        // addState is a leave and only clears the joined mark.
        if ("0".equals(addState)){
            if (state!=null){
                String stateStr = state.getState();
                myZone.setIsUserCount("1");
                switch (stateStr){
                    case "0":
                        myZone.setState("0");
                        break;
                    case "1":
                        myZone.setState("1");
                        break;
                    case "2":
                        myZone.setState("2");
                        break;
                    case "3":
                        myZone.setState("3");
                        Toast.makeText(mContext, "该圈子未设置角色权限", Toast.LENGTH_SHORT).show();
                        break;
                    case "4":
                        myZone.setState("4");
                        Toast.makeText(mContext, "该角色无法加入此圈子", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }else {
            myZone.setIsUserCount("0");
        }
        // Redraws the row at the tapped position with the patched object.
        adapter.setData(selectedPosition,myZone);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
