/*
 * Callbacks for the parent home screen. Each section (banners, children, home education, class
 * info, class tree, class dynamic and homework conditions) has its own show method for data and
 * its own error method that takes only a message. This lets a failure be reported for one section
 * alone.
 */
package com.zaltaza.wisdom.home.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.home.model.ClassDynamic;
import com.zaltaza.wisdom.home.model.ClassInfo;
import com.zaltaza.wisdom.home.model.ClassTree;
import com.zaltaza.wisdom.home.model.HomeEducation;
import com.zaltaza.wisdom.home.model.HomeWorkCondition;
import com.zaltaza.wisdom.home.model.MyChild;
import com.zaltaza.wisdom.resource.model.HomeBanner;

import java.util.List;

public interface ParentHomeView extends BaseView {

    void showBanners(List<HomeBanner> homeBanners);
    void showChildren(List<MyChild> children);
    void showBannerError(String msg);
    void showHomeEducationError(String msg);
    void showChildrenError(String msg);
    void showClassInfoError(String msg);
    void showClassDynamicError(String msg);
    void showClassTreeError(String msg);

    void showHomeEducations(List<HomeEducation> homeEducations);
    void showHomeWorkConditionError(String msg);

    /**
     * Class info, tree and dynamic each take a single object rather than a list.
     */
    void showClassInfo(ClassInfo classInfo);
    void showClassTree(ClassTree classTree);
    void showClassDynamic(ClassDynamic classDynamic);
    void showHomeWorkConditions(List<HomeWorkCondition> homeWorkConditions);


}
