package com.zaltaza.wisdom.mine.model;

/**
 * Tells the picture grid of a new talk how many pictures are chosen so far.
 */
public interface ISelectSize {

    int onSelectSize();
}
