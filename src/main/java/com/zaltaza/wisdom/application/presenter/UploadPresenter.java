package com.zaltaza.wisdom.application.presenter;

import com.zaltaza.wisdom.application.view.NetDiskView;
import com.zaltaza.wisdom.base.BasePresenterIml;

/**
 * Presenter of the upload file picker. The picker only browses the phone's storage and hands the
 * chosen files back to the net disk screen, which uploads them, so it asks nothing of the server.
 */
public class UploadPresenter extends BasePresenterIml<NetDiskView> {
}
