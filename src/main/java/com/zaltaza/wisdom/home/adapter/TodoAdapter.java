package com.zaltaza.wisdom.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.home.model.TodoEntity;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 待办事项
 */

public class TodoAdapter extends BaseQuickAdapter<TodoEntity.RowsBean, BaseViewHolder> {

    /**
     * The parameter is a raw List, so the compiler cannot check its elements. It must hold
     * RowsBean items for convert to receive them.
     */
    public TodoAdapter(@Nullable List data) {
        super(R.layout.item_home_todo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TodoEntity.RowsBean item) {
        bindTodo(helper,item);
    }

    protected void bindTodo(BaseViewHolder helper, TodoEntity.RowsBean item) {
        helper.setText(R.id.tv_title,item.getTitle())
            .setText(R.id.tv_time,item.getSendTime());
    }
}
