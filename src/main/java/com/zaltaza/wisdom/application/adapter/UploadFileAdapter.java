/*
 * Shows files to upload, each row with a type icon, name and checkbox. Each getMyView call
 * inflates a fresh row and binds it through ButterKnife. It then sets the icon from the entry's
 * type code and the checkbox from checkStates. setCheckStates, directly or through refresh, must
 * run before the first bind, because binding reads checkStates by position.
 */
package com.zaltaza.wisdom.application.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltaza.wisdom.application.model.UploadFile;
import com.zaltaza.wisdom.base.MyBaseAdapter;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.utils.TypeBySuffix;
import com.wbl.wisdom.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 上传文件列表 */
public class UploadFileAdapter extends MyBaseAdapter<UploadFile> {

    private List<UploadFile> files;
    public HashMap<Integer, Boolean> checkStates; // 选中状态集合
    /**
     * setCheckStates copies these positions into checkStates, and refresh then discards them.
     */
    public List<Integer> selectedPositions; // 选中的item的position集合
    private Context context;

    public UploadFileAdapter(Context context, List<UploadFile> data) {
        super(context, data);
        this.context = context;
        files = data;
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent, List<UploadFile> data, LayoutInflater inflater) {

        // A new row is inflated on every call, so convertView is never reused and each row gets
        // its own holder and tag.
        convertView = inflater.inflate(R.layout.item_upload_file,parent,false);
        UploadViewHolder viewHolder = new UploadViewHolder(convertView);
        convertView.setTag(viewHolder);

        UploadFile entity = data.get(position);
        entity.getName();
        entity.getPath();
        entity.getType();

        CommonUtil.setTextViewData(viewHolder.tv_name,entity.getName());
        bindItemView(viewHolder.checkBox,viewHolder.iv_type,entity,position);
        return convertView;
    }

    private void bindItemView(CheckBox checkBox, ImageView iv_type, UploadFile entity, int position) {
        int type = entity.getType();
        // A FOLDER row's checkbox is hidden, so it cannot be selected.
        if(TypeBySuffix.FOLDER == type){ // 文件夹
            checkBox.setVisibility(View.GONE);
            iv_type.setImageResource(R.mipmap.pt_icon_wjj);
        }else{
            if(4 == type){ // word
                iv_type.setImageResource(R.mipmap.word);
            }else if(5 == type){ // excel
                iv_type.setImageResource(R.mipmap.excel);
            }else if(6 == type){ // ppt
                iv_type.setImageResource(R.mipmap.ppt);
            }else if(8 == type){ // pdf
                iv_type.setImageResource(R.mipmap.pdf);
            }else if(7 == type){ // txt
                iv_type.setImageResource(R.mipmap.txt);
            }else if(3 == type){ // 图片
                // Path and name are concatenated, so the path must end with a separator. Glide
                // loads the file only if it exists; otherwise the icon keeps the layout's default.
                String imgPath = entity.getPath()+entity.getName();
                if(new File(imgPath).exists())
                    GlideUtil.loadImg(context,imgPath,iv_type);
            }else if(1 == type){ // 视频
                iv_type.setImageResource(R.mipmap.video);
            }else{ // 其他
                iv_type.setImageResource(R.mipmap.pt_icon_qita);
            }

            checkBox.setVisibility(View.VISIBLE);
        }
        // Runs for folders too, so every position needs a checkStates entry even though a folder's
        // checkbox stays hidden.
        boolean isChecked = checkStates.get(position);
        checkBox.setChecked(isChecked);
    }

    /**
     *设置所有item选中状态标示为false
     *如果有之前选中的为true
     */
    public void setCheckStates(int size) {
        if (checkStates == null) {
            checkStates = new HashMap<>();
            for (int i = 0; i < size; i++) {
                checkStates.put(i, false);
            }
        } else {
            // Resets each index below size to false and re-marks those listed in
            // selectedPositions; size 4 with selection [1, 3] yields {0:false, 1:true, 2:false,
            // 3:true}. Entries at size or above are left as they were.
            for (int i = 0; i < size; i++) {
                checkStates.put(i, false);
                int size2 = selectedPositions.size();
                for (int j = 0; j < size2; j++) {
                    int index = selectedPositions.get(j);
                    if (i == index) {
                        checkStates.put(i, true);
                    }
                }
            }
        }
    }

    /** 清空已经选中了的item的集合（即selectedPositions集合） */
    public void clearSelection() {
        selectedPositions = new ArrayList<>();
    }

    /** 刷新 */
    public void refresh() {
        // Rebuilt before clearSelection empties the selection, so rows selected now stay checked
        // after the refresh.
        setCheckStates(getmDatas().size());
        clearSelection();
        notifyDataSetChanged();
    }

    /** 获取文件数量 */
    public int getFileCount(){
        // Counts the list given to the constructor, held by reference, so folders are included in
        // the count.
        return files.size();
    }

    static class UploadViewHolder{
        @BindView(R.id.iv_fileType)
        ImageView iv_type;
        @BindView(R.id.tv_filename)
        TextView tv_name;
        @BindView(R.id.ck_selected)
        CheckBox checkBox;

        public UploadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
