/*
 * Receives one subject's full resource list as ResourceInfoBean entries, or an error message when
 * loading fails.
 */
package com.zaltaza.wisdom.resource.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.resource.model.HomeResourceSubject;

import java.util.List;

/**
 * All resources of one subject.
 */
public interface ResourceSubjectView extends BaseView {

    void showSubjects(List<HomeResourceSubject.ResourceInfoBean> subjects);

    void showLoadError(String msg);
}
