/*
 * Renders the home resource list from ResourceSubjectMulti rows of four view types. Subject
 * section titles, two resource-card layouts, and a single-image subject banner each pick their own
 * branch in convert. Resource cards load thumbnails through Glide with one shared RequestOptions.
 * Banners use the nested GlideImageLoader and report taps through the adapter's child-click
 * mechanism.
 */
package com.zaltaza.wisdom.resource.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.model.HomeResourceSubject;
import com.zaltaza.wisdom.resource.model.ResourceSubjectMulti;
import com.wbl.wisdom.R;
import com.willy.ratingbar.ScaleRatingBar;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页资源库Adapter
 */

public class HomeResourceAdapter extends BaseMultiItemQuickAdapter<ResourceSubjectMulti,BaseViewHolder> {
    /**
     * Built once in the constructor and reused for every card. It center-crops, skips animation,
     * allows the memory cache and disables the disk cache.
     */
    private RequestOptions requestOptions;

    public HomeResourceAdapter(List data) {
        super(data);
        requestOptions = new RequestOptions().centerCrop().dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE);
        addItemType(4, R.layout.item_resource_section);
        // Types 1 and 2 use different layouts but share the view ids bound in convert, so one
        // branch serves both.
        addItemType(1, R.layout.item_resource_area);
        // Type 4 is a section title and type 3 is the subject banner.
        addItemType(3,R.layout.item_resource_img);
        addItemType(2,R.layout.item_resource_area2);

    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceSubjectMulti item) {
        switch (helper.getItemViewType()) {
            case 4:
                helper.setText(R.id.tv_subjectName,item.getSubjectSection().getSection());
                break;
            case 1:
            case 2:
                HomeResourceSubject.ResourceInfoBean resourceInfo = item.getResourceInfo();

                ImageView img = helper.getView(R.id.iv_img);
                Glide.with(mContext)
                        .load(resourceInfo.getImg())
                        .apply(requestOptions)
                        .into(img);
                helper.setText(R.id.tv_name,resourceInfo.getResourceName());
                helper.setText(R.id.tv_uploader,"上传者："+resourceInfo.getUploader());
                helper.setText(R.id.tv_browseCount,"浏览量："+resourceInfo.getBrowseCount());
                ScaleRatingBar simpleRatingBar = helper.getView(R.id.simpleRatingBar);
                // The score arrives as a string and must be numeric, such as "4.5"; parseFloat
                // throws on null or non-numeric text.
                simpleRatingBar.setRating(Float.parseFloat(resourceInfo.getScore()));
                break;
            case 3:
                HomeResourceSubject resourceSubject = item.getResourceSubject();
                // The banner gets exactly one image and one title, both taken from the subject.
                ArrayList<String> urls = new ArrayList<>();
                ArrayList<String> titles = new ArrayList<>();

                Banner bannerSubject = helper.getView(R.id.iv_subjectBanner);
                bannerSubject.setBannerStyle(3);
                String type2Url = resourceSubject.getType2Url();
                String subjectName = resourceSubject.getSubjectName();
                urls.add(type2Url);
                titles.add(subjectName);
                bannerSubject.setImages(urls);
                bannerSubject.setBannerTitles(titles);
                // Banner images go through GlideImageLoader rather than Glide directly.
                bannerSubject.setImageLoader(new GlideImageLoader());
                bannerSubject.start();
                // Registering the banner as a child-click view sends its taps to the adapter's
                // child-click listener, with this row's position.
                helper.addOnClickListener(R.id.iv_subjectBanner);
                break;

        }

    }


    /**
     * Adapts the banner library's ImageLoader to Glide. It assumes the banner always passes an
     * ImageView, since the view is cast without a check.
     */
    static class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            loadInto(context, path, (ImageView) imageView);
        }

        public void loadInto(Context context, Object path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    }

}
