/*
 * Binds and unbinds the view fields of ZoneDetailActivity for ButterKnife. The constructor looks
 * up each id in source with Utils.findRequiredViewAsType, which throws if a view is missing or of
 * another type, and assigns the view to the matching field of target. unbind clears those fields
 * and the stored target. The ids and fields here must match the @BindView declarations in the
 * activity.
 */
package com.zaltaza.wisdom.social.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomHorizontalScrollView;
import com.wbl.wisdom.R;

/**
 * The bound type is ZoneDetailActivity or a subclass of it.
 */
public class ZoneDetailActivity_ViewBinding<T extends ZoneDetailActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ZoneDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ivZonePortrait = Utils.findRequiredViewAsType(source, R.id.iv_zone_portrait, "field 'ivZonePortrait'", ImageView.class);
    target.tvZoneName = Utils.findRequiredViewAsType(source, R.id.tv_zone_name, "field 'tvZoneName'", TextView.class);
    target.tvZoneFollow = Utils.findRequiredViewAsType(source, R.id.tv_zone_follow, "field 'tvZoneFollow'", TextView.class);
    target.tvZoneIntro = Utils.findRequiredViewAsType(source, R.id.tv_zone_intro, "field 'tvZoneIntro'", TextView.class);
    target.tvZoneLord = Utils.findRequiredViewAsType(source, R.id.tv_zone_lord, "field 'tvZoneLord'", TextView.class);
    target.tvZonePeople = Utils.findRequiredViewAsType(source, R.id.tv_zone_people, "field 'tvZonePeople'", TextView.class);
    target.tvZoneTopic = Utils.findRequiredViewAsType(source, R.id.tv_zone_topic, "field 'tvZoneTopic'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.llPortrait = Utils.findRequiredViewAsType(source, R.id.ll_portrait, "field 'llPortrait'", LinearLayout.class);
    target.svPortrait = Utils.findRequiredViewAsType(source, R.id.sv_portrait, "field 'svPortrait'", CustomHorizontalScrollView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.llZoneMember = Utils.findRequiredViewAsType(source, R.id.ll_zone_member, "field 'llZoneMember'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.rlPublish = Utils.findRequiredViewAsType(source, R.id.rl_publish, "field 'rlPublish'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each view field is nulled so the activity no longer holds its views after unbind.
    target.rlBack = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivZonePortrait = null;
    target.tvZoneName = null;
    target.tvZoneFollow = null;
    target.tvZoneIntro = null;
    target.tvZoneLord = null;
    target.tvZonePeople = null;
    target.tvZoneTopic = null;
    target.tvMember = null;
    target.llPortrait = null;
    target.svPortrait = null;
    target.ivArrow = null;
    target.llZoneMember = null;
    target.appBarLayout = null;
    target.rlPublish = null;

    this.target = null;
  }
}
