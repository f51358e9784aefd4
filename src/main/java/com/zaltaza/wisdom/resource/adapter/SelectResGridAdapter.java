/*
 * Shows a list of strings, such as chapter or section names, one per cell. MyBaseAdapter calls
 * getMyView, which inflates the cell, binds a ViewHolder through ButterKnife, tags the view with
 * it and sets the cell text to datas.get(position).
 */
package com.zaltaza.wisdom.resource.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltaza.wisdom.base.MyBaseAdapter;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 在资源分类界面，加载试题章节的gridView的适配器
 */
public class SelectResGridAdapter extends MyBaseAdapter<String> {


    public SelectResGridAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent, List<String> datas, LayoutInflater inflater) {
        // Each call inflates a new view, and convertView is never reused.
        View view = inflater.inflate(R.layout.item_item_res_condition_select, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        holder.tvCondition.setText(datas.get(position));
        return view;
    }


    static class ViewHolder{
        @BindView(R.id.tv_condition)
        TextView tvCondition;
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
