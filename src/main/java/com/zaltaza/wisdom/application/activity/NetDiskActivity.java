/*
 * Shows the user's cloud-disk folder as a list: folder and file records are fetched through the
 * presenter and shown in the adapter, which can be re-sorted by time or by name. Tapping an entry
 * opens a sub-folder, or a video or image preview. An edit mode makes the rows checkable for
 * download or delete; selection lives in the adapter's checkStates and selectedPositions, which
 * this activity both reads and writes. Uploads go through a storage-permission request, a picker
 * activity, then a multipart BOS upload on a worker thread that reports back through
 * ProgressHandler. Presenter callbacks such as onDeleteSuccess and onUploadComplete end by
 * reloading the list.
 */
package com.zaltaza.wisdom.application.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.baidubce.services.bos.callback.BosProgressCallback;
import com.baidubce.services.bos.model.InitiateMultipartUploadRequest;
import com.baidubce.services.bos.model.InitiateMultipartUploadResponse;
import com.baidubce.services.bos.model.UploadPartRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.zaltaza.wisdom.app.AppConstants;
import com.zaltaza.wisdom.application.adapter.NetDiskAdapter;
import com.zaltaza.wisdom.application.model.NetDisk;
import com.zaltaza.wisdom.application.model.UploadFile;
import com.zaltaza.wisdom.application.presenter.NetDiskPresenter;
import com.zaltaza.wisdom.application.view.NetDiskView;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.resource.activity.PdfActivity;
import com.zaltaza.wisdom.social.api.SocialService;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.EditMessageDialog;
import com.zaltaza.wisdom.utils.HanziToPinyin;
import com.zaltaza.wisdom.utils.PermissionRequest;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.utils.TypeBySuffix;
import com.zaltaza.wisdom.utils.WindowUtils;
import com.zaltaza.wisdom.utils.bos.Bos;
import com.zaltaza.wisdom.utils.bos.UUIDUtil;
import com.zaltaza.wisdom.utils.download.DownloadManager;
import com.zaltaza.wisdom.widget.NetdiskEditPopup;
import com.zaltaza.wisdom.widget.SortPopup;
import com.wbl.wisdom.R;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.xutils.ex.DbException;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Is the view for NetDiskPresenter and also the click listener for the edit and sort popups, since
 * both are built with this. It also gets the grant or denial callbacks of the storage-permission
 * request.
 */
public class NetDiskActivity extends BaseActivity<NetDiskPresenter, NetDiskView> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, NetDiskView, PermissionRequest.PermissionCallback {

    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_allPick)
    LinearLayout llAllPick;
    private AlertDialog uploadDialog;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_transList)
    ImageView ivTransList;
    @BindView(R.id.iv_newFolder)
    ImageView ivNewFolder;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.bt_edit)
    Button btEdit;
    @BindView(R.id.tv_allPick)
    TextView tvAllPick;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.rl_pick)
    RelativeLayout rlPick;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_function)
    RelativeLayout rlFunction;
    /**
     * Holds the same list instance the adapter was built with. In browse mode, onItemClick reads
     * entries from it by position.
     */
    private List<NetDisk> diskList;
    private NetDiskAdapter adapter;
    private NetdiskEditPopup editMenu;
    private SortPopup sortPopup;
    /**
     * Search keyword sent with every list request. It is never changed here, so every load asks
     * for an unfiltered listing.
     */
    private String keyword = "";
    public static final String EXTRA_PARENT_ID = "parentId";
    /**
     * Folder whose contents are shown. It stays 0 when the activity is started without an
     * EXTRA_PARENT_ID extra.
     */
    private long parentId = 0;
    public static final String EXTRA_TITLE = "title";
    private String userId;

    private static final String EDIT_MODE = "edit";
    private static final String CANCEL_MODE = "cancel";
    private static final String SELECT_ALL_TEXT = "全选";
    private static final String CANCEL_SELECT_ALL_TEXT = "取消全选";
    private static final String SORT_BY_TIME = "0";
    private static final String SORT_BY_NAME = "1";
    /**
     * Starts in browse mode. handleBack and onItemClick branch on this value, and only setMode
     * changes it.
     */
    private String mode = CANCEL_MODE;
    /**
     * Sent to the server on each load and used again by the local sort buttons, so a reload keeps
     * the order the user last picked.
     */
    private String sortType = SORT_BY_NAME;
    private List<Long> selectedIds = new ArrayList<>();
    private HashMap<Long, NetDisk> selectedPositions = new HashMap<>();
    private String selectedIdsText = "";
    private String folderName;
    private PermissionRequest permissionRequest;
    /**
     * Upload requests are told apart by this code in onSuccessful. onActivityResult uses the
     * literal 1 for the picker result instead.
     */
    private int UPLOAD_REQUEST_CODE = 111;
    private int STORAGE_REQUEST_CODE = 112;
    private Subscription subscription;

    @Override
    @NonNull
    protected PresenterFactory<NetDiskPresenter> getPresenterFactory() {
        return new PresenterFactory<NetDiskPresenter>() {
            @Override
            @NonNull
            public NetDiskPresenter create() {
                return new NetDiskPresenter();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_net_disk;
    }

    /**
     * Reads the extras first, because loadDiskList sends parentId. The adapter is created before
     * the item listener is set, and the handler exists before any upload can post to it.
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            parentId = intent.getLongExtra(EXTRA_PARENT_ID, 0);
            CommonUtil.setTextViewData(tvTitle, intent.getStringExtra(EXTRA_TITLE));
        }
        userId = (String) SPUtils.get(mContext, "userId", "");
        editMenu = new NetdiskEditPopup(mContext,  this);
        progressHandler = new ProgressHandler(this);
        initRecyclerView();
        initEmptyView(recyclerView);
        loadDiskList();
        setItemListener();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        diskList = new ArrayList<>();
        adapter = new NetDiskAdapter(diskList);
        recyclerView.setAdapter(adapter);
    }

    private void loadDiskList() {
        // A missing or empty global token is sent as an empty string rather than null.
        mPresenter.getDiskList(keyword, userId, parentId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(),sortType);
    }

    private void setItemListener() {
        adapter.setOnItemClickListener(this);
    }

    /**
     * Handles the title bar and selection bar buttons bound by ButterKnife. Clicks inside the
     * popups arrive in onClick instead.
     */
    @OnClick({R.id.bt_edit, R.id.iv_sort, R.id.ll_back, R.id.ll_allPick, R.id.ll_cancel, R.id.iv_transList,R.id.iv_newFolder,R.id.iv_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_edit:
                // Edit mode is refused when the list is empty, so a selection never starts on zero
                // rows.
                if(adapter.getItemCount()>0) {
                    setMode(EDIT_MODE);
                }else{
                    Toast.makeText(mContext,"暂无数据，无法编辑",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_allPick:
                // The label text doubles as the toggle state; setMode resets it to select-all on
                // every mode change. On an empty list the loops do nothing, but the label still
                // flips.
                if (SELECT_ALL_TEXT.equals(tvAllPick.getText())) {
                    //全选
                    tvAllPick.setText(CANCEL_SELECT_ALL_TEXT);
                    // Marks every adapter position as checked and adds each position at most once,
                    // so a row already picked by tapping is not added twice.
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        adapter.checkStates.put(i, true);
                        if (!adapter.selectedPositions.contains(i)) {
                            adapter.selectedPositions.add(i);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else if (CANCEL_SELECT_ALL_TEXT.equals(tvAllPick.getText())) {
                    //取消全选
                    tvAllPick.setText(SELECT_ALL_TEXT);
                    // Sets every check state to false and empties selectedPositions, which leaves
                    // no rows selected.
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        adapter.checkStates.put(i, false);
                        adapter.selectedPositions.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.ll_cancel:
                setMode(CANCEL_MODE);
                break;
            case R.id.ll_back:
                handleBack(parentId);
                break;
            case R.id.iv_transList: //跳转传输页面
                startActivity(new Intent(mContext,TransListActivity.class));
                break;
            case R.id.iv_newFolder: //新建文件夹
                folderName = "";
                showNewFolderDialog();
                break;
            case R.id.iv_upload: //上传
                permissionRequest=new PermissionRequest(mContext, Permission.STORAGE,UPLOAD_REQUEST_CODE,this);
                permissionRequest.request();
                break;
            case R.id.iv_sort:
                //排序
                showSortPopup();
                break;
            default:
                break;
        }
    }

    /**
     * Receives clicks from the edit popup and the sort popup. The two sort options re-order the
     * loaded list in place without a server call, then redraw it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_window_edit_downLoad:  //下载
                if(adapter.selectedPositions.size()>0)
                    downloadSelected();
                else
                    Toast.makeText(mContext,"请选择要下载的资源",Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_window_edit_reName:   //重命名
                Toast.makeText(mContext, "此功能暂未开放", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_window_edit_delete:  //删除
                deleteSelected();
                break;
            case R.id.tv_window_edit_publish: //发布
                Toast.makeText(mContext, "此功能暂未开放", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_sort_time:
                sortType = SORT_BY_TIME;
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                }
                if (diskList != null && diskList.size() > 0) {
                    sortByTime(diskList);
                    adapter.notifyDataSetChanged();
                }
                // Marks the chosen option inside the popup, so it shows the right choice the next
                // time it opens.
                sortPopup.updateSortType(mContext,sortType);
                break;
            case R.id.tv_sort_fileName:
                sortType = SORT_BY_NAME;
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                }
                if (diskList != null && diskList.size() > 0) {
                    sortByName(diskList);
                    adapter.notifyDataSetChanged();
                }
                sortPopup.updateSortType(mContext,sortType);
                break;
            default:
                break;
        }
    }

    private Bos bos;
    /**
     * 下载选中的文件
     */
    private void downloadSelected() {
        // Positions in selectedPositions are indexes into adapter.getData(), so they are valid
        // only while the list has not been reloaded since the user made the selection.
        List<NetDisk> data = adapter.getData();
        List<Integer> selectedPositions = adapter.selectedPositions;
        // One Bos instance is kept in the field and reused by the preview path in onItemClick and
        // by the upload cancel button.
        if (bos == null) {
            bos = new Bos("YOUR_BOS_ACCESS_KEY_ID", "YOUR_BOS_SECRET_ACCESS_KEY", com.zaltaza.wisdom.utils.ProduceUtil.getBosEndpoint(), "");
        }
        for (int i = 0; i < selectedPositions.size(); i++) {
            NetDisk netDisk = data.get(selectedPositions.get(i));
            File resDir = new File(AppConstants.FILE_DIR + "RES");
            // Skips any entry whose name would resolve to a path outside FILE_DIR/RES. For
            // example, a name of "../x" resolves to FILE_DIR/x and is not downloaded.
            if (!isInsideDir(resDir, new File(resDir, String.valueOf(netDisk.getName())))) {
                continue;
            }
            // Builds the file's address from the "wisdomedu" bucket and the entry's link. The
            // entry name becomes both the display name and the local file name.
            String url = bos.getUrl("wisdomedu", netDisk.getLink()).toString();
            try {
                DownloadManager.getInstance().startDownload(url, netDisk.getName(), AppConstants.FILE_DIR + "RES" + File.separator + netDisk.getName(), true, false, null);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        // Leaves edit mode and opens the transfer list, where the queued downloads can be
        // followed.
        setMode(CANCEL_MODE);
        startActivity(new Intent(mContext,TransListActivity.class));
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the prefix
     * test. A trailing separator is appended to the base, so a sibling such as RES2/a does not
     * count as inside RES. Any IOException is treated as outside.
     */
    private static boolean isInsideDir(File dir, File target) {
        try {
            // Both paths are canonicalised the same way, so the prefix comparison is like for
            // like.
            String base = dir.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 删除选中的文件
     */
    private void deleteSelected() {
        // Rebuilds both the id list and the id string from scratch, so ids from an earlier delete
        // are not sent again.
        selectedIdsText = "";
        selectedIds.clear();
        List<Integer> selectedPositions = adapter.selectedPositions;
        if (selectedPositions.size() > 0) {
            List<NetDisk> data = adapter.getData();
            for (int i = 0; i < selectedPositions.size(); i++) {
                long id = data.get(selectedPositions.get(i)).getId();
                selectedIds.add(id);
                // Ids are joined with a trailing comma: selecting ids 5 and 9 gives "5,9,".
                selectedIdsText += id + ",";
            }
            // A single request deletes all selected entries. On success, onDeleteSuccess leaves
            // edit mode and reloads the list.
            mPresenter.deleteFolder(selectedIdsText, userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken());
        } else {
            Toast.makeText(mContext, "请选择要删除的文件", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 弹出排序窗口
     */
    private void showSortPopup() {
        // Creates a fresh popup each time and passes the current sortType, so the popup opens with
        // the active order marked. It is anchored under the sort icon, and the window behind is
        // dimmed.
        sortPopup = new SortPopup(mContext, this, sortType);
        sortPopup.showAsDropDown(ivSort);
        WindowUtils.setWindowDark(mContext, sortPopup);
    }

    /**
     * 按时间降序排列
     */
    private void sortByTime(List<NetDisk> diskList) {
        Collections.sort(diskList, new Comparator<NetDisk>() {
            @Override
            public int compare(NetDisk left, NetDisk right) {
                // Arguments are swapped (right before left) to give newest first, and the
                // comparison uses the string form of updateTime, not the numeric value.
                return String.valueOf(right.getUpdateTime()).compareTo(String.valueOf(left.getUpdateTime()));
            }
        });
    }

    /**
     * 按名称排序
     */
    private void sortByName(List<NetDisk> diskList) {
        Collections.sort(diskList, new Comparator<NetDisk>() {
            @Override
            public int compare(NetDisk diskLeft, NetDisk diskRight) {
                // Names are compared by their upper-cased pinyin, so Chinese and Latin names sort
                // together alphabetically, ignoring case.
                String nameLeft = HanziToPinyin.getPinYin(diskLeft.getName()).toUpperCase();
                String nameRight = HanziToPinyin.getPinYin(diskRight.getName()).toUpperCase();
                return nameLeft.compareTo(nameRight);
            }
        });
    }

    /**
     * create a new folder
     */
    private void showNewFolderDialog() {
        final EditMessageDialog dialog = new EditMessageDialog(mContext, "新建文件夹", "取消", "确定", "请输入文件夹名称",false);
        dialog.show();
        dialog.setOnConfirmClickListener(new EditMessageDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // An empty name closes the dialog without a request. onAddFolderSuccess reloads
                // the current folder so the new one appears.
                if (!TextUtils.isEmpty(dialog.getName())) {
                    folderName = dialog.getName();
                    mPresenter.addFolder(folderName, userId, parentId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken());
                }
            }
        });
    }

    /**
     * Switches between the edit layout (selection bar and bottom edit popup) and the browse layout
     * (title and function bars), and tells the adapter which one applies. Any other mode string
     * only updates the field and the label.
     */
    private void setMode(String mode) {
        tvAllPick.setText(SELECT_ALL_TEXT);
        this.mode = mode;
        switch (mode) {
            case EDIT_MODE:
                showEditMenu();
                rlTitle.setVisibility(View.GONE);
                rlFunction.setVisibility(View.GONE);
                rlPick.setVisibility(View.VISIBLE);
                adapter.setEditMode(true);
                break;
            case CANCEL_MODE:
                hideEditMenu();
                rlPick.setVisibility(View.GONE);
                rlFunction.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.VISIBLE);
                adapter.setEditMode(false);
                break;
            default:
                break;
        }
    }

    /**
     * 弹出编辑窗口
     */
    private void showEditMenu() {
        if (editMenu != null && !editMenu.isShowing()) {
          editMenu.showAtLocation(llContainer, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 隐藏编辑窗口
     */
    private void hideEditMenu() {
        if (editMenu != null && editMenu.isShowing()) {
            editMenu.dismiss();
        }
    }

    /**
     * While editing, the back button and the back arrow only leave edit mode. In browse mode they
     * finish this level and return to the parent folder's activity.
     */
    private void handleBack(long parentId) {
        if (CANCEL_MODE.equals(mode)) {
            finish();
        } else {
            setMode(CANCEL_MODE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In edit mode a tap toggles the row's checkbox. It stores the new state in checkStates
        // and adds or removes the position in selectedPositions, keeping both in step.
        if (EDIT_MODE.equals(mode)) {
            CheckBox ckSelected = (CheckBox) view.findViewById(R.id.ck_selected);
            ckSelected.toggle();
            this.adapter.checkStates.put(position, ckSelected.isChecked());
            if (this.adapter.selectedPositions.contains(position)) {
                // Boxing with Integer.valueOf makes List.remove drop the matching value. Passing a
                // plain int would remove the element at that index instead.
                this.adapter.selectedPositions.remove(Integer.valueOf(position));
            } else {
                this.adapter.selectedPositions.add(position);
            }
        } else {
            NetDisk netDisk = diskList.get(position);
            // Type 0 marks a folder. Each folder opens a new NetDiskActivity with the folder's id
            // as parent and its name as title, so the back stack mirrors the folder path.
            if (netDisk.getType() == 0) {
                Intent intent = new Intent(mContext, NetDiskActivity.class);
                intent.putExtra(NetDiskActivity.EXTRA_PARENT_ID, netDisk.getId());
                intent.putExtra(NetDiskActivity.EXTRA_TITLE, netDisk.getName());
                startActivity(intent);
            }else{
                // The file kind comes from the suffix, and the address comes from the same bucket
                // and link as downloads use.
                int fileType = TypeBySuffix.getType(String.valueOf(netDisk.getSuffix()));
                if(bos == null)
                bos= new Bos("YOUR_BOS_ACCESS_KEY_ID", "YOUR_BOS_SECRET_ACCESS_KEY", com.zaltaza.wisdom.utils.ProduceUtil.getBosEndpoint(), "");
                String url = bos.getUrl("wisdomedu", netDisk.getLink()).toString();

                // Only VIDEO and IMAGE open a preview. Other types are ignored on tap.
                switch(fileType){
                    case TypeBySuffix.VIDEO: //视频预览
                        Intent video = new Intent(this,VideoPreviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_TITLE", netDisk.getName());
                        bundle.putString("KEY_VIDEO_URL", url);
                        bundle.putString("KEY_THUMB_URL", netDisk.getImg());
                        video.putExtras(bundle);
                        startActivity(video);
                        break;
                    case TypeBySuffix.IMAGE: //图片预览
                        List<String> imgUrlList = new ArrayList<>();
                        imgUrlList.add(url);
                        Intent image = new Intent(this,ImgPreviewActivity.class);
                        Bundle bImg = new Bundle();
                        // The image viewer takes a list of addresses plus a start index. Here it
                        // gets a one-item list starting at 0.
                        bImg.putStringArrayList("KEY_IMAGES", new ArrayList<>(imgUrlList));
                        bImg.putInt("KEY_POSITION", 0);
                        image.putExtras(bImg);
                        startActivity(image);
                        break;
                    default:
                        break;
                }
            }

        }
    }

    @Override
    public void showDiskList(List<NetDisk> diskList) {
        // A null or empty result clears the adapter and shows the empty-state view, so rows from
        // an earlier folder or load are not left on screen.
        if (diskList != null && diskList.size() > 0) {
            adapter.replaceData(diskList);
        } else {
            adapter.replaceData(new ArrayList<NetDisk>());
            adapter.setEmptyView(notDataView);
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String error_info) {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void onAddFolderSuccess(String msg) {
        Toast.makeText(mContext, "添加文件夹成功", Toast.LENGTH_SHORT).show();
        mPresenter.getDiskList(keyword, userId,
                parentId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(),sortType);
    }

    @Override
    public void onAddFolderFailed() {
        Toast.makeText(mContext, "添加文件夹失败，请检查网络设置", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteSuccess(String msg) {
        Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
        // Leaves edit mode before reloading, because the stored selected positions would no longer
        // match the refreshed rows.
        setMode(CANCEL_MODE);
        loadDiskList();
    }

    @Override
    public void onDeleteFailed() {
        Toast.makeText(mContext, "删除失败，请检查网络设置", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUploadComplete() {
        // Closes the progress dialog if it is still open, then reloads so the uploaded file
        // appears in the list.
        if(uploadDialog != null && uploadDialog.isShowing()){
            uploadDialog.dismiss();
        }
        loadDiskList();
    }

    @Override
    public void dismissUploadDialog() {
        if(uploadDialog != null && uploadDialog.isShowing()){
            uploadDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        handleBack(parentId);
    }

    @Override
    public void onSuccessful(int requestCode, List<String> grantedPermissions) {
        // Only an upload request opens the picker. Its result comes back in onActivityResult with
        // request code 1, and the current folder id is passed along as a string.
        if(UPLOAD_REQUEST_CODE == requestCode){
            Intent intent = new Intent(mContext, UploadActivity.class);
            intent.putExtra("parentId",parentId+"");
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onFailure(int requestCode, List<String> deniedPermissions) {
        // On denial the permission helper is asked to request the denied permissions again for the
        // same code.
        permissionRequest.reRequestPermissions(requestCode,deniedPermissions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects the picker to return a Bundle under "bundle" holding a "backList" of UploadFile
        // items and the folder id.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            Bundle bundle = data.getBundleExtra("bundle");
            ArrayList<UploadFile> selectedItems = bundle.getParcelableArrayList("backList");
            String parentId = bundle.getString("parentId");

            // Only the first picked file is uploaded. Any further items in the list are ignored.
            if(selectedItems != null && selectedItems.size()>0){
                handleUploadFile(selectedItems.get(0),parentId);
            }
        }
    }
    private NumberProgressBar progressBar;

    /**
     * Created in initView and shared by the upload thread and the progress callbacks to carry
     * results to the main thread. onDestroy clears its queue.
     */
    private ProgressHandler progressHandler;
    private String objectKey;
    private long fileSize ;
    private String uploadId;
    /**
     * Message codes for the handler. Progress messages are sent with what left at 0, so they match
     * neither code.
     */
    private int MSG_UPLOAD_ERROR = 1;
    private int MSG_UPLOAD_DONE = 2;
    private String fileName;
    /**
     * Shows a non-cancelable progress dialog, then runs a multipart upload on a new thread.
     * objectKey, fileSize, fileName and uploadId live in fields because the handler and the cancel
     * button read them later. A zero-length or missing file never starts the thread.
     */
    private void handleUploadFile(UploadFile selectedItem,String parentId) {
        // Path and name are joined directly, so the picker's path must already end with a
        // separator.
        final File file = new File(selectedItem.getPath()+selectedItem.getName());
        uploadDialog = new AlertDialog
                .Builder(mContext)
                .create();
        View view = View.inflate(mContext, R.layout.layout_upload_file, null);
        uploadDialog.setView(view);
        progressBar = (NumberProgressBar) view.findViewById(R.id.numberProgressBar);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        // Back and outside taps cannot close the dialog. Only the cancel button, an error or the
        // finished upload dismiss it.
        uploadDialog.setCancelable(false);
        uploadDialog.show();

        // Each upload gets a new random object key in the bucket. The same key is later sent to
        // the server in uploadSuccess.
        objectKey = UUIDUtil.getUUID();
        fileSize = file.length();
        fileName = selectedItem.getName();
        // Set by the error listener and by the cancel button. It stops a done message from being
        // sent after an error or a cancel.
        final AtomicBoolean uploadStopped = new AtomicBoolean(false);
        // File.length() returns 0 for a missing file as well as an empty one, so both cases end
        // with the dialog dismissed and a toast.
        if(fileSize > 0){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        bos = Bos.getBos("YOUR_BOS_ACCESS_KEY_ID", "YOUR_BOS_SECRET_ACCESS_KEY", com.zaltaza.wisdom.utils.ProduceUtil.getBosEndpoint(), "");
                        // The part size is set to the whole file length, and the part count is
                        // derived from these two values.
                        long partSize = fileSize;
                        int partCount = bos.getPartCount(fileSize,partSize);
                        InitiateMultipartUploadRequest initiateRequest =
                                new InitiateMultipartUploadRequest("wisdomedu", objectKey);
                        InitiateMultipartUploadResponse initiateResponse =
                                bos.getClient().initiateMultipartUpload(initiateRequest);
                        uploadId = initiateResponse.getUploadId();
                        // Runs on the upload thread. It packs a percentage string and the byte
                        // counts into a message for the handler. For example, 512 of 2048 bytes
                        // gives "25.00%". The counts are narrowed to int for the progress bar.
                        BosProgressCallback<UploadPartRequest> progressCallback = new BosProgressCallback<UploadPartRequest>() {
                            @Override
                            public void onProgress(UploadPartRequest request, long currentSize, long totalSize) {
                                Logger.e("currentSize==========="+currentSize+",totalSize=============="+totalSize);
                                Message message = new Message();
                                Bundle bundle = new Bundle();
                                bundle.putString("progress",new DecimalFormat("0.00").format((float)currentSize/totalSize*100)+"%");
                                bundle.putInt("currentSize",(int) currentSize);
                                bundle.putInt("totalSize",(int) totalSize);
                                message.setData(bundle);
                                progressHandler.sendMessage(message);
                            }
                        };

                        // Sets the stop flag before posting the error, so the check after
                        // multiUploadFile sees it and sends no done message.
                        Bos.BosErrorListener errorListener = new Bos.BosErrorListener() {
                            @Override
                            public void onError(String error) {
                                uploadStopped.set(true);
                                progressHandler.sendEmptyMessage(MSG_UPLOAD_ERROR);
                            }
                        };
                        bos.multiUploadFile("wisdomedu", objectKey, uploadId, file, partSize, partCount, progressCallback, errorListener);
                        // Reached once multiUploadFile returns. Only an upload that neither failed
                        // nor was cancelled is registered with the server.
                        if (!uploadStopped.get()) {
                            progressHandler.sendEmptyMessage(MSG_UPLOAD_DONE);
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        progressHandler.sendEmptyMessage(MSG_UPLOAD_ERROR);
                    }
                }
            }).start();
        }else{
            uploadDialog.dismiss();
            Toast.makeText(mContext,"请确保上传文件大于1B",Toast.LENGTH_SHORT).show();
        }
        // Cancelling sets the stop flag first, so a finishing upload thread does not report
        // success. The dialog is dismissed right away.
        btnCancel.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                uploadStopped.set(true);
                // The abort is a network call, so it runs on its own thread; Android rejects
                // network access on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        bos.abortMultiUpload("wisdomedu", objectKey, uploadId);
                    }
                }).start();
                uploadDialog.dismiss();
            }
        });

    }

    /**
     * Static, with only a weak reference to the activity, so queued messages do not keep a
     * finished activity alive. Messages arriving after the activity is collected are dropped.
     */
    private static class ProgressHandler extends Handler{
        private WeakReference<NetDiskActivity> activityRef;

        public ProgressHandler(NetDiskActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NetDiskActivity activity = activityRef.get();
            if(activity != null ){
                if(msg == null)
                    return;

                // An upload error or failure only closes the dialog. No toast is shown.
                if(msg.what == activity.MSG_UPLOAD_ERROR){
                    if(activity.uploadDialog != null && activity.uploadDialog.isShowing()){
                        activity.uploadDialog.dismiss();
                    }
                }
                // A finished upload is registered with the server using the folder, name, size and
                // object key stored by handleUploadFile.
                if(msg.what == activity.MSG_UPLOAD_DONE){
                    activity.mPresenter.uploadSuccess(activity.userId,TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(),activity.parentId+"",activity.fileName,activity.fileSize+"",activity.objectKey);
                }
                // Progress messages fall through to here. They set the bar's max and position from
                // the byte counts carried in the bundle.
                if(msg.getData() == null)
                    return;

                String progress =msg.getData().getString("progress");
                int currentSize = msg.getData().getInt("currentSize");
                int totalSize = msg.getData().getInt("totalSize");
                activity.progressBar.setMax(totalSize);
                activity.progressBar.setProgress(currentSize);
            }
        }
    }

    private void fetchAndOpenPdf(int productId,String orgId,String userId,String downUrl,String suffix) {
        subscription = NetworkClient.getInstance()
                .createWrappedService(SocialService.class)
                .getPdfUrl(productId, TokenUtils.getToken(),Integer.parseInt(this.userId),orgId,userId,downUrl,suffix)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        openPdf(response);
                    }

                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }
                });
    }

    private void openPdf(BaseResponse<String> response) {
        dismissLoadingDialog();
        Intent intent = new Intent(mContext, PdfActivity.class);
        intent.putExtra("downUrl",response.getData());
        mContext.startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels any pending request so its callbacks do not reach the activity after it stops.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null drops every pending message and callback, so no upload message is handled
        // after destroy.
        progressHandler.removeCallbacksAndMessages(null);
    }

}
