/*
 * Connects NoticeHomePageActivity's @BindView fields to views found by id under a source view, and
 * clears them again on unbind. The constructor fills each field. unbind sets each field and the
 * stored target to null, and a second call to unbind throws IllegalStateException.
 */
package com.zaltaza.wisdom.announcement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class NoticeHomePageActivity_ViewBinding<T extends NoticeHomePageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeHomePageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.noticeHomePageTitle = Utils.findRequiredViewAsType(source, R.id.notice_homePage_title, "field 'noticeHomePageTitle'", EditText.class);
    target.noticeHomePageContent = Utils.findRequiredViewAsType(source, R.id.notice_homePage_content, "field 'noticeHomePageContent'", EditText.class);
    target.contentNumber = Utils.findRequiredViewAsType(source, R.id.contentNumber, "field 'contentNumber'", TextView.class);
    target.noticeHomePageImg = Utils.findRequiredViewAsType(source, R.id.notice_homePage_img, "field 'noticeHomePageImg'", RecyclerView.class);
    target.noticeHomePageSwitch = Utils.findRequiredViewAsType(source, R.id.notice_homePage_switch, "field 'noticeHomePageSwitch'", Switch.class);
    target.noticeHomePageAdd = Utils.findRequiredViewAsType(source, R.id.notice_homePage_add, "field 'noticeHomePageAdd'", ImageView.class);
    target.noticeHomePageRange = Utils.findRequiredViewAsType(source, R.id.notice_homePage_range, "field 'noticeHomePageRange'", TextView.class);
    target.noticeHomePageTxt = Utils.findRequiredViewAsType(source, R.id.notice_homePage_txt, "field 'noticeHomePageTxt'", TextView.class);
    target.noticeHomePageAllNotice = Utils.findRequiredViewAsType(source, R.id.notice_homePage_allNotice, "field 'noticeHomePageAllNotice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after a first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llContainer = null;
    target.customTitle = null;
    target.noticeHomePageTitle = null;
    target.noticeHomePageContent = null;
    target.contentNumber = null;
    target.noticeHomePageImg = null;
    target.noticeHomePageSwitch = null;
    target.noticeHomePageAdd = null;
    target.noticeHomePageRange = null;
    target.noticeHomePageTxt = null;
    target.noticeHomePageAllNotice = null;

    // Dropping the reference lets the activity be collected even if this binding object is kept.
    this.target = null;
  }
}
