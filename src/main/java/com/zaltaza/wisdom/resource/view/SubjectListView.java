package com.zaltaza.wisdom.resource.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.resource.model.SubjectList;

/**
 * The subject list: a page of subjects with their sub-subjects.
 */
public interface SubjectListView extends BaseView {

    void onSubjectListLoaded(SubjectList.SubjectListBean info);
}
