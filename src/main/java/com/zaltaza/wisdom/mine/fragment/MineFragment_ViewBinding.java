/*
 * Binds MineFragment's fourteen annotated fields to views in the inflated layout and routes eight
 * rows' clicks to onViewClicked. unbind undoes this and can run only once. Each row view is also
 * kept in a private field, so its listener can still be removed after the fragment's own fields
 * are nulled.
 */
package com.zaltaza.wisdom.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * Private copies of the clickable rows. unbind uses them to detach the listeners.
   */
  private View viewCollection;

  private View viewArchives;

  private View viewResource;

  private View viewDownload;

  private View viewBind;

  private View viewChild;

  private View viewSetting;

  private View viewPersonInfo;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.civPortrait = Utils.findRequiredViewAsType(source, R.id.civ_frag_mine_portrait, "field 'civPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_frag_mine_name, "field 'tvName'", TextView.class);
    target.tvWorkPlace = Utils.findRequiredViewAsType(source, R.id.tv_workPlace, "field 'tvWorkPlace'", TextView.class);
    target.tvDuty = Utils.findRequiredViewAsType(source, R.id.tv_frag_mine_duty, "field 'tvDuty'", TextView.class);
    // The view is looked up once and then cast, so the same instance serves both as the field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.rl_frag_mine_collection, "field 'rlCollection' and method 'onViewClicked'");
    target.rlCollection = Utils.castView(view, R.id.rl_frag_mine_collection, "field 'rlCollection'", LinearLayout.class);
    viewCollection = view;
    // The debouncing listener ignores a click that follows an earlier one too quickly, so a double
    // tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_frag_mine_archives, "field 'rlArchives' and method 'onViewClicked'");
    target.rlArchives = Utils.castView(view, R.id.rl_frag_mine_archives, "field 'rlArchives'", LinearLayout.class);
    viewArchives = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The divider views are plain Views, so they need no cast.
    target.lineView = Utils.findRequiredView(source, R.id.line, "field 'lineView'");
    view = Utils.findRequiredView(source, R.id.rl_frag_mine_resource, "field 'llResource' and method 'onViewClicked'");
    target.llResource = Utils.castView(view, R.id.rl_frag_mine_resource, "field 'llResource'", LinearLayout.class);
    viewResource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_frag_mine_download, "field 'llDownload' and method 'onViewClicked'");
    target.llDownload = Utils.castView(view, R.id.rl_frag_mine_download, "field 'llDownload'", LinearLayout.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_frag_mine_bind, "field 'llBind' and method 'onViewClicked'");
    target.llBind = Utils.castView(view, R.id.rl_frag_mine_bind, "field 'llBind'", LinearLayout.class);
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_frag_mine_child, "field 'llChild' and method 'onViewClicked'");
    target.llChild = Utils.castView(view, R.id.rl_frag_mine_child, "field 'llChild'", LinearLayout.class);
    viewChild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bindLine = Utils.findRequiredView(source, R.id.line_bind, "field 'bindLine'");
    view = Utils.findRequiredView(source, R.id.rl_frag_mine_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_frag_mine_setting, "field 'rlSetting'", LinearLayout.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personInfo, "field 'llPersonInfo' and method 'onViewClicked'");
    target.llPersonInfo = Utils.castView(view, R.id.ll_personInfo, "field 'llPersonInfo'", LinearLayout.class);
    viewPersonInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the fragment's references to the layout's views.
    target.civPortrait = null;
    target.tvName = null;
    target.tvWorkPlace = null;
    target.tvDuty = null;
    target.rlCollection = null;
    target.rlArchives = null;
    target.lineView = null;
    target.llResource = null;
    target.llDownload = null;
    target.llBind = null;
    target.llChild = null;
    target.bindLine = null;
    target.rlSetting = null;
    target.llPersonInfo = null;

    // Removing each listener drops that listener's reference to target.
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewArchives.setOnClickListener(null);
    viewArchives = null;
    viewResource.setOnClickListener(null);
    viewResource = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewBind.setOnClickListener(null);
    viewBind = null;
    viewChild.setOnClickListener(null);
    viewChild = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewPersonInfo.setOnClickListener(null);
    viewPersonInfo = null;

    // Marks the binding as cleared; the null check at the top of unbind relies on this.
    this.target = null;
  }
}
