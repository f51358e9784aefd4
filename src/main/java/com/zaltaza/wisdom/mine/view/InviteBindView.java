package com.zaltaza.wisdom.mine.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.mine.model.ClassList;

import java.util.List;

/**
 * Display callbacks: one gets a list of ClassList, the rest get text.
 */
public interface InviteBindView extends BaseView{

    void showInviteCode(String code);

    void showClassList(List<ClassList> classListList);

    void showRemarks(String code);

    void showRemarksError(String message);

    void shareBindInvitation(String message);

    void showBindCodeFailure(String message);

    /**
     * The class list failed to load; the screen shows the text as it shows an invite code.
     */
    default void showMessage(String message) {
        showInviteCode(message);
    }

}
