/*
 * Shows class rows with a checkbox each and keeps their check states outside the views, in
 * checkedStates keyed by adapter position. checkedPositions lists positions that should start
 * checked. initCheckedStates builds the map, and resetChecked applies that list and then empties
 * it. The map must be filled before any row binds.
 */
package com.zaltaza.wisdom.announcement.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.announcement.model.ChooseClass;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseClassAdapter  extends BaseQuickAdapter {

    public HashMap<Integer,Boolean> checkedStates;
    public List<Integer> checkedPositions=new ArrayList<>();//记录有初始值班级的位置


    public ChooseClassAdapter(@Nullable List data) {
        super(R.layout.item_notice_common,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindClass(helper, (ChooseClass.ClassInfoBean) item);
    }

    protected void bindClass(BaseViewHolder helper, ChooseClass.ClassInfoBean bean){
        CheckBox checkBox=(CheckBox) helper.getView(R.id.selectRange_CheckBox);
        helper.setText(R.id.selectRange_CheckBox, bean.getGradeName() + bean.getClassName() + "家长");
        // The map value is unboxed, so every bound position needs an entry.
        checkBox.setChecked(checkedStates.get(helper.getAdapterPosition()));

    }

    public void initCheckedStates(int num){
        // The first call ignores checkedPositions and marks all num positions unchecked; later
        // calls check only the listed positions. Example: num 3 with checkedPositions [1] gives
        // {0:false, 1:true, 2:false}.
        if(checkedStates==null){
            checkedStates=new HashMap<>();
            for (int i=0;i<num;i++){
                checkedStates.put(i,false);
            }

        }else{
            for(int i=0;i<num;i++){
                checkedStates.put(i,false);
                int size=checkedPositions.size();
                for(int j=0;j<size;j++){
                    if(i==checkedPositions.get(j)){
                        checkedStates.put(i,true);
                    }
                }
            }
        }
    }
    public void clearCheckedPositions(){
        checkedPositions=new ArrayList<Integer>();
    }

    public void resetChecked(){
        // Because the map already exists at this point, this applies checkedPositions before they
        // are cleared.
        initCheckedStates(getItemCount());
        clearCheckedPositions();
        notifyDataSetChanged();
    }

}
