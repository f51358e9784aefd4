package com.zaltaza.wisdom.social.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.social.model.ClassGroup;

import java.util.List;

/**
 * The groups of a class space, each with its members.
 */
public interface ClassGroupView extends BaseView {

    void showClassGroups(List<ClassGroup> groups);
}
