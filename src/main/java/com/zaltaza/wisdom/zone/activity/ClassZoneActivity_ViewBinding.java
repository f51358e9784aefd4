/*
 * Fills ClassZoneActivity's view fields from a root view and clears them again. The constructor
 * looks up each field by its resource id inside source. Typed fields are cast to the field's class
 * and plain View fields are left uncast. ButterKnife's required lookups throw when an id is
 * missing from the view tree. unbind reverses this, setting every field and the stored target to
 * null, and a second unbind throws because target is already cleared.
 */
package com.zaltaza.wisdom.zone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

/**
 * The generic bound lets one binding serve ClassZoneActivity or any subclass of it.
 */
public class ClassZoneActivity_ViewBinding<T extends ClassZoneActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ClassZoneActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The description string names the field in the error thrown when the id is absent or the
        // view has another type.
        target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", android.widget.TextView.class);
        target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", android.widget.ImageView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", android.widget.ImageView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", com.youth.banner.Banner.class);
        target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", android.widget.LinearLayout.class);
        target.imgBanzhuren = Utils.findRequiredViewAsType(source, R.id.img_banzhuren, "field 'imgBanzhuren'", android.widget.ImageView.class);
        // Plain View fields need no cast, so the untyped lookup is used for them.
        target.viewBanzhuren = Utils.findRequiredView(source, R.id.view_banzhuren, "field 'viewBanzhuren'");
        target.txtBanzhuren = Utils.findRequiredViewAsType(source, R.id.txt_banzhuren, "field 'txtBanzhuren'", android.widget.TextView.class);
        target.banzhuren = Utils.findRequiredViewAsType(source, R.id.banzhuren, "field 'banzhuren'", android.widget.RelativeLayout.class);
        target.imgBanjishu = Utils.findRequiredViewAsType(source, R.id.img_banjishu, "field 'imgBanjishu'", android.widget.ImageView.class);
        target.viewBanjishu = Utils.findRequiredView(source, R.id.view_banjishu, "field 'viewBanjishu'");
        target.txtBanjishu = Utils.findRequiredViewAsType(source, R.id.txt_banjishu, "field 'txtBanjishu'", android.widget.TextView.class);
        target.banjishu = Utils.findRequiredViewAsType(source, R.id.banjishu, "field 'banjishu'", android.widget.RelativeLayout.class);
        target.llClassSpace = Utils.findRequiredViewAsType(source, R.id.ll_classSpace, "field 'llClassSpace'", android.widget.LinearLayout.class);
        target.indicatorStar = Utils.findRequiredView(source, R.id.indicator_star, "field 'indicatorStar'");
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", android.widget.ImageView.class);
        target.llStarMore = Utils.findRequiredViewAsType(source, R.id.ll_star_more, "field 'llStarMore'", android.widget.RelativeLayout.class);
        target.rlStar = Utils.findRequiredViewAsType(source, R.id.rl_star, "field 'rlStar'", android.widget.RelativeLayout.class);
        target.rvStar = Utils.findRequiredViewAsType(source, R.id.rv_star, "field 'rvStar'", android.support.v7.widget.RecyclerView.class);
        target.flStar = Utils.findRequiredViewAsType(source, R.id.fl_star, "field 'flStar'", android.widget.FrameLayout.class);
        target.indicatorResource = Utils.findRequiredView(source, R.id.indicator_resource, "field 'indicatorResource'");
        target.rlClassActivity = Utils.findRequiredViewAsType(source, R.id.rl_classActivity, "field 'rlClassActivity'", android.widget.RelativeLayout.class);
        target.rvClassActivity = Utils.findRequiredViewAsType(source, R.id.rv_classActivity, "field 'rvClassActivity'", android.support.v7.widget.RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", android.support.v4.widget.SwipeRefreshLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", android.widget.ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Once banner is null, ClassZoneActivity's onStart and onStop skip autoplay through their
        // null checks.
        target.className = null;
        target.add = null;
        target.share = null;
        target.banner = null;
        target.llPoints = null;
        target.imgBanzhuren = null;
        target.viewBanzhuren = null;
        target.txtBanzhuren = null;
        target.banzhuren = null;
        target.imgBanjishu = null;
        target.viewBanjishu = null;
        target.txtBanjishu = null;
        target.banjishu = null;
        target.llClassSpace = null;
        target.indicatorStar = null;
        target.imgMore = null;
        target.llStarMore = null;
        target.rlStar = null;
        target.rvStar = null;
        target.flStar = null;
        target.indicatorResource = null;
        target.rlClassActivity = null;
        target.rvClassActivity = null;
        target.refreshLayout = null;
        target.back = null;

        // Clearing target last makes any later unbind hit the guard above.
        this.target = null;
    }
}
