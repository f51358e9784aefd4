package com.zaltaza.wisdom.home.model;

/**
 * Today's homework of one subject for a class (zy/static/today/task): the subject's icon and a
 * line of text.
 */
public class HomeWorkCondition {

    private String image;
    private String info;

    public String getImage() {
        return image;
    }

    public String getInfo() {
        return info;
    }
}
