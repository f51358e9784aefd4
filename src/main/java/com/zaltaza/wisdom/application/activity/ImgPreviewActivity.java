/*
 * Full-screen image viewer. The caller puts a list of image strings and a start index in the
 * intent extras, and initView reads them, shows an index/count title and fills a ViewPager with
 * one page per image, opening at that index. A page-change listener keeps the title in step as the
 * user swipes and is removed when the activity is destroyed. The left title button closes the
 * screen.
 */
package com.zaltaza.wisdom.application.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zaltaza.wisdom.application.adapter.ImgPreviewAdapter;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;
import com.youth.banner.transformer.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class ImgPreviewActivity extends BaseCommonActivity{
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.vp)
    ViewPager vp;
    private List<String> images;
    private int position;
    /**
     * A caller building the intent must use these keys: a string ArrayList under IMAGES_KEY and an
     * int under POSITION_KEY.
     */
    public final static String IMAGES_KEY = "KEY_IMAGES";
    public final static String POSITION_KEY = "KEY_POSITION";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_img_preview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent=getIntent();
        if (intent!=null){
            Bundle bundle=intent.getExtras();
            if (bundle!=null){
                images=bundle.getStringArrayList(IMAGES_KEY);
                // getInt yields 0 when the key is absent, so the pager then opens on the first
                // image.
                position=bundle.getInt(POSITION_KEY);
            }
        }
        // position+1 is added as numbers before the string join, so position 2 with 5 images reads
        // "3/5".
        customTitle.setTitle(position+1+"/"+images.size());
        setupPager();
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    private void setupPager() {
        // The adapter takes a List<Object>, so the strings are copied into a new list of that
        // type.
        List<Object> objectList = new ArrayList<>();
        objectList.addAll(images);
        final ImgPreviewAdapter adapter = new ImgPreviewAdapter(mContext, objectList);
        vp.setAdapter(adapter);
        // Passing true reverses the drawing order of the pages while the depth animation runs.
        vp.setPageTransformer(true,new DepthPageTransformer());
        vp.addOnPageChangeListener(pageChangeListener);
        vp.setCurrentItem(position);
    }
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int positon, float positionOffset, int positionOffsetPx) {

        }

        @Override
        public void onPageSelected(int position) {
            if (vp != null) {
                vp.setCurrentItem(position);
                customTitle.setTitle(position+1+"/"+images.size());
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        detachPageListener();
    }
    /**
     * Removes the same listener instance that setupPager added, so the pager no longer holds a
     * callback into this activity.
     */
    private void detachPageListener(){
        vp.removeOnPageChangeListener(pageChangeListener);
    }
}
