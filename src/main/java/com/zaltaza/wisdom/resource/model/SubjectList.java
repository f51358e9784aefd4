package com.zaltaza.wisdom.resource.model;

import java.util.List;

/**
 * The subject list page: a page of subjects (3 a page), each with its sub-subjects.
 */
public class SubjectList {

    private SubjectListBean subjectList;

    public SubjectListBean getSubjectList() {
        return subjectList;
    }

    /**
     * The page of subjects.
     */
    public static class SubjectListBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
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
    }
}
