/*
 * Builds a popup whose content is an inflated layout holding a RecyclerView spaced by an item
 * decoration; the constructor inflates it and finds the list, then initPopup sets size and touch
 * behaviour.
 */
package com.zaltaza.wisdom.home.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zaltaza.wisdom.utils.SpaceItemDecoration;
import com.wbl.wisdom.R;

public class ChooseChildPopup extends PopupWindow {

    RecyclerView childList;
    private View             contentView;
    
    public ChooseChildPopup(Context context) {
        contentView=((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_home_choosechild,null);
        childList=(RecyclerView)contentView.findViewById(R.id.chooseChild);
        childList.addItemDecoration(new SpaceItemDecoration(10));
        initPopup();
    }
    
    public void initPopup()
    {
        setContentView(contentView);
        // setWidth takes raw pixels, so the popup's physical width varies with screen density,
        // while height follows the content.
        setWidth(330);
        setHeight( ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }
}
