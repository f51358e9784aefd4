/*
 * Callbacks a home-education screen receives: either a list of home-education entries or a message
 * string.
 */
package com.zaltaza.wisdom.home.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.home.model.HomeEducation;

import java.util.List;

public interface HomeEducationView extends BaseView {

    void showHomeEducations(List<HomeEducation> educations);

    void showMessage(String message);

}
