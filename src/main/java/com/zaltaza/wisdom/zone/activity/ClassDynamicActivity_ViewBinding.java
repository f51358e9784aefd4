/*
 * Wires a ClassDynamicActivity's view fields to the views found in a source view tree and later
 * releases them. The constructor looks up each view by its resource id and assigns it, typed, to
 * the matching field on the target. Two of the text views also get a debounced click listener that
 * forwards to the target's onViewClicked. unbind reverses this: it nulls every field, detaches
 * both listeners and drops the target, so one instance binds once and unbinds once.
 */
package com.zaltaza.wisdom.zone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClassDynamicActivity_ViewBinding<T extends ClassDynamicActivity> implements Unbinder {
  /**
   * Target whose fields are filled here; unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * The praise-type view is kept only so unbind can remove its click listener; the comment-type
   * field below serves the same purpose.
   */
  private View praiseTypeView;

  private View commentTypeView;

  @UiThread
  public ClassDynamicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method from the description string
    // when the layout lacks this id, so a missing view fails at bind time instead of as a later
    // null.
    view = Utils.findRequiredView(source, R.id.tv_praiseType, "field 'tvPraiseType' and method 'onViewClicked'");
    // castView checks that the found view is a TextView, so one lookup serves both the field and
    // the click listener.
    target.tvPraiseType = Utils.castView(view, R.id.tv_praiseType, "field 'tvPraiseType'", TextView.class);
    praiseTypeView = view;
    // The debounced listener drops clicks that arrive in quick succession. Both clickable views
    // share onViewClicked, which receives the clicked view so the target can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    target.civPortrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activityName, "field 'tvActivityName'", TextView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.civCommentPortrait = Utils.findRequiredViewAsType(source, R.id.civ_commentPortrait, "field 'civCommentPortrait'", CircleImageView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_commentName, "field 'tvCommentName'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_commentTime, "field 'tvCommentTime'", TextView.class);
    target.clComment = Utils.findRequiredViewAsType(source, R.id.cl_comment, "field 'clComment'", ConstraintLayout.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_commentContent, "field 'tvCommentContent'", TextView.class);
    // This follows the same pattern as the praise-type view: one lookup serves both the
    // tvCommentType field and its listener.
    view = Utils.findRequiredView(source, R.id.tv_commentType, "field 'tvCommentType' and method 'onViewClicked'");
    target.tvCommentType = Utils.castView(view, R.id.tv_commentType, "field 'tvCommentType'", TextView.class);
    commentTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tvCommentNum'", TextView.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praiseNum, "field 'tvPraiseNum'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once the bindings are cleared, target is null, so a second unbind throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPraiseType = null;
    target.viewPager = null;
    target.customTitle = null;
    target.civPortrait = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivDelete = null;
    target.tvContent = null;
    target.recyclerView = null;
    target.tvActivityName = null;
    target.llActivity = null;
    target.civCommentPortrait = null;
    target.tvCommentName = null;
    target.tvCommentTime = null;
    target.clComment = null;
    target.tvCommentContent = null;
    target.tvCommentType = null;
    target.tvCommentNum = null;
    target.tvPraiseNum = null;
    target.ivShare = null;
    target.tvShare = null;
    target.tvPraise = null;
    target.ivPraise = null;
    target.ivComment = null;
    target.tvComment = null;

    // The anonymous listeners capture the target, so they are removed to stop the views holding a
    // reference to the activity.
    praiseTypeView.setOnClickListener(null);
    praiseTypeView = null;
    commentTypeView.setOnClickListener(null);
    commentTypeView = null;

    // Nulling target last marks this binding as spent.
    this.target = null;
  }
}
