/*
 * These callbacks combine model types from three packages. Banners and new resources come from the
 * resource model, classes are the announcement model's MyClass, and conditions, the to-do entry
 * and the class sections come from the home model. Every callback takes either data or a plain
 * message string.
 */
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
 * Teacher home screen contract covering banners, classes, homework conditions, new resources, a
 * to-do entry and class sections, each with its own error callback.
 */
public interface TeacherHomeView extends BaseView {

    void showBanners(List<HomeBanner> homeBanners);
    void showClasses(List<MyClass> myClasses);
    void showHomeWorkConditions(List<HomeWorkCondition> homeWorkConditions);
    void showNewResources(List<NewResource> newResources);
    void showTodoError(String msg);
    void showBannerError(String msg);
    void showClassesError(String msg);
    void showHomeWorkConditionError(String msg);
    void showPushResourceError(String msg);
    void showClassDynamicError(String msg);
    void showClassInfoError(String msg);
    void showTodo(TodoEntity todo);
    void showClassTreeError(String msg);

    /**
     * Unlike the list-based sections above, these three each take a single object.
     */
    void showClassInfo(ClassInfo classInfo);
    void showClassTree(ClassTree classTree);
    void showClassDynamic(ClassDynamic classDynamic);

}
