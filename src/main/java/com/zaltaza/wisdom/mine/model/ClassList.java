/*
 * Holds one class's id, name, org id, grade name and an isCm value, plus two separate lists of
 * StudentListBean entries, through plain getters and setters with no checks. The nested
 * StudentListBean holds one person's fields, and most of them are typed Object, so any value is
 * kept unchanged and callers must check its type before use. Getters return the stored references,
 * so a list handed out is the same object held here.
 */
package com.zaltaza.wisdom.mine.model;

import java.util.List;

public class ClassList {

    /**
     * Written only by setCmList and read by getClist; nothing here copies it or keeps it in step
     * with studentList.
     */
    private List<StudentListBean> clist;
    private int classId;
    private String className;//班级名称
    private int orgId;
    private String gradeName;
   private List<StudentListBean> studentList;
    /**
     * An int here that reads 0 when never set, while the bean's isCm is an untyped Object.
     */
    private int isCm;

    public int getClassId() {
        return classId;
    }

    /**
     * The parameter classID is stored into classId with no range check, so 0 and negative values
     * are kept.
     */
    public void setClassId(int classID) {
        this.classId = classID;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getIsCm() {
        return isCm;
    }

    public void setIsCm(int isCm) {
        this.isCm = isCm;
    }

    /**
     * Returns the stored list itself, which is null until setCmList runs; changes made through it
     * show up in this object.
     */
    public List<StudentListBean> getClist() {
        return clist;
    }

    /**
     * The only setter for clist despite its name; it keeps the caller's list reference rather than
     * a copy.
     */
    public void setCmList(List<StudentListBean> clist) {
        this.clist = clist;
    }

    public List<StudentListBean> getStudentList() {
        return studentList;
    }

    /**
     * Stores the caller's list reference, so later changes by the caller are visible through
     * getStudentList.
     */
    public void setStudentList(List<StudentListBean> studentList) {
        this.studentList = studentList;
    }

    /**
     * 班级里的学生集合
     */
    public static class StudentListBean {

        /**
         * Object fields start as null and accept a value of any type unchanged; nothing in the
         * bean converts them.
         */
        private Object uniondelete;
        private Object unionstate;
        private Object schoolId;
        private Object schoolname;
        private Object role;
        private Object gradeid;
        private Object gradename;
        /**
         * One of four String fields in the bean, with name, groupName and remark; each is null
         * until set.
         */
        private String accountID;
        private String name;
        /**
         * id and countName are the bean's only int fields and read 0 when never set, so 0 can't be
         * told apart from a missing value.
         */
        private int id;
        private Object email;
        private Object phoneNumber;
        /**
         * Untyped here, unlike the int isCm on ClassList, so comparing the two needs a conversion.
         */
        private Object isCm;
        private Object parentid;
        private Object sex;
        private Object studentId;
        private int countName;
        private Object createTime;
        private Object uauditState;
        private Object auditState;

        /**
         * Like the other Object-typed ids, oldClassId can hold any object, and getOldClassId
         * returns whichever one was stored.
         */
        private Object oldClassId;
        private String groupName;
        private Object workState;
        private Object documentNumber;
        private Object documentType;
        private Object eauditState;
        private Object sysState;
        private Object documentName;
        private Object classname;
        private Object departmentName;
        private Object sourceType;
        private String remark;
        private Object bindCode;
        private Object parentPhones;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns whatever object was stored, or null, so a cast is only sound after an instanceof
         * check.
         */
        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public Object getDocumentType() {
            return documentType;
        }

        public void setDocumentType(Object documentType) {
            this.documentType = documentType;
        }

        public String getAccountID() {
            return accountID;
        }

        /**
         * No format check is made, and the string is kept exactly as given.
         */
        public void setAccountID(String accountID) {
            this.accountID = accountID;
        }

        public Object getDocumentName() {
            return documentName;
        }

        public void setDocumentName(Object documentName) {
            this.documentName = documentName;
        }

        public Object getDocumentNumber() {
            return documentNumber;
        }

        public void setDocumentNumber(Object documentNumber) {
            this.documentNumber = documentNumber;
        }

        public Object getSchoolname() {
            return schoolname;
        }

        public void setSchoolname(Object schoolname) {
            this.schoolname = schoolname;
        }

        public Object getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(Object phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getSourceType() {
            return sourceType;
        }

        public void setSourceType(Object sourceType) {
            this.sourceType = sourceType;
        }

        public Object getSysState() {
            return sysState;
        }

        public void setSysState(Object sysState) {
            this.sysState = sysState;
        }

        public Object getWorkState() {
            return workState;
        }

        public void setWorkState(Object workState) {
            this.workState = workState;
        }

        public Object getAuditState() {
            return auditState;
        }

        public void setAuditState(Object auditState) {
            this.auditState = auditState;
        }

        public Object getUauditState() {
            return uauditState;
        }

        public void setUauditState(Object uauditState) {
            this.uauditState = uauditState;
        }

        public Object getEauditState() {
            return eauditState;
        }

        public void setEauditState(Object eauditState) {
            this.eauditState = eauditState;
        }

        public Object getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(Object schoolId) {
            this.schoolId = schoolId;
        }

        public Object getParentid() {
            return parentid;
        }

        public void setParentid(Object parentid) {
            this.parentid = parentid;
        }

        public Object getUnionstate() {
            return unionstate;
        }

        public void setUnionstate(Object unionstate) {
            this.unionstate = unionstate;
        }

        public Object getUniondelete() {
            return uniondelete;
        }

        public void setUniondelete(Object uniondelete) {
            this.uniondelete = uniondelete;
        }

        public Object getClassname() {
            return classname;
        }

        public void setClassname(Object classname) {
            this.classname = classname;
        }

        public Object getStudentId() {
            return studentId;
        }

        public void setStudentId(Object studentId) {
            this.studentId = studentId;
        }

        public Object getRole() {
            return role;
        }

        public void setRole(Object role) {
            this.role = role;
        }

        public Object getGradename() {
            return gradename;
        }

        public void setGradename(Object gradename) {
            this.gradename = gradename;
        }

        public Object getGradeid() {
            return gradeid;
        }

        public void setGradeid(Object gradeid) {
            this.gradeid = gradeid;
        }

        public Object getOldClassId() {
            return oldClassId;
        }

        public void setOldClassId(Object oldClassId) {
            this.oldClassId = oldClassId;
        }

        public Object getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(Object departmentName) {
            this.departmentName = departmentName;
        }

        public Object getIsCm() {
            return isCm;
        }

        public void setIsCm(Object isCm) {
            this.isCm = isCm;
        }

        /**
         * Returns 0 when unset; nothing here computes it from other fields.
         */
        public int getCountName() {
            return countName;
        }

        public void setCountName(int countName) {
            this.countName = countName;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * Accepts null or empty strings without checks, and getRemark returns exactly what was
         * stored.
         */
        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public Object getBindCode() {
            return bindCode;
        }

        public void setBindCode(Object bindCode) {
            this.bindCode = bindCode;
        }

        public Object getParentPhones() {
            return parentPhones;
        }

        /**
         * Stores a single untyped object, not a list, so how several phones are grouped depends on
         * what the caller passes in.
         */
        public void setParentPhones(Object parentPhones) {
            this.parentPhones = parentPhones;
        }
    }

}
