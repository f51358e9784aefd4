/*
 * View callbacks for a child list screen: one receives a list of MyChildInfo, and the other three
 * each receive a message string.
 */
package com.zaltaza.wisdom.mine.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.mine.model.MyChildInfo;

import java.util.List;

public interface MyChildView extends BaseView {

    void showMyChildInfo( List<MyChildInfo> myChildInfo);

    void showMyChildError(String message);

    void showRemoveBindResult(String message);

    void showMessage(String message);
}
