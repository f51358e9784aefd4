package com.zaltaza.wisdom.res;

import com.wbl.wisdom.R;

/**
 * The attribute arrays the app's custom views read with obtainStyledAttributes (what
 * R.styleable would hold). Each view reads its values by index, so each array lists its
 * attributes in that index order. obtainStyledAttributes needs the ids in ascending order: the
 * attributes are declared in res/values in this same order, and aapt numbers them in
 * declaration order.
 */
public final class StyleableIds {

    private StyleableIds() {
    }

    /**
     * ButtonCircleProgressBar: 0 progress ring width, 1 progress colour, 2 background ring width,
     * 3 background colour, 4 radius.
     */
    public static final int[] ButtonCircleProgressBar = {
            R.attr.circleProgressWidth,
            R.attr.circleProgressColor,
            R.attr.circleBackgroundWidth,
            R.attr.circleBackgroundColor,
            R.attr.circleRadius
    };

    /**
     * CustomPageTitleView: 0 show the left icon, 1 show the right icon, 2 left icon, 3 left
     * text, 4 right icon, 5 right text, 6 title.
     */
    public static final int[] CustomPageTitleView = {
            R.attr.showLeftIcon,
            R.attr.showRightIcon,
            R.attr.leftIcon,
            R.attr.leftText,
            R.attr.rightIcon,
            R.attr.rightText,
            R.attr.titleText
    };

    /**
     * ResSortWindowMember: 0 show the icon, 1 checked, 2 icon, 3 title.
     */
    public static final int[] ResSortWindowMember = {
            R.attr.sortIconVisible,
            R.attr.sortChecked,
            R.attr.sortIcon,
            R.attr.sortTitle
    };

    /**
     * StudentAttendanceView: 0 icon, 1 label, 2 count.
     */
    public static final int[] StudentAttendanceView = {
            R.attr.attendanceIcon,
            R.attr.attendanceContent,
            R.attr.attendanceNum
    };

    /**
     * TabBar_Main: 0 icon, 1 name.
     */
    public static final int[] TabBar_Attr = {
            R.attr.tabIcon,
            R.attr.tabName
    };
}
