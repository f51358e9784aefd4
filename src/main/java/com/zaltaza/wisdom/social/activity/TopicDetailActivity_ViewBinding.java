/*
 * Fills the detail screen's eight annotated fields with views found by id in the given root, and
 * releases them all on unbind.
 */
package com.zaltaza.wisdom.social.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopicDetailActivity_ViewBinding<T extends TopicDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TopicDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view has another class, so the
    // layout must provide all eight ids with these types.
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The tvTitle field is bound to the tv_titles id, not tv_title, so layout edits must keep that
    // id name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tvTitle'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_readCount, "field 'tvReadCount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here because the first one set target to null; subclasses that
    // override unbind must call it, as the CallSuper annotation requires.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customTitle = null;
    target.ivPortrait = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvReadCount = null;
    target.tvContent = null;
    target.recyclerView = null;

    this.target = null;
  }
}
