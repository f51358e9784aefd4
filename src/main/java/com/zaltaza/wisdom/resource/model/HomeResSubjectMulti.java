/*
 * Describes one cell of the subject grid: itemType picks the layout, and spanSize is how many of
 * the grid's columns the cell covers. Each constructor fills at most one payload and leaves the
 * others null. Only generalSubjectListBean can be replaced after construction.
 */
package com.zaltaza.wisdom.resource.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A row of the subject (专题) list, on a 2-column grid: 1 a horizontal list of sub-subjects,
 * 2 a resource, 3 a section title, 4 a divider, 5 a sub-subject title (with "more" when moreShow),
 * 6 the "see more" row. spanSize is its width in columns.
 */
public class HomeResSubjectMulti implements MultiItemEntity {

    private int itemType;

    /**
     * On the 2-column grid, 2 makes the cell fill a whole row and 1 fills half of it; two resource
     * cells of span 1 share one row.
     */
    private int spanSize;

    private String section;

    private boolean moreShow;

    private List<SonResSubject> sonResSubjectList;

    private SonResSubject subjectSection;

    private NewResource generalSubjectListBean;

    /**
     * Builds a row with no payload at all, which carries only its type and its width.
     */
    public HomeResSubjectMulti(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    /**
     * It takes the same arguments as the SonResSubject constructor below, except for the type of
     * the second one, so a bare null in that place does not compile.
     */
    public HomeResSubjectMulti(int itemType, String section, int spanSize, boolean moreShow) {
        this.itemType = itemType;
        this.section = section;
        this.spanSize = spanSize;
        this.moreShow = moreShow;
    }

    public HomeResSubjectMulti(int itemType, List<SonResSubject> sonResSubjectList, int spanSize) {
        this.itemType = itemType;
        this.sonResSubjectList = sonResSubjectList;
        this.spanSize = spanSize;
    }

    /**
     * moreShow is stored only by this constructor and the String one; the others leave it false.
     */
    public HomeResSubjectMulti(int itemType, SonResSubject subjectSection, int spanSize, boolean moreShow) {
        this.itemType = itemType;
        this.subjectSection = subjectSection;
        this.spanSize = spanSize;
        this.moreShow = moreShow;
    }

    public HomeResSubjectMulti(int itemType, NewResource generalSubjectListBean, int spanSize) {
        this.itemType = itemType;
        this.generalSubjectListBean = generalSubjectListBean;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public String getSection() {
        return section;
    }

    public boolean isMoreShow() {
        return moreShow;
    }

    public List<SonResSubject> getSonResSubjectList() {
        return sonResSubjectList;
    }

    public SonResSubject getSubjectSection() {
        return subjectSection;
    }

    public NewResource getGeneralSubjectListBean() {
        return generalSubjectListBean;
    }

    public void setGeneralSubjectListBean(NewResource generalSubjectListBean) {
        this.generalSubjectListBean = generalSubjectListBean;
    }
}
