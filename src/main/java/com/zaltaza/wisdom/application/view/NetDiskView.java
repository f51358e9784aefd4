package com.zaltaza.wisdom.application.view;

import com.zaltaza.wisdom.application.model.NetDisk;
import com.zaltaza.wisdom.base.BaseView;

import java.util.List;

/**
 * View of the net disk screens: the folder list and the results of adding, deleting and uploading.
 */
public interface NetDiskView extends BaseView {

    void showDiskList(List<NetDisk> diskList);

    void showToast(String msg);

    void onAddFolderSuccess(String msg);

    void onAddFolderFailed();

    void onDeleteSuccess(String msg);

    void onDeleteFailed();

    void onUploadComplete();

    void dismissUploadDialog();
}
