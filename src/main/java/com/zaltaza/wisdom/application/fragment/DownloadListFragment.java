/*
 * Shows the download records held by the DownloadManager singleton in a list, and lets the user
 * select and delete them in an edit mode driven by EventBus messages. handleState receives
 * EditStateEvent strings and stores each one as the current state. While that state is "edit",
 * tapping a row toggles its checkbox and mirrors the change into the adapter's checkedMap and
 * selectedPositions. A "delete" event opens a confirmation dialog; its confirm button removes the
 * selected records, returns to cancel mode and posts an EditStateMessage so the sender can reset
 * too. The fragment registers with the default EventBus in onCreate and unregisters in onDestroy.
 */
package com.zaltaza.wisdom.application.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltaza.wisdom.app.AppConstants;
import com.zaltaza.wisdom.application.adapter.DownloadListAdapter;
import com.zaltaza.wisdom.application.event.EditStateEvent;
import com.zaltaza.wisdom.application.event.EditStateMessage;
import com.zaltaza.wisdom.base.BaseCommonFragment;
import com.zaltaza.wisdom.utils.WindowUtils;
import com.zaltaza.wisdom.utils.download.DownloadInfo;
import com.zaltaza.wisdom.utils.download.DownloadManager;
import com.zaltaza.wisdom.widget.CheckBoxDialog;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

public class DownloadListFragment extends BaseCommonFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private View rootView;

    @BindView(R.id.lv_frag_download)
    ListView mListView;

    @BindView(R.id.tv_frag_download_path)
    TextView tv_downloadPath;

    private DownloadManager downloadManager;

    private DownloadListAdapter adapter;

    /**
     * These strings are compared against EditStateEvent.getState(). handleState still stores any
     * other string in state but leaves the adapter unchanged.
     */
    private static final String STATE_CANCEL = "cancel";
    private static final String STATE_EDIT = "edit";
    private static final String STATE_ALL_PICK = "allPick";
    private static final String STATE_DELETE = "delete";

    /**
     * Starts in cancel mode, so row taps do nothing until an "edit" event arrives.
     */
    private String state = STATE_CANCEL;

    private CheckBoxDialog confirmDialog;

    @Override
    protected void managerArguments() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check stops a repeated onCreate on the same instance from registering
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView() {
        // Uses the @BindView fields, so the views must already be bound before this runs.
        tv_downloadPath.setText("文件下载至："+ AppConstants.FILE_DIR);
        downloadManager = DownloadManager.getInstance();
        adapter = new DownloadListAdapter(mContext);
        mListView.setAdapter(adapter);
        WindowUtils.setEmptyView(mContext, mListView);

        // The dialog is built once and reused for every delete request; showDeleteDialog only
        // replaces its button listeners.
        confirmDialog = new CheckBoxDialog(mContext, "删除下载记录", "取消", "确定", true, false);
        setListeners();
    }

    /**
     * Reads from the adapter created in initView, so calling it before initView throws a
     * NullPointerException.
     */
    public int getItemCount() {
        return adapter.getCount();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_download_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setListeners() {
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Outside edit mode, taps are ignored.
        if (STATE_EDIT.equals(state)) {
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.ck_item_translate);
            checkBox.toggle();
            // checkedMap keeps each row's current checkbox state, while selectedPositions keeps
            // positions in the order they were picked. For example, tapping position 3 twice adds
            // 3 and then removes it.
            adapter.checkedMap.put(position, checkBox.isChecked());
            if (adapter.selectedPositions.contains(position)) {
                // The Integer cast selects List.remove(Object), so the value is removed rather
                // than the element at index position.
                adapter.selectedPositions.remove((Integer) position);
            } else {
                adapter.selectedPositions.add(position);
                LogUtil.e("position" + position);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Subscribe
    public void handleState(EditStateEvent event){
       // state is overwritten before the switch, so "allPick" and "delete" also become the current
       // state. Taps only toggle rows while the state equals "edit".
       if (event != null){
           state = event.getState();
           switch (state){
               case STATE_EDIT:
                   adapter.setEditMode(true);
                   break;
               case STATE_CANCEL:
                   adapter.setEditMode(false);
                   break;
               case STATE_ALL_PICK:
                    adapter.selectAll();
                   break;
               case STATE_DELETE:
                    showDeleteDialog();
                   break;
           }
       }
    }



    private void showDeleteDialog() {
        confirmDialog.show();
        // Cancel only closes the dialog; state and selection stay as they were.
        confirmDialog.setBtn1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setBtn2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("DownloadListFragment",confirmDialog.isChecked()+"===========");
                List<Integer> positions = adapter.selectedPositions;
                // An empty selection skips removal but still falls through to leaving edit mode
                // below.
                if (positions != null && positions.size() > 0){
                    // Collect the records first so removal does not shift the remaining positions
                    List<DownloadInfo> downloadInfos = new ArrayList<DownloadInfo>();
                    for (int i = 0; i < positions.size() ; i++) {
                        // List positions go straight to getDownloadInfo, so the adapter's row
                        // order must match the manager's index order.
                        downloadInfos.add(downloadManager.getDownloadInfo(positions.get(i)));
                    }
                    for (int i = 0; i < downloadInfos.size(); i++) {
                        try {
                            // A failed database delete is printed, and the loop moves on to the
                            // next record.
                            downloadManager.removeDownload(downloadInfos.get(i));
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    adapter.notifyDataSetChanged();

                }
                confirmDialog.dismiss();
                // Resets to cancel mode and broadcasts it, so whoever posted the delete event also
                // leaves edit mode.
                state = STATE_CANCEL;
                adapter.setEditMode(false);
                EventBus.getDefault().post(new EditStateMessage(state));
            }
        });
    }
}
