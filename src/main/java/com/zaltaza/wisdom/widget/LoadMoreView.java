package com.zaltaza.wisdom.widget;

/**
 * The load-more row of the star and activity lists: the same row as CommonLoadMoreView.
 */
public class LoadMoreView extends CommonLoadMoreView {
}
