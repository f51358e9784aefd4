/*
 * Shows resource filter conditions in a four-column grid where each item supplies its own span, so
 * group headers can fill a row while options sit side by side. initView builds a fixed list of
 * grade, subject, edition, volume and chapter items and hands it to the adapter. It then asks the
 * presenter for school info using the stored user id and the global token. The presenter comes
 * from the factory returned by getPresenterFactory. Every SelectResConditionView callback is empty
 * here, so presenter results change nothing on screen. finish adds a closing animation.
 */
package com.zaltaza.wisdom.resource.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.resource.adapter.SelectResConditionAdapter;
import com.zaltaza.wisdom.resource.presenter.SelectResConditionPresenter;
import com.zaltaza.wisdom.resource.model.SelectResCondition;
import com.zaltaza.wisdom.resource.model.TeachingStageTest;
import com.zaltaza.wisdom.resource.view.SelectResConditionView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class SelectResConditionActivity extends BaseActivity<SelectResConditionPresenter, SelectResConditionView> implements SelectResConditionView {

    /**
     * The span lookup reads spans from this list by adapter position, so it must hold the same
     * items, in the same order, as the adapter shows.
     */
    private List<SelectResCondition> conditionList;

    @NonNull
    @Override
    protected PresenterFactory<SelectResConditionPresenter> getPresenterFactory() {
        // Each call to create builds a new SelectResConditionPresenter through createPresenter.
        return new PresenterFactory() {
            @NonNull
            @Override
            public BasePresenter create() {
                return createPresenter();
            }

            @NonNull
            public SelectResConditionPresenter createPresenter() {
                return new SelectResConditionPresenter();
            }
        };
    }

    /**
     * Assigned by SelectResConditionActivity_ViewBinding, which writes the field directly, so it
     * cannot be private.
     */
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SelectResConditionAdapter adapter;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void initView() {
        // Drawable alpha runs from 0 to 255, so 100 leaves the tip background about 39% opaque;
        // the text itself is not faded.
        tvTip.getBackground().setAlpha(100);


        // Four columns is the total width that item spans are measured against.
        final GridLayoutManager manager = new GridLayoutManager(mContext, 4);

        recyclerView.setLayoutManager(manager);
        conditionList = new ArrayList<>();

        adapter = new SelectResConditionAdapter(conditionList);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // A header with span 4 fills a whole row, while span-1 options sit four to a row;
                // the nine grades therefore take three rows (4, 4, 1).
                return conditionList.get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(adapter);


        List<SelectResCondition> conditions = new ArrayList<>();
        // Items are added in display order, with each group header followed directly by its
        // options.
        conditions.add(new SelectResCondition(6, "年级", 4));
        conditions.add(new SelectResCondition(1, "一年级", 1));
        conditions.add(new SelectResCondition(1, "二年级", 1));
        conditions.add(new SelectResCondition(1, "三年级", 1));
        conditions.add(new SelectResCondition(1, "四年级", 1));
        conditions.add(new SelectResCondition(1, "五年级", 1));
        conditions.add(new SelectResCondition(1, "六年级", 1));
        conditions.add(new SelectResCondition(1, "七年级", 1));
        conditions.add(new SelectResCondition(1, "八年级", 1));
        conditions.add(new SelectResCondition(1, "九年级", 1));
        conditions.add(new SelectResCondition(6, "科目", 4));
        conditions.add(new SelectResCondition(1, "哈哈", 1));
        conditions.add(new SelectResCondition(1, "哈哈", 1));
        conditions.add(new SelectResCondition(1, "哈哈", 1));
        conditions.add(new SelectResCondition(1, "哈哈", 1));
        conditions.add(new SelectResCondition(1, "哈哈", 1));
        conditions.add(new SelectResCondition(1, "哈哈", 1));
        conditions.add(new SelectResCondition(1, "哈哈", 1));
        conditions.add(new SelectResCondition(1, "哈哈", 1));
        conditions.add(new SelectResCondition(1, "哈哈", 1));
        conditions.add(new SelectResCondition(6, "版本", 4));
        conditions.add(new SelectResCondition(1, "人教版", 1));
        conditions.add(new SelectResCondition(1, "人教版", 1));
        conditions.add(new SelectResCondition(6, "册次", 4));
        conditions.add(new SelectResCondition(1, "上册", 1));
        conditions.add(new SelectResCondition(1, "下册", 1));

        List<String> chapterList = new ArrayList<>();

        chapterList.add("闪闪发光的人教版");
        chapterList.add("闪闪发光的人教版");
        chapterList.add("闪闪发光的人教版");
        chapterList.add("闪闪发光的人教版");
        chapterList.add("闪闪发光的人教版");
        chapterList.add("闪闪发光的人教版");

        List<String> sectionList = new ArrayList<>();

        sectionList.add("其实就是第一册第二册第三册");
        sectionList.add("其实就是第一册第二册第三册");
        sectionList.add("其实就是第一册第二册第三册");
        sectionList.add("其实就是第一册第二册第三册");
        sectionList.add("其实就是第一册第二册第三册");
        sectionList.add("其实就是第一册第二册第三册");
        sectionList.add("其实就是第一册第二册第三册");
        sectionList.add("其实就是第一册第二册第三册");
        sectionList.add("其实就是第一册第二册第三册");
        sectionList.add("其实就是第一册第二册第三册");

        // Carries the chapter and section string lists, and is shown as a single item at the end
        // of the grid.
        TeachingStageTest stageTest = new TeachingStageTest();

        stageTest.setChapterList(chapterList);

        stageTest.setSectionList(sectionList);

        conditions.add(new SelectResCondition(6, "章节", 4));
        conditions.add(new SelectResCondition(5, stageTest, 4));
        // Swaps the adapter's contents for this list; the chapter header and chapter block were
        // appended last, so they appear at the bottom.
        adapter.replaceData(conditions);

        // When no user id has been stored, the empty-string default is sent to the presenter. The
        // cast assumes the stored value is a String.
        String userId = (String) SPUtils.get(mContext, "userId", "");


        // The result only arrives through the view callbacks above, which are all empty.
        mPresenter.getSchoolInfo(userId, GlobalToken.getToken(), "541");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_res_select_condition;
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so that the exit animation applies to this close: 0
        // means no enter animation for the screen revealed underneath.
        overridePendingTransition(0, R.anim.activity_close);
    }
}
