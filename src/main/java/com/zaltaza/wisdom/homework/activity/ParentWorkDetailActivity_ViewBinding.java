/*
 * Binds a ParentWorkDetailActivity to the views in source. Required lookups fill the activity's
 * title, text, layout, list and button fields, and seven clickable views get debounced listeners
 * that all call the activity's onViewClicked. unbind clears the activity's fields and detaches
 * those listeners, then clears target. After that, any further unbind call throws. The constructor
 * expects the UI thread and an already inflated layout.
 */
package com.zaltaza.wisdom.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class ParentWorkDetailActivity_ViewBinding<T extends ParentWorkDetailActivity> implements Unbinder {
    protected T target;
    /**
     * These references let unbind detach listeners after the matching fields on the activity are
     * nulled.
     */
    private View annex1View;
    private View annex2View;
    private View annex3View;
    private View voiceView;
    private View photoView;
    private View videoView;
    private View commitView;

    @UiThread
    public ParentWorkDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // If a required id is missing or has the wrong class, the lookup throws right here, and
        // the quoted text names the field.
        target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        View view;
        // The view is fetched untyped first so the same reference can be cast into the field, kept
        // for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_annex1, "field 'ivAnnex1' and method 'onViewClicked'");
        target.ivAnnex1 = Utils.castView(view, R.id.iv_annex1, "field 'ivAnnex1'", ImageView.class);
        annex1View = view;
        // A debounced click is ignored until the reset posted by the previous debounced click has
        // run on the main thread, which stops repeated taps from firing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View datum) {
                // One shared handler receives clicks from all seven views and dispatches on the
                // view id.
                target.onViewClicked(datum);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_annex2, "field 'ivAnnex2' and method 'onViewClicked'");
        target.ivAnnex2 = Utils.castView(view, R.id.iv_annex2, "field 'ivAnnex2'", ImageView.class);
        annex2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View datum) {
                target.onViewClicked(datum);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_annex3, "field 'ivAnnex3' and method 'onViewClicked'");
        target.ivAnnex3 = Utils.castView(view, R.id.iv_annex3, "field 'ivAnnex3'", ImageView.class);
        annex3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View datum) {
                target.onViewClicked(datum);
            }
        });
        target.llAnnex = Utils.findRequiredViewAsType(source, R.id.ll_annex, "field 'llAnnex'", LinearLayout.class);
        // viewLine is assigned as a plain View with no cast.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
        target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        voiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View datum) {
                target.onViewClicked(datum);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
        target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View datum) {
                target.onViewClicked(datum);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
        target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View datum) {
                target.onViewClicked(datum);
            }
        });
        target.rlHomework = Utils.findRequiredViewAsType(source, R.id.rl_homework, "field 'rlHomework'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The commit button follows the same pattern as the image views, with a Button type check.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View datum) {
                target.onViewClicked(datum);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads target into a local first so it can be null-checked before any work.
        T target = this.target;
        // Guards against a repeated unbind, since target is set to null once clearing finishes.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.customTitle = null;
        target.rlContainer = null;
        target.tvContent = null;
        target.ivAnnex1 = null;
        target.ivAnnex2 = null;
        target.ivAnnex3 = null;
        target.llAnnex = null;
        target.viewLine = null;
        target.llType = null;
        target.tvTips = null;
        target.ivVoice = null;
        target.ivPhoto = null;
        target.ivVideo = null;
        target.rlHomework = null;
        target.recyclerView = null;
        target.btnCommit = null;

        // Detaching the listeners releases the anonymous objects that hold target, so the views
        // stop keeping the activity reachable.
        annex1View.setOnClickListener(null);
        annex1View = null;
        annex2View.setOnClickListener(null);
        annex2View = null;
        annex3View.setOnClickListener(null);
        annex3View = null;
        voiceView.setOnClickListener(null);
        voiceView = null;
        photoView.setOnClickListener(null);
        photoView = null;
        videoView.setOnClickListener(null);
        videoView = null;
        commitView.setOnClickListener(null);
        commitView = null;

        // Set to null only after every other step, so a failure earlier leaves target in place.
        this.target = null;
    }
}
