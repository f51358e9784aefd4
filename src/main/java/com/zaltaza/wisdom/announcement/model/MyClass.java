/*
 * Holds four string fields of a teacher's class and defines equality and hashing over all four,
 * null-aware through the same helper. Because the setters change hashed fields, an instance
 * altered while inside a HashSet or used as a HashMap key can no longer be found.
 */
package com.zaltaza.wisdom.announcement.model;

/**
 * A class the current teacher teaches. Two entries with the same class, grade and names are equal,
 * so the screens can drop repeated classes with contains().
 */
public class MyClass {

    private String classId;
    private String className;
    private String gradeLever;
    private String grade_name;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getGradeLever() {
        return gradeLever;
    }

    public void setGradeLever(String gradeLever) {
        this.gradeLever = gradeLever;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass() rather than instanceof, so a subclass instance never equals a MyClass
        // even when all fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MyClass other = (MyClass) o;
        return same(classId, other.classId) && same(className, other.className)
                && same(gradeLever, other.gradeLever) && same(grade_name, other.grade_name);
    }

    @Override
    public int hashCode() {
        // Starts from classId and folds in each later field as 31 * result + hash, with a null
        // field counting as 0. For example, if all four fields are null the result is 0.
        int result = classId != null ? classId.hashCode() : 0;
        result = 31 * result + (className != null ? className.hashCode() : 0);
        result = 31 * result + (gradeLever != null ? gradeLever.hashCode() : 0);
        result = 31 * result + (grade_name != null ? grade_name.hashCode() : 0);
        return result;
    }

    /**
     * Two nulls match; a null and a string never do.
     */
    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
