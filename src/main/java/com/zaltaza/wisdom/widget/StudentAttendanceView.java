/*
 * Shows a sign-in summary row with a title, a count and an icon, filled from XML attributes when
 * inflated; setNum later replaces the count.
 */
package com.zaltaza.wisdom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.wbl.wisdom.R;

/**
* 学生 上课签到 组件
**/
public class StudentAttendanceView extends android.support.constraint.ConstraintLayout {

    private TextView numView;                  // 签到人数
    private TextView contentView;                  // 签到标题
    private ImageView styleIcon;                  // 图标

    public StudentAttendanceView(Context context) {
        this(context, null);
    }

    public StudentAttendanceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        //导入布局
        inflate(context,R.layout.view_student_attendance,this);
        //组件绑定
        contentView = (TextView) findViewById(R.id.tvContent);
        numView = (TextView) findViewById(R.id.tvNum);
        styleIcon = (ImageView) findViewById(R.id.ivStyle);
        //获取xmL值
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.StudentAttendanceView);
        CharSequence content =  typedArray.getText(R.styleable.StudentAttendanceView_attendanceContent);
        CharSequence num =  typedArray.getText(R.styleable.StudentAttendanceView_attendanceNum);
        // Defaults to resource id 0 when attendanceIcon is missing, and that 0 is still passed to
        // setImageResource below, which leaves the image empty.
        int src = typedArray.getResourceId(R.styleable.StudentAttendanceView_attendanceIcon, 0);

        //显示解析属性
        if(!TextUtils.isEmpty(content)){
            contentView.setText(content);
        }
        if(!TextUtils.isEmpty(num)){
            numView.setText(num);
        }
        styleIcon.setImageResource(src);
        //回收
        typedArray.recycle();
    }

    /**
     * 外部调用 设置签到总人数
     * @param num
     */
    public void setNum(String num) {
        // Replaces the count unconditionally, unlike the constructor, so null or empty input
        // clears it.
        numView.setText(num);
    }
}
