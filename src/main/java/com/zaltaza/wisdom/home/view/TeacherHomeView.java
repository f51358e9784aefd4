package com.zaltaza.wisdom.home.view;

import com.zaltaza.wisdom.announcement.model.MyClass;
import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.home.model.ClassDynamic;
import com.zaltaza.wisdom.home.model.ClassInfo;
import com.zaltaza.wisdom.home.model.ClassTree;
import com.zaltaza.wisdom.home.model.HomeWorkCondition;
import com.zaltaza.wisdom.home.model.TodoEntity;
import com.zaltaza.wisdom.resource.model.HomeBanner;
import com.zaltaza.wisdom.resource.model.NewResource;

import java.util.List;

/**
 * Teacher home screen contract covering banners, classes, homework conditions, new resources, text
 * fields, a to-do entry, a hint and class sections.
 */
public interface TeacherHomeView extends BaseView {

    void showBanners(List<HomeBanner> homeBanners);
    void showClasses(List<MyClass> myClasses);
    void showHomeWorkConditions(List<HomeWorkCondition> homeWorkConditions);
    void showNewResources(List<NewResource> newResources);
    void showTitle(String title);
    void showSubtitle(String subtitle);
    void showDate(String date);
    void showStatus(String status);
    void showLabel(String label);
    void showFooter(String footer);
    void showNotice(String notice);
    /**
     * Takes a single to-do entity, not a list.
     */
    void showTodo(TodoEntity todo);
    void showHint(String hint);

    void showClassInfo(ClassInfo classInfo);
    void showClassTree(ClassTree classTree);
    void showClassDynamic(ClassDynamic classDynamic);

}
