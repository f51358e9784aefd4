package com.zaltaza.wisdom.mine.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.mine.model.ResumeInfo;

import java.util.List;

/**
 * The record (posts held) in a teacher's archive; a failure goes to loadFail.
 */
public interface ResumeInfoView extends BaseView {

    void showResumeInfo(List<ResumeInfo> data);
}
