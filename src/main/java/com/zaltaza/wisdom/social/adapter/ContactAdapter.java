/*
 * Shows contacts grouped by the first character of getFirstLetter, with a letter header on the
 * first row of each group and no divider under its last row. Group bounds are found by linear
 * scans of mData on every bind. Tapping a row's call area opens the dialer for that contact's
 * number, using the position stored in the view's tag.
 */
package com.zaltaza.wisdom.social.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.social.model.Contact;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter<Contact.ConnectionListEntity, BaseViewHolder> implements View.OnClickListener {
    @Override
    protected void convert(BaseViewHolder helper, Contact.ConnectionListEntity item) {
        convertContact(helper, item);
    }

    public ContactAdapter(@Nullable List data) {
        super(R.layout.item_contact, data);

    }

    protected void convertContact(BaseViewHolder helper, Contact.ConnectionListEntity item) {
        int position = helper.getAdapterPosition();
        // The char is widened to int and compared with each item's first character by the scans
        // below.
        int sectionLetter = getSectionLetter(position);
        int firstPosition = firstPositionOfLetter(sectionLetter);
        CircleImageView ivProtrait = helper.getView(R.id.iv_portrait);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivCall = helper.getView(R.id.iv_call);
        RelativeLayout rlCall = helper.getView(R.id.rl_call);
        TextView tvSection = helper.getView(R.id.tv_section);
        View dividerLine = helper.getView(R.id.dividerLine);

        // 获取lastPostion
        int lastPosition = lastPositionOfLetter(sectionLetter);

        // Example: letters A, A, B give a header "A" at 0, no header at 1 and header "B" at 2;
        // rows 1 and 2 drop the divider as the last of their groups.
        if (position == firstPosition) {
            tvSection.setVisibility(View.VISIBLE);
            tvSection.setText(mData.get(position).getFirstLetter());
        } else {
            tvSection.setVisibility(View.GONE);
        }
        if (position == lastPosition) {
            dividerLine.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
        }
        CommonUtil.setTextViewData(tvName, item.getName());

        String photo = item.getPhoto();
        // The position tag lets onClick find the contact; the adapter itself is the click listener
        // for every row.
        rlCall.setTag(position);
        // The tag is set just before loadPhoto, so the stored URL always matches the one passed
        // in.
        ivProtrait.setTag(R.id.img_position, photo);
        ivProtrait.setTag(R.id.person_position, position);
        loadPhoto(ivProtrait, photo);
        rlCall.setOnClickListener(this);

    }



    private void loadPhoto(final ImageView view, String url) {

        Object tag = view.getTag(R.id.img_position);
        String oldUrl = "";
        if (tag != null) {
            oldUrl = (String) tag;
        }
        // Since the tag equals url, the placeholder is drawn only when the photo is null or empty;
        // isEmpty short-circuits, so url.equals is never reached for a null url. Otherwise the
        // photo loads through GlideUtil.
        if (TextUtils.isEmpty(oldUrl) || !url.equals(oldUrl)) {
            Glide.with(mContext)
                    .load(R.mipmap.ic_launcher)
                    .into(view);

        } else {
            GlideUtil.loadImg(mContext, url, view);

        }


    }


    /**
     * Returns -1 when no item starts with c; each call scans from the start of the list.
     */
    public int firstPositionOfLetter(int c) {
        for (int i = 0; i < mData.size(); i++) {
            if ((mData.get(i).getFirstLetter().charAt(0)) == c) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scans the whole list and keeps the last match, or -1 if there is none.
     */
    public int lastPositionOfLetter(int c) {
        int lastPosition = -1;
        for (int i = 0; i < mData.size(); i++) {
            if ((mData.get(i).getFirstLetter().charAt(0)) == c) {
                lastPosition = i;
            }
        }
        return lastPosition;
    }

    public int getSectionLetter(int position) {
        // getFirstLetter must be non-empty, or charAt(0) throws.
        return mData.get(position).getFirstLetter().charAt(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_call) {
            int position = (int) v.getTag();
            Intent phoneIntent = new Intent("android.intent.action.DIAL");
            // A null or empty number shows a toast instead of launching the dialer.
            if (!TextUtils.isEmpty(mData.get(position).getPhoneNumber())) {
                phoneIntent.setData(Uri.parse("tel:" + mData.get(position).getPhoneNumber()));
                mContext.startActivity(phoneIntent);
            }else {
                ToastUtils.show("电话号码为空");
            }

        }
    }
}
