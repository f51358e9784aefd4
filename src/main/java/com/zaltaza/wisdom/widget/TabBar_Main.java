/*
 * Builds a tab item holding an icon and a name from a layout. The constructor reads tabName and
 * tabIcon from XML, and onFinishInflate applies them. onFinishInflate runs only when the tab
 * itself is inflated from XML, so values set in XML appear at that point. setName and setIcon can
 * change the views at any later time.
 */
package com.zaltaza.wisdom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wbl.wisdom.R;

/**
 * 自定义tabbar
 */

public class TabBar_Main extends LinearLayout {

    /**
     * Keeps the XML values until they are applied in onFinishInflate.
     */
    private String name;
    private Drawable icon;
    private TextView nameView;
    private ImageView iconView;

    public TabBar_Main(Context context) {
        this(context,null);
    }

    public TabBar_Main(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        //导入布局
        LayoutInflater.from(context).inflate(R.layout.widget_tabbar_main, this, true);
        //组件绑定
        iconView = (ImageView) findViewById(R.id.icon_tabbar);
        nameView = (TextView) findViewById(R.id.name_tabbar);
        //获取XML写值
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TabBar_Attr);
        // getString returns null when tabName is absent, and onFinishInflate then skips setName,
        // leaving the layout's own text.
        name = typedArray.getString(R.styleable.TabBar_Attr_tabName);
        icon = typedArray.getDrawable(R.styleable.TabBar_Attr_tabIcon);
        //回收
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //组件绑定
        iconView = (ImageView) findViewById(R.id.icon_tabbar);
        nameView = (TextView) findViewById(R.id.name_tabbar);

        if(!TextUtils.isEmpty(name)){
            this.setName(name);
        }
        if(icon != null){
            this.setIcon(icon);
        }
    }

    /**
     *  设置 TAB name
     * @param n
     */
    public void setName(String n){
        nameView.setText(n);
    }

    /**
     *  设置 TAB icon
     * @param i
     */
    public void setIcon(Drawable i) {
        iconView.setImageDrawable(i);
    }
}
