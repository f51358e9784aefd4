/*
 * Holds one class's details as plain fields with accessors: ids for the class, grade, course and
 * head, a student count, and lists of StudentsBean, TeachersBean and MastersBean. Nothing is
 * computed or checked; each getter returns the stored value and each setter overwrites it. Only
 * the nested beans implement Serializable; the outer class does not.
 */
package com.zaltaza.wisdom.zone.model;

import java.io.Serializable;
import java.util.List;

public class ClassInfoModel {

    /**
     * Primitive int fields such as this read 0 until set, so 0 cannot be told apart from a value
     * that was never assigned.
     */
    private int classId;
    private int classOrgId;
    /**
     * coursesIds is an untyped Object, separate from the int coursesId below, and the class never
     * keeps the two in step.
     */
    private Object coursesIds;
    private int coursesId;
    private String className;
    private int gradeId;
    /**
     * schoolId is an Object, unlike the int ids around it, so a caller must check its runtime type
     * before casting.
     */
    private Object schoolId;
    private String gradeName;
    private Object classCode;
    /**
     * isUniOrcoh is kept as a raw int; this class gives its values no meaning.
     */
    private int isUniOrcoh;
    private int classCategory;
    private Object createTime;
    private Object endTime;
    /**
     * A single int alongside the masters list; nothing links it to any MastersBean.masterId entry.
     */
    private int masterId;
    private Object masterName;
    /**
     * Stored independently rather than derived from students.size(), so the two can disagree.
     */
    private int classStudentNum;
    private Object classDutyId;
    private Object classDutyName;
    private int artsOrSciences;
    /**
     * Null until set, so code iterating it must check first.
     */
    private List<StudentsBean> students;
    private List<TeachersBean> teachers;
    private List<MastersBean> masters;


    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getClassOrgId() {
        return classOrgId;
    }

    public void setClassOrgId(int classOrgId) {
        this.classOrgId = classOrgId;
    }

    public Object getCoursesIds() {
        return coursesIds;
    }

    public void setCoursesIds(Object coursesIds) {
        this.coursesIds = coursesIds;
    }

    public int getCoursesId() {
        return coursesId;
    }

    public void setCoursesId(int coursesId) {
        this.coursesId = coursesId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public Object getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Object schoolId) {
        this.schoolId = schoolId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public Object getClassCode() {
        return classCode;
    }

    public void setClassCode(Object classCode) {
        this.classCode = classCode;
    }

    public int getIsUniOrcoh() {
        return isUniOrcoh;
    }

    public void setIsUniOrcoh(int isUniOrcoh) {
        this.isUniOrcoh = isUniOrcoh;
    }

    public int getClassCategory() {
        return classCategory;
    }

    public void setClassCategory(int classCategory) {
        this.classCategory = classCategory;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public int getMasterId() {
        return masterId;
    }

    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }

    public Object getMasterName() {
        return masterName;
    }

    public void setMasterName(Object masterName) {
        this.masterName = masterName;
    }

    public int getClassStudentNum() {
        return classStudentNum;
    }

    public void setClassStudentNum(int classStudentNum) {
        this.classStudentNum = classStudentNum;
    }

    public Object getClassDutyId() {
        return classDutyId;
    }

    public void setClassDutyId(Object classDutyId) {
        this.classDutyId = classDutyId;
    }

    public Object getClassDutyName() {
        return classDutyName;
    }

    public void setClassDutyName(Object classDutyName) {
        this.classDutyName = classDutyName;
    }

    public int getArtsOrSciences() {
        return artsOrSciences;
    }

    public void setArtsOrSciences(int artsOrSciences) {
        this.artsOrSciences = artsOrSciences;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes made through it alter this
     * model.
     */
    public List<StudentsBean> getStudents() {
        return students;
    }

    /**
     * Stores the given reference as is; later edits to the caller's list show up here.
     */
    public void setStudents(List<StudentsBean> students) {
        this.students = students;
    }

    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeachersBean> teachers) {
        this.teachers = teachers;
    }


    /**
     * Hands back the same list object held in masters, or null when it was never set.
     */
    public List<MastersBean> getMasters() {
        return masters;
    }

    public void setMasters(List<MastersBean> masters) {
        this.masters = masters;
    }

    /**
     * Describes one student: string id, name and photo, an int gender, and many Object-typed
     * fields for school, grade, class, account and device details. Plain getters and setters with
     * no checks.
     */
    public static class StudentsBean implements Serializable {

        private String id;
        private String name;
        private String photo;
        private Object schoolName;
        /**
         * gender is an int for students but a String in TeachersBean, so the two cannot be
         * compared directly.
         */
        private int gender;
        private Object examno;
        private Object className;
        private Object gradeName;
        private Object isBinding;
        /**
         * account and accountId are independent fields, so setting one leaves the other as it was.
         */
        private Object account;
        private Object accountId;
        private Object schoolId;
        private Object gradeId;
        private Object classId;
        private Object parents;
        private Object appType;
        private Object appImei;
        private Object gradeLever;
        private Object zGradeId;
        private Object zClassId;
        /**
         * accountID differs from accountId only in letter case. The two are separate fields, each
         * with its own getter and setter.
         */
        private Object accountID;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public Object getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(Object schoolName) {
            this.schoolName = schoolName;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public Object getExamno() {
            return examno;
        }

        public void setExamno(Object examno) {
            this.examno = examno;
        }

        public Object getClassName() {
            return className;
        }

        public void setClassName(Object className) {
            this.className = className;
        }

        public Object getGradeName() {
            return gradeName;
        }

        public void setGradeName(Object gradeName) {
            this.gradeName = gradeName;
        }

        public Object getIsBinding() {
            return isBinding;
        }

        public void setIsBinding(Object isBinding) {
            this.isBinding = isBinding;
        }

        public Object getAccount() {
            return account;
        }

        public void setAccount(Object account) {
            this.account = account;
        }

        public Object getAccountId() {
            return accountId;
        }

        public void setAccountId(Object accountId) {
            this.accountId = accountId;
        }

        /**
         * getAccountID reads the upper-case field, while getAccountId above reads the lower-case
         * one.
         */
        public Object getAccountID() {
            return accountID;
        }

        public void setAccountID(Object accountID) {
            this.accountID = accountID;
        }

        public Object getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(Object schoolId) {
            this.schoolId = schoolId;
        }

        public Object getGradeId() {
            return gradeId;
        }

        public void setGradeId(Object gradeId) {
            this.gradeId = gradeId;
        }

        public Object getClassId() {
            return classId;
        }

        public void setClassId(Object classId) {
            this.classId = classId;
        }

        public Object getParents() {
            return parents;
        }

        public void setParents(Object parents) {
            this.parents = parents;
        }

        public Object getAppType() {
            return appType;
        }

        public void setAppType(Object appType) {
            this.appType = appType;
        }

        public Object getAppImei() {
            return appImei;
        }

        public void setAppImei(Object appImei) {
            this.appImei = appImei;
        }

        public Object getGradeLever() {
            return gradeLever;
        }

        public void setGradeLever(Object gradeLever) {
            this.gradeLever = gradeLever;
        }

        /**
         * The accessor capitalizes the z prefix as getZGradeId, while the field itself is
         * zGradeId; the same pattern holds for zClassId.
         */
        public Object getZGradeId() {
            return zGradeId;
        }

        public void setZGradeId(Object zGradeId) {
            this.zGradeId = zGradeId;
        }

        public Object getZClassId() {
            return zClassId;
        }

        public void setZClassId(Object zClassId) {
            this.zClassId = zClassId;
        }

    }

    /**
     * Describes one teacher with string id, name, photo, gender and course name, an int titles
     * value, several Object fields and a list of CourseInfoBean entries.
     */
    public static class TeachersBean implements Serializable {

        private String id;
        private String name;
        private String photo;
        private Object schoolId;
        private Object classId;
        private Object gradeId;
        /**
         * Kept as a String here, whereas StudentsBean stores gender as an int.
         */
        private String gender;
        private Object birthday;
        private Object account;
        private Object courseId;
        /**
         * A single course name held next to the courseInfo list; nothing keeps it consistent with
         * the names inside that list.
         */
        private String courseName;
        private Object workTime;
        /**
         * A raw int that reads 0 until set.
         */
        private int titles;
        private Object accountId;
        private Object phoneNumber;
        private Object dutyInfo;
        /**
         * Null until set; getCourseInfo returns this same list rather than a copy.
         */
        private List<CourseInfoBean> courseInfo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public Object getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(Object schoolId) {
            this.schoolId = schoolId;
        }

        public Object getClassId() {
            return classId;
        }

        public void setClassId(Object classId) {
            this.classId = classId;
        }

        public Object getGradeId() {
            return gradeId;
        }

        public void setGradeId(Object gradeId) {
            this.gradeId = gradeId;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public Object getBirthday() {
            return birthday;
        }

        public void setBirthday(Object birthday) {
            this.birthday = birthday;
        }

        public Object getAccount() {
            return account;
        }

        public void setAccount(Object account) {
            this.account = account;
        }

        public Object getCourseId() {
            return courseId;
        }

        public void setCourseId(Object courseId) {
            this.courseId = courseId;
        }

        public Object getWorkTime() {
            return workTime;
        }

        public void setWorkTime(Object workTime) {
            this.workTime = workTime;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getTitles() {
            return titles;
        }

        public void setTitles(int titles) {
            this.titles = titles;
        }

        public Object getAccountId() {
            return accountId;
        }

        public void setAccountId(Object accountId) {
            this.accountId = accountId;
        }

        public Object getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(Object phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public Object getDutyInfo() {
            return dutyInfo;
        }

        public void setDutyInfo(Object dutyInfo) {
            this.dutyInfo = dutyInfo;
        }

        public List<CourseInfoBean> getCourseInfo() {
            return courseInfo;
        }

        public void setCourseInfo(List<CourseInfoBean> courseInfo) {
            this.courseInfo = courseInfo;
        }

        /**
         * One course entry: int teacher, course and grade ids with a string name and code, and
         * Object-typed grade name, grade level, teacher name, timestamps and subject type.
         */
        public static class CourseInfoBean {

            private String courseName;
            /**
             * An int here, although TeachersBean.id is a String, so matching the two requires a
             * conversion.
             */
            private int teacherId;
            private int courseId;
            private int gradeId;
            private Object gradeName;
            private String courseCode;
            private Object gradeLever;
            private Object teacherName;
            private Object createTime;
            /**
             * Typed Object here, while the outer ClassInfoModel stores artsOrSciences as an int.
             */
            private Object artsOrSciences;
            private Object updateTime;

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public int getGradeId() {
                return gradeId;
            }

            public void setGradeId(int gradeId) {
                this.gradeId = gradeId;
            }

            public int getTeacherId() {
                return teacherId;
            }

            public void setTeacherId(int teacherId) {
                this.teacherId = teacherId;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public Object getGradeName() {
                return gradeName;
            }

            public void setGradeName(Object gradeName) {
                this.gradeName = gradeName;
            }

            public String getCourseCode() {
                return courseCode;
            }

            public void setCourseCode(String courseCode) {
                this.courseCode = courseCode;
            }

            public Object getGradeLever() {
                return gradeLever;
            }

            public void setGradeLever(Object gradeLever) {
                this.gradeLever = gradeLever;
            }

            public Object getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(Object teacherName) {
                this.teacherName = teacherName;
            }

            public Object getArtsOrSciences() {
                return artsOrSciences;
            }

            public void setArtsOrSciences(Object artsOrSciences) {
                this.artsOrSciences = artsOrSciences;
            }
        }
    }

    /**
     * Minimal record for one class head: an int masterId with photo and name strings.
     */
    public static class MastersBean implements Serializable {

        private int masterId;
        private String photo;
        /**
         * A String here, while the outer ClassInfoModel keeps its own masterName as an Object.
         */
        private String masterName;

        public int getMasterId() {
            return masterId;
        }

        public void setMasterId(int masterId) {
            this.masterId = masterId;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getMasterName() {
            return masterName;
        }

        public void setMasterName(String masterName) {
            this.masterName = masterName;
        }
    }
}
