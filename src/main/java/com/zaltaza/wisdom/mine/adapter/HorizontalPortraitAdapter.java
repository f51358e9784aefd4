/*
 * Supplies member portrait views for a horizontal list, with BaseAdapter-style methods written on
 * a plain class. getView inflates item_horizontal_member once per recycled view, keeps the image
 * in a ViewHolder stored as the view's tag, and loads each portrait through GlideUtil. The
 * portraits list passed to the constructor is kept as given and read on every call.
 */
package com.zaltaza.wisdom.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltaza.wisdom.base.HorizontalPortraitModel;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 小组成员adapter
 */

public class HorizontalPortraitAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<HorizontalPortraitModel> portraits;


    public HorizontalPortraitAdapter(Context context, List<HorizontalPortraitModel> userInfos) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.portraits = userInfos;
    }

    public int getCount() {
        return portraits.size();
    }


    public Object getItem(int position) {
        return portraits.get(position);
    }


    public long getItemId(int position) {
        // The item id is simply its position in the list.
        return position;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder is
        // read back from the tag set here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_horizontal_member, parent, false);

            holder.portrait = (CircleImageView) convertView.findViewById(R.id.civ_portrait);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //  头像
        GlideUtil.loadImg(context, portraits.get(position).getPortrait(), holder.portrait);
        return convertView;
    }

    /**
     * Loads an image only when the view's tag string matches userId. It returns early when that
     * tag is empty or null.
     */
    private void loadPortrait(CircleImageView img, String userId) {
        final CircleImageView userImg = img;
        final String tag = (String) userImg.getTag();
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (tag.equals(userId)) {
            GlideUtil.loadImg(context, userId, userImg);
        }
    }

    static class ViewHolder {
        CircleImageView portrait;
    }

}
