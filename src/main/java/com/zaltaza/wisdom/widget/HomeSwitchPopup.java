/*
 * Drop-down list for switching between classes. The given MyClass list is shown in a RecyclerView
 * through HomeSwitchAdapter, and tapping a row reports its position to OnItemSelectListener. The
 * popup does not close itself when a row is selected. Because focus, outside touch and a
 * background are set, an outside tap closes it.
 */
package com.zaltaza.wisdom.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.announcement.model.MyClass;
import com.zaltaza.wisdom.home.adapter.HomeSwitchAdapter;
import com.wbl.wisdom.R;

import java.util.List;

public class HomeSwitchPopup extends PopupWindow {

    private View contentView;
    public RecyclerView recyclerView;
    private HomeSwitchAdapter adapter;
    private OnItemSelectListener itemSelectListener;

    public HomeSwitchPopup(Context context, List<MyClass> list){
        super(context);

        contentView= LayoutInflater.from(context).inflate(R.layout.window_home_switch,null);
        recyclerView= (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The positions reported below come from this adapter, which is built on the list the
        // caller passed in.
        adapter=new HomeSwitchAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks made before a listener is set are dropped instead of failing.
                if (itemSelectListener!=null){
                    itemSelectListener.onItemSelect(position);
                }
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public interface OnItemSelectListener{
        /**
         * Receives the adapter position of the tapped row, for example 0 for the first class in
         * the list.
         */
        void onItemSelect(int pos);
    }
}
