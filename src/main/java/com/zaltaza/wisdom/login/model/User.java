/*
 * Read-only holder of the signed-in user as the login returns it: no setters or constructors are
 * declared, and each getter returns its field as stored. Besides the flat strings, it nests one
 * list of CourseListBean entries, each tying a GradeMapBean, ClassMapBean and CourseMapBean
 * together, so the user's class or course for a given grade is read by walking that list.
 */
package com.zaltaza.wisdom.login.model;

import java.util.List;

/**
 * The signed-in user as the login answers it: account, roles ("1" school, "2" parent, "3" teacher,
 * comma separated), profile, token, and the grade, class and course of each course entry.
 * perfect "0" means the profile is not complete yet.
 */
public class User {

    private String userId;
    private String token;
    private String account;
    private String accountID;
    private String password;
    private String name;
    private String sex;
    private String photo;
    /**
     * May list several role codes, so a role test has to split on commas: for "2,3", equals("3")
     * is false, while splitting finds "3".
     */
    private String roleId;
    private String roleName;
    private String dutyId;
    private String dutyName;
    private String organizationId;
    private String documentType;
    private String documentNumber;
    private String birthday;
    private String nativePlace;
    private String phoneNumber;
    private String email;
    private String studentName;
    /**
     * Kept as a string; "0".equals(perfect) tests for an incomplete profile and also gives false
     * when the field is null.
     */
    private String perfect;
    /**
     * Each entry is one combination of grade, class and course; getCourseList returns this same
     * list, not a copy, so changes made to the returned list show up here.
     */
    private List<CourseListBean> courseList;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }

    public String getAccountID() {
        return accountID;
    }

    public String getPassword() {
        return password;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getDutyId() {
        return dutyId;
    }

    public String getDutyName() {
        return dutyName;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getPerfect() {
        return perfect;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    /**
     * One course entry of the user: its grade, class and course.
     */
    public static class CourseListBean {

        private GradeMapBean gradeMap;
        private ClassMapBean classMap;
        private CourseMapBean courseMap;

        public GradeMapBean getGradeMap() {
            return gradeMap;
        }

        public ClassMapBean getClassMap() {
            return classMap;
        }

        public CourseMapBean getCourseMap() {
            return courseMap;
        }

        public static class GradeMapBean {

            /**
             * The grade is identified by gradeLevel, whereas classes and courses carry an id.
             */
            private String gradeLevel;
            private String name;

            public String getGradeLevel() {
                return gradeLevel;
            }

            public String getName() {
                return name;
            }
        }

        public static class ClassMapBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class CourseMapBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
