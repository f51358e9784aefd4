/*
 * Lists ClassList.StudentListBean entries that share a name, each with an editable remark field.
 * Edits are written back into the bound student through a TextWatcher. Each EditText carries its
 * current watcher as a tag under R.id.et_remark, so binding a recycled row can detach the watcher
 * from the previous student before new text is set.
 */
package com.zaltaza.wisdom.mine.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.mine.model.ClassList;
import com.wbl.wisdom.R;

import java.util.List;

public class InviteSameNameAdapter extends BaseQuickAdapter {

    public InviteSameNameAdapter(@Nullable List<ClassList.StudentListBean> data) {
        super(R.layout.item_invite_tips_same_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ClassList.StudentListBean student = (ClassList.StudentListBean) item;
        bindItem(helper, student);
    }

    protected void bindItem(BaseViewHolder helper, ClassList.StudentListBean student) {
        EditText et_remark = helper.getView(R.id.et_remark);
        // The watcher is stored under the view's own id as tag key, which keeps it apart from any
        // other tag on the view.
        Object oldWatcher = et_remark.getTag(R.id.et_remark);
        if (oldWatcher instanceof TextWatcher) {
            // This must happen before setText below, or filling in this row's text would fire the
            // old watcher and overwrite the previous student's remark.
            et_remark.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        helper.setText(R.id.tv_name, student.getName() + "：")
                .setText(R.id.tv_account, student.getAccountID())
                .setText(R.id.et_remark, TextUtils.isEmpty(student.getRemark())?"":student.getRemark());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is added only after the text is set, so the initial fill does not
                // call setRemark; only later edits reach the student object.
                student.setRemark(s.toString());
            }
        };
        et_remark.addTextChangedListener(watcher);
        et_remark.setTag(R.id.et_remark, watcher);
    }
}
