package com.zaltaza.wisdom.resource.model;

import java.util.List;

/**
 * The subject (专题) page: the grade / course subjects with their sub-subjects, and a page of
 * sub-subjects with recommended resources (generalSubjectList, 3 a page).
 */
public class ResourceSubject {

    private List<RowsBean> subjectList;

    private GeneralSubjectListBean generalSubjectList;

    public List<RowsBean> getSubjectList() {
        return subjectList;
    }

    public GeneralSubjectListBean getGeneralSubjectList() {
        return generalSubjectList;
    }

    /**
     * A subject and its sub-subjects.
     */
    public static class RowsBean {

        private String subjectName;

        private List<SonResSubject> sonSubject;

        public String getSubjectName() {
            return subjectName;
        }

        public List<SonResSubject> getSonSubject() {
            return sonSubject;
        }
    }

    /**
     * The page of sub-subjects that carry resources.
     */
    public static class GeneralSubjectListBean {

        private List<SonResSubject> rows;

        public List<SonResSubject> getRows() {
            return rows;
        }
    }
}
