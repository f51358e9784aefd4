/*
 * Shows zones as rows, each with an image and a circle name. The parent MyBaseAdapter calls
 * getMyView with the position, the data list and an inflater. Each call inflates a row, binds its
 * views through ButterKnife in ViewHolder and fills them from the MyZone at that position.
 */
package com.zaltaza.wisdom.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.zaltaza.wisdom.base.MyBaseAdapter;
import com.zaltaza.wisdom.social.model.MyZone;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.List;

public class ZoneHeaderAdapter extends MyBaseAdapter<MyZone>{

    private Context context;

    private RequestOptions requestOptions;

    public ZoneHeaderAdapter(Context context, List<MyZone> data) {
        super(context, data);
        this.context = context;
        requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent,List<MyZone> data,LayoutInflater inflater) {
        // A new row is inflated on every call, and its holder is stored as the view's tag.
        View itemView= inflater.inflate(R.layout.item_zone_header,parent,false);
        ZoneHeaderAdapter.ViewHolder viewHolder=new ZoneHeaderAdapter.ViewHolder(itemView);
        itemView.setTag(viewHolder);
        MyZone item = data.get(position);
        String name = item.getCircleName();
        // A null circle name leaves the TextView empty, because TextView shows nothing for null
        // text.
        viewHolder.tvName.setText(name);
        GlideUtil.loadImg(context, item.getCircleHeadImg(), viewHolder.ivZone);
        return itemView;
    }

    static class ViewHolder{

        @BindView(R.id.iv_zone)
        ImageView ivZone;
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View view) {
            // Fills ivZone and tvName from view by their ids; both fields stay null until this
            // call.
            ButterKnife.bind(this,view);
        }

    }
}
