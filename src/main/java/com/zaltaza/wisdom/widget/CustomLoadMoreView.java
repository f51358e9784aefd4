package com.zaltaza.wisdom.widget;

/**
 * The load-more row of the app's BaseQuickAdapter lists: the same row as CommonLoadMoreView.
 */
public class CustomLoadMoreView extends CommonLoadMoreView {
}
