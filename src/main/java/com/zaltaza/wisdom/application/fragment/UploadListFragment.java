/*
 * Lists uploads in a ListView and lets the user select and delete them, driven by mode strings
 * that arrive over EventBus as UploadStateEvent. handleUpState stores the mode and switches the
 * adapter between normal, edit, select-all and delete handling. In edit or select-all mode,
 * onItemClick toggles the tapped row's checkbox and its entry in the adapter's selection.
 * Confirming the delete dialog removes the selected uploads, returns to cancel mode and posts an
 * EditStateMessage so other subscribers learn of the change. The fragment stays registered on
 * EventBus from onCreate to onDestroy.
 */
package com.zaltaza.wisdom.application.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.BindView;

import com.zaltaza.wisdom.application.adapter.UploadListAdapter;
import com.zaltaza.wisdom.application.event.EditStateMessage;
import com.zaltaza.wisdom.application.event.UploadStateEvent;
import com.zaltaza.wisdom.base.BaseCommonFragment;
import com.zaltaza.wisdom.utils.WindowUtils;
import com.zaltaza.wisdom.widget.CheckBoxDialog;
import com.wbl.wisdom.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

public class UploadListFragment extends BaseCommonFragment implements AdapterView.OnItemClickListener, AdapterView
        .OnItemLongClickListener {

    @BindView(R.id.lv_frag_upload)

    ListView mListView;
    private UploadListAdapter adapter;
    private View emptyView;

    private static final String EDIT_MODE = "edit"; //编辑状态
    private static final String CANCEL_MODE = "cancel"; //取消状态
    private static final String ALL_PICK_MODE = "allPick"; //全部选中状态
    private static final String DELETE_MODE = "delete"; //删除状态
    /**
     * Starts in cancel mode, so taps do nothing until an edit or select-all event arrives.
     */
    private String mode = CANCEL_MODE;
    private CheckBoxDialog dialog;

    @Override
    protected void managerArguments() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_upload_list;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void initView() {
        adapter = new UploadListAdapter(mContext);
        mListView.setAdapter(adapter);
        WindowUtils.setEmptyView(mContext, mListView);
        mListView.setOnItemClickListener(this);
        // Built once here and reused by every delete request.
        dialog = new CheckBoxDialog(mContext, "删除下载记录", "取消", "确定", true, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //说明是处于编辑状态或者全部选中状态
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (EDIT_MODE.equals(mode) || ALL_PICK_MODE.equals(mode)) {
            // The checkbox is toggled by hand and its new state copied into checkedMap;
            // selectedPositions is flipped separately, by membership.
            CheckBox ckBox = (CheckBox) view.findViewById(R.id.ck_item_translate);
            ckBox.toggle();
            adapter.checkedMap.put(position, ckBox.isChecked());
            if (adapter.selectedPositions.contains(position)) {
                // Boxing to Integer makes this remove the value position, not the element at that
                // index.
                adapter.selectedPositions.remove(Integer.valueOf(position));
            } else {
                adapter.selectedPositions.add(position);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    /**
     * 处理编辑状态，全部选中、删除
     */
    @Subscribe
    public void handleUpState(UploadStateEvent event) {
        if (event != null) {
            // The mode is stored before the switch, so an unknown mode string still replaces it
            // and turns off row toggling.
            this.mode = event.getMode();
            switch (mode) {
                case EDIT_MODE:
                    adapter.setEditMode(true);
                    break;
                case CANCEL_MODE:
                    adapter.setEditMode(false);
                    break;
                case ALL_PICK_MODE:
                    adapter.selectAll();
                    LogUtil.e("全选");
                    break;
                case DELETE_MODE:
                    showDeleteDialog();
                    break;
            }
        }
    }

    private void showDeleteDialog() {
        dialog.show();
        // Both listeners are set again on each show, replacing those set on the previous call.
        dialog.setBtn1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setBtn2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Log.e("UploadListFragment", "mAdapter.selectPosition.size():" + adapter
                        .selectedPositions.size());
                // Removes whatever selectedPositions holds, then leaves edit mode.
                adapter.removeUploads(adapter.selectedPositions);
                mode = UploadListFragment.CANCEL_MODE;
                adapter.setEditMode(false);
                EventBus.getDefault().post(new EditStateMessage(mode));
            }
        });
    }



    /**
     * Needs initView to have run, since adapter is created there.
     */
    public int getItemCount() {
        return adapter.getCount();
    }



}
