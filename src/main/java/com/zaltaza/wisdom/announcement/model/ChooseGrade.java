package com.zaltaza.wisdom.announcement.model;

import java.util.List;

/**
 * The grades of a school, as the grade picker receives them.
 */
public class ChooseGrade {

    private List<GradeDataBean> gradeData;

    public List<GradeDataBean> getGradeData() {
        return gradeData;
    }

    public void setGradeData(List<GradeDataBean> gradeData) {
        this.gradeData = gradeData;
    }

    /**
     * One grade: its level (the id the class list is asked for) and its name.
     */
    public static class GradeDataBean {

        private String gradeLever;
        private String gradeName;

        public String getGradeLever() {
            return gradeLever;
        }

        public void setGradeLever(String gradeLever) {
            this.gradeLever = gradeLever;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }
    }
}
