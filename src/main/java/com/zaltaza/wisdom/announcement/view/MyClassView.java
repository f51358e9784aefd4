/*
 * Callbacks for the my-classes picker: the list of MyClass entries on success, or an error
 * message.
 */
package com.zaltaza.wisdom.announcement.view;

import com.zaltaza.wisdom.announcement.model.MyClass;
import com.zaltaza.wisdom.base.BaseView;

import java.util.List;

/**
 * View of the "my classes" picker.
 */
public interface MyClassView extends BaseView {

    void showMyClasses(List<MyClass> classes);

    void showMyClassesError(String msg);
}
