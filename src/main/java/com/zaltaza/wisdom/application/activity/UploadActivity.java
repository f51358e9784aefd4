/*
 * Lets the user browse external storage and pick local files, then hands the picked files back to
 * the calling screen. initView reads the target folder id from the intent, creates the shared
 * lists and loads the storage root. loadDirectory lists one folder, and sortAndAddFiles puts its
 * folders and then its files into items, the list the adapter shows. A tap on a folder goes one
 * level down, while the title's left button and the back key go one level up through
 * getParentPath. A tap on a file toggles its selection in the adapter, and the upload button
 * returns the selected items with RESULT_OK.
 */
package com.zaltaza.wisdom.application.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zaltaza.wisdom.application.adapter.UploadFileAdapter;
import com.zaltaza.wisdom.application.model.NetDisk;
import com.zaltaza.wisdom.application.model.UploadFile;
import com.zaltaza.wisdom.application.presenter.UploadPresenter;
import com.zaltaza.wisdom.application.view.NetDiskView;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TypeBySuffix;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户自行上传文件Activity
 */

public class UploadActivity extends BaseActivity<UploadPresenter, NetDiskView> implements View.OnClickListener, AdapterView.OnItemClickListener, NetDiskView {

    private static final String SELECT_ALL_TEXT = "全选";
    private static final String CANCEL_SELECT_ALL_TEXT = "取消全选";

    /**
     * Rows the adapter shows, folders first and then files; a row's list position indexes straight
     * into this list, in onItemClick and onClick alike.
     */
    private List<UploadFile> items;
    /**
     * Scratch buckets that loadDirectory empties and sortAndAddFiles refills for each folder
     * shown.
     */
    private List<UploadFile> folders;//文件夹
    private List<UploadFile> files;//文件

    private UploadFileAdapter adapter;
    private String pendingPath;
    private String pendingName;
    /**
     * Absolute path of the folder on screen, always ending in a separator, because onItemClick
     * appends "name/" and the root checks compare against the root path plus a separator.
     */
    private String currentPath;
    /**
     * Label path shown in tv_path. It gains and loses a segment in step with currentPath, so both
     * stay at the same depth.
     */
    private String displayPath = "手机/";
    private SPUtils spUtils;
    /**
     * Folder id taken from the "parentId" extra and returned unchanged with the selection; it
     * stays "" only when there is no intent.
     */
    private String parentFolderId = "";

    @BindView(R.id.title_act_up_load)
    CustomPageTitleView title;//标题栏
    @BindView(R.id.tv_act_upload_path)
    TextView tv_path;//路径
    @BindView(R.id.lv_act_upload)
    ListView mListView;
    @BindView(R.id.btn_act_upload)
    Button btn_upload;//上传

    @NonNull
    @Override
    protected PresenterFactory<UploadPresenter> getPresenterFactory() {
        return new PresenterFactory<UploadPresenter>() {
            @NonNull
            @Override
            public UploadPresenter create() {
                return new UploadPresenter();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_up_load;
    }

    @Override
    public void initView() {
        //获取parentId
        Intent intent = getIntent();
        if (null != intent) {

            parentFolderId = intent.getStringExtra("parentId");
        }
        this.items = new ArrayList<>();
        this.folders = new ArrayList<>();
        this.files = new ArrayList<>();
        // Starts at the external storage root; this exact string is also the stop point for going
        // up in onLeftClick and onKeyDown.
        this.currentPath = Environment.getExternalStorageDirectory().getPath() + File.separator;
        this.adapter = new UploadFileAdapter(mContext, items);
        this.mListView.setAdapter(this.adapter);
        this.loadDirectory(this.currentPath, displayPath);
        setListeners();
    }

    /**
     * Rebuilds the list for currentPathQuery, while displayPath is only the label shown in
     * tv_path. Names starting with "." are skipped, and type FOLDER marks a folder throughout this
     * class.
     */
    private void loadDirectory(String currentPathQuery, String displayPath) {
        CommonUtil.setTextViewData(tv_path, displayPath);
        this.adapter.clear();
        folders.clear();
        files.clear();
        this.adapter.refresh();
        List<UploadFile> list = new ArrayList<>();
        File file = new File(currentPathQuery);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                // Both controls are shown as soon as the folder has any entries, before hidden
                // names are filtered out; the branches below may hide them again.
                btn_upload.setVisibility(View.VISIBLE);
                title.setRightVisibility(View.VISIBLE);
                File tmpFile;
                String tmpName;
                for (int i = 0; i < files.length; i++) {
                    tmpFile = files[i];
                    tmpName = tmpFile.getName();
                    if (!tmpName.startsWith(".")) {
                        if (tmpFile.isFile()) {
                            int type = TypeBySuffix.getTypeByName(tmpName);
                            list.add(new UploadFile(tmpName, type, currentPathQuery));
                        } else {
                            // Anything that is not a regular file, including directories, gets
                            // type FOLDER, which onItemClick and sortAndAddFiles treat as a folder.
                            list.add(new UploadFile(tmpName, TypeBySuffix.FOLDER, currentPathQuery));
                        }
                    }
                }


                // The select-all control stays visible only if at least one regular file exists,
                // since only files can be selected. With folders alone the upload button stays
                // visible while the title's right control is hidden.
                if (list.size() > 0) {
                    sortAndAddFiles(list);
                    adapter.notifyDataSetChanged();
                    if (this.files.size() > 0) {
                        title.setRightVisibility(View.VISIBLE);
                    } else {
                        title.setRightVisibility(View.GONE);
                    }

                } else {
                    // Every entry was hidden (its name starts with "."), so there is nothing to
                    // select.
                    hideUploadControls();
                }
            } else {
                hideUploadControls();
            }
        } else {
            hideUploadControls();

        }
    }

    //重新排序文件，把文件夹放在前面
    private void sortAndAddFiles(List<UploadFile> list) {
        for (int i = 0; i < list.size(); i++) {
            UploadFile item = list.get(i);
            if (TypeBySuffix.FOLDER == item.getType()) {
                folders.add(item);
            } else {
                files.add(item);
            }
        }
        items.addAll(folders);
        items.addAll(files);
        adapter.refresh();
    }

    /**
     * 隐藏右上角的全选和底部的上传按钮
     */
    private void hideUploadControls() {
        btn_upload.setVisibility(View.GONE);
        title.setRightVisibility(View.GONE);
    }


    /**
     * 给监听器设置
     */
    protected void setListeners() {
        btn_upload.setOnClickListener(this);
        mListView.setOnItemClickListener(this);

        // At the storage root this closes the screen; deeper down it moves both paths up one level
        // and reloads. Example: "/storage/emulated/0/DCIM/" becomes "/storage/emulated/0/".
        title.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                if (currentPath.equals(Environment.getExternalStorageDirectory().getPath() + File.separator)) {
                    UploadActivity.this.finish();
                    return;
                }
                currentPath = getParentPath(currentPath);
                displayPath = getParentPath(displayPath);
                loadDirectory(currentPath, displayPath);
            }
        });
    }

    /**
     * The NetDiskView callbacks below are empty, because nothing in this class calls the
     * presenter; the selection leaves only through setResult in onClick.
     */
    @Override
    public void showDiskList(List<NetDisk> list) {
    }

    @Override
    public void onAddFolderFailed() {
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void onDeleteFailed() {
    }

    @Override
    public void onAddFolderSuccess(String message) {
    }

    @Override
    public void onUploadComplete() {
    }

    @Override
    public void onDeleteSuccess(String message) {
    }

    @Override
    public void dismissUploadDialog() {
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes into items, which holds rows in the same folders-then-files order the
        // adapter shows.
        UploadFile item = items.get(position);
        String name = item.getName();
        if (TypeBySuffix.FOLDER == item.getType()) {
            currentPath += (name + File.separator);
            displayPath += (name + File.separator);
            loadDirectory(currentPath, displayPath);

        } else {

            // Toggles the check box in the tapped row and records the new state under that
            // position in the adapter's checkStates.
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.ck_selected);
            checkBox.toggle();
            this.adapter.checkStates.put(position, checkBox.isChecked());
            // Removes by the index that indexOf finds, because remove(position) with an int would
            // remove the element at that index, not the value position.
            if (adapter.selectedPositions.contains(position)) {
                adapter.selectedPositions.remove(adapter.selectedPositions.indexOf(position));
            } else {
                adapter.selectedPositions.add(position);
            }

        }
    }

    @Override
    public void loadSuccess() {
    }

    @Override
    public void loadFail() {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showProgressDialog() {
    }

    /**
     * The back key goes up one level like the title's left button. Only at the storage root does
     * it reach super, so the default back handling runs there alone.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!currentPath.equals(Environment.getExternalStorageDirectory().getPath() + File.separator)) {
                currentPath = getParentPath(currentPath);
                displayPath = getParentPath(displayPath);
                loadDirectory(currentPath, displayPath);
                // super is not called here, so the default back handling does not close the screen
                // while the user is still below the root.
                return false;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    //获取父目录
    private String getParentPath(String path) {
        String parentPath = "";
        String[] pathNames = path.split("/");
        if (pathNames != null && pathNames.length > 0) {
            // A single segment has no parent to go to, so it comes back as itself, for example
            // "手机/" stays "手机/".
            if (pathNames.length == 1) {
                parentPath = pathNames[0] + File.separator;
            } else {
                for (int i = 0; i < pathNames.length; i++) {
                    if (i < (pathNames.length - 1)) {
                        parentPath += pathNames[i] + File.separator;
                    }
                }
            }
        }

        return parentPath;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_act_upload://上传
                // Collects the selected rows in the order they were selected and returns them
                // under "backList", with parentId, in a Bundle stored as the "bundle" extra. The
                // cast to a Parcelable list needs UploadFile to be Parcelable. With nothing
                // selected a toast is shown and the screen stays open.
                List<Integer> selectedPositions = this.adapter.selectedPositions;
                if (selectedPositions.size() > 0) {
                    List<UploadFile> backList = new ArrayList<UploadFile>();
                    for (int i = 0; i < selectedPositions.size(); i++) {
                        int position = selectedPositions.get(i);
                        com.zaltaza.wisdom.application.model.UploadFile item = items.get(position);
                        backList.add(item);
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("backList", (ArrayList<? extends Parcelable>) backList);
                    bundle.putString("parentId", this.parentFolderId);
                    intent.putExtra("bundle", bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(mContext, "请选择上传文件", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
