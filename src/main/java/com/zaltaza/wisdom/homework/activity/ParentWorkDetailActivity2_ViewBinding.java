/*
 * Connects a ParentWorkDetailActivity2 to its inflated layout. The constructor looks up each view
 * by id inside source, checks its type and stores it in the activity's fields. Seven of those
 * views also get a click listener that forwards to the activity's onViewClicked. unbind reverses
 * this: it nulls the fields, removes the listeners and drops the target, and a second call fails.
 * Every lookup is required, so the constructor must run on the UI thread after the layout has been
 * inflated.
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

public class ParentWorkDetailActivity2_ViewBinding<T extends ParentWorkDetailActivity2> implements Unbinder {
    protected T target;
    /**
     * Each clickable view is also held here so unbind can still remove its listener after the
     * activity's own field has been set to null.
     */
    private View annex1View;
    private View annex2View;
    private View annex3View;
    private View voiceView;
    private View photoView;
    private View videoView;
    private View commitView;

    @UiThread
    public ParentWorkDetailActivity2_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup fails at once if the id is absent or the view is not of the given
        // class; the quoted text names the field in that error.
        target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        View view;
        // findRequiredView and castView are used as two steps because the same untyped view is
        // kept for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.iv_annex1, "field 'ivAnnex1' and method 'onViewClicked'");
        target.ivAnnex1 = Utils.castView(view, R.id.iv_annex1, "field 'ivAnnex1'", ImageView.class);
        annex1View = view;
        // The debouncing listener ignores a click until the reset posted by the previous click has
        // run on the main thread, so a fast double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View datum) {
                // All seven listeners call the same method, and the activity tells them apart by
                // the clicked view's id.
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
        // viewLine is stored as a plain View, so no type check is made for it.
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
        // The commit button is bound the same way as the image views, but checked as a Button.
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
        // Copies target into a local so it can be checked before any field is touched.
        T target = this.target;
        // A second unbind throws, because the first call sets target to null at its end.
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

        // Removing each listener drops the anonymous object that captures target, so the views no
        // longer keep the activity reachable.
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

        // Cleared last, so an exception in the steps above leaves the binding still marked as
        // bound.
        this.target = null;
    }
}
