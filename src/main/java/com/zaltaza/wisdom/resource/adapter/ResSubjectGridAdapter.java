/*
 * Supplies the cells of a grid of ResSubjectVideo items. MyBaseAdapter holds the list and calls
 * getMyView for each cell; getMyView inflates the cell layout, binds a ViewHolder to it and keeps
 * the holder as the view's tag.
 */
package com.zaltaza.wisdom.resource.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltaza.wisdom.base.MyBaseAdapter;
import com.zaltaza.wisdom.resource.model.ResSubjectVideo;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 学科制-专题资源的gridView的adapter
 */
public class ResSubjectGridAdapter extends MyBaseAdapter<ResSubjectVideo> {

    public ResSubjectGridAdapter(Context context, List<ResSubjectVideo> datas) {
        super(context, datas);
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent, List<ResSubjectVideo> datas,LayoutInflater inflater) {
        // convertView is ignored, so every call inflates a new view instead of recycling one.
        View view = inflater.inflate(R.layout.item_item_res_subject_video, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);

        return view;
    }

    static class  ViewHolder{
        @BindView(R.id.iv_video)
        ImageView ivVedio;
        @BindView(R.id.tv_videoName)
        TextView tvVideoName;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
