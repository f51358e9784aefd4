/*
 * Pages through images in a ViewPager. Each page is inflated on demand and its list object is
 * handed straight to Glide, so an entry may be anything Glide can load. The page view itself is
 * the key the pager tracks, which is why isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package com.zaltaza.wisdom.application.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.wbl.wisdom.R;

import java.util.List;

/** 查看照片 ViewPager适配器 */
public class ImgPreviewAdapter extends PagerAdapter {
    private List<Object> images;
    private Context context;

    public ImgPreviewAdapter(Context context, List<Object> images) {
        this.images = images;
        this.context = context;
    }
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater minflater = LayoutInflater.from(context);
        // Inflated without a parent; the view is attached to the container explicitly below.
        View view = minflater.inflate(R.layout.item_img_preview, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        Object obj = images.get(position);
        Glide.with(context).load(obj).into(imageView);
        // Index 0 inserts the page before the container's existing children.
        container.addView(view, 0);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
