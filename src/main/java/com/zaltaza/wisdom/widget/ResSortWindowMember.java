/*
 * Builds one sort option row from a layout holding a text label and an icon, reading its title,
 * icon resource, icon visibility and checked state from XML attributes. The constructor applies
 * those attributes and ends by calling setChecked, which switches the label between two color
 * resources and shows or hides the icon. The other setters change the label text, the label color
 * or the icon visibility directly. The views are looked up once in the constructor and used by
 * every setter.
 */
package com.zaltaza.wisdom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wbl.wisdom.R;

public class ResSortWindowMember extends RelativeLayout {

    private TextView sortLabel;
    private ImageView sortIcon;
    /**
     * Kept so setChecked can resolve color resources through ContextCompat.
     */
    private Context context;
    private CharSequence sortTitle;

    public ResSortWindowMember(Context context) {
        this(context, null);
    }

    public ResSortWindowMember(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
        this.context = context;
        //导入布局
        LayoutInflater.from(context).inflate(R.layout.layout_window_res_sort_member, this, true);
        //组件绑定
        sortLabel = (TextView) findViewById(R.id.tv_sort);
        sortIcon = (ImageView) findViewById(R.id.iv_sort);
        //解析属性
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ResSortWindowMember);
        sortTitle = typedArray.getText(R.styleable.ResSortWindowMember_sortTitle);
        // Falls back to the spinner_select mipmap when no sortIcon attribute is given, and the
        // image is applied only when sortIconVisible is true.
        int src = typedArray.getResourceId(R.styleable.ResSortWindowMember_sortIcon, R.mipmap.spinner_select);
        Boolean menberImgVisible = typedArray.getBoolean(R.styleable.ResSortWindowMember_sortIconVisible, false);
        Boolean ch = typedArray.getBoolean(R.styleable.ResSortWindowMember_sortChecked, false);
        //显示解析的属性
        if(sortTitle != null){
            sortLabel.setText(sortTitle);
        }
        if(!menberImgVisible){
            sortIcon.setVisibility(View.GONE);
        }else{
            sortIcon.setVisibility(View.VISIBLE);
            sortIcon.setImageResource(src);
        }
        // Runs after the visibility step above, so the icon's final visibility follows
        // sortChecked: an unchecked member hides the icon even when sortIconVisible is true.
        if (ch) {
            this.setChecked(true);
        } else {
            this.setChecked(false);
        }
        typedArray.recycle(); //回收属性数组
    }

    /**
     * 设置icon 选中切换
     * @param checked
     */
    public void setChecked(boolean checked){
        if(checked){
            sortLabel.setTextColor(ContextCompat.getColor(context, R.color.window_res_sort_checked));
            sortIcon.setVisibility(View.VISIBLE);
        }else{
            sortLabel.setTextColor(ContextCompat.getColor(context ,R.color.window_res_sort_checked_false));
            sortIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 设置 title
     * @param cl
     */
    public void setTvSort(CharSequence cl){
        // A null title is ignored and the current text stays, while an empty string is still
        // applied.
        if(cl != null){
            sortLabel.setText(cl);
        }
    }

    /**
     * 设置title color
     * @param color
     */
    public void setTvSortColor(int color){
        sortLabel.setTextColor(color);
    }

    /**
     * 设置图标显隐
     * @param v
     */
    public void setSortImgVisible(int v){
        sortIcon.setVisibility(v);
    }
}
