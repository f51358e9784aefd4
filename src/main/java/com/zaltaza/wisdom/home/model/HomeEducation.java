/*
 * Holds the data of one education resource record as a plain mutable bean with no logic of its
 * own. Each private field is reached through a getter and setter pair. Setters store exactly the
 * value they receive, with no checks or conversion, and getters return it unchanged. Most fields
 * are typed as Object, so they carry whatever value a caller set, and readers must test the
 * runtime type before casting.
 */
package com.zaltaza.wisdom.home.model;

/**
 * Relies on the implicit no-argument constructor, so a new instance starts with every reference
 * field null and the two int counters, collectCount and browseCount, at 0.
 */
public class HomeEducation {

    /**
     * Typed String like name and link, it stays null until setId runs, so code that keys maps or
     * compares ids must handle null.
     */
    private String id;
    private String name;
    private String link;
    /**
     * Primitive int, so an unset count and a real count of zero both read as 0; the setter also
     * stores negative values without complaint.
     */
    private int collectCount;
    /**
     * Same as collectCount: absent and zero look alike, and any int, negatives included, is kept
     * as given.
     */
    private int browseCount;
    /**
     * Held as text rather than a number, so sorting or arithmetic needs parsing first, and a
     * non-numeric or null value passes through the setter untouched.
     */
    private String score;
    private String userName;

    /**
     * suffixType and suffix are set separately and nothing in this class ties them together, so
     * updating one leaves the other as it was.
     */
    private String suffixType;
    private String suffix;
    private String cover;
    private String summary;
    /**
     * From here on most fields are declared as Object, so the matching setters accept any type.
     * Each getter's result must be checked with instanceof before a cast, otherwise a wrong guess
     * throws ClassCastException.
     */
    private Object uploader;
    /**
     * Declared as Object rather than a collection type, so code that iterates it must first
     * confirm what was stored; it is null if never set.
     */
    private Object previewPngList;
    /**
     * file is a String while fileContent and fileValue below are Object; the three are stored
     * independently, so setting one never fills in the others.
     */
    private String file;
    private Object userPhoto;
    private Object resourceId;
    private Object schoolType;
    private Object pdflink;
    private Object sourceType;
    private Object sourceId;
    private Object fileContent;
    private Object fileValue;
    private Object mediaCoverPage;

    /**
     * userId is an Object while userName above is a String, so the two user fields may hold values
     * of different kinds and are read differently.
     */
    private Object userId;
    private Object eventId;
    private Object resourceName;
    private Object bookId;
    private Object channelId;
    private Object chapterId;
    private Object chapterName;
    private Object chapterResultList;
    private Object bookName;
    private Object bookVersionName;
    private Object resourceCount;

    /**
     * Organisation, course, version and grade references; each is an independent untyped slot, so
     * gradeLever, gradeId and gradeName can disagree without anything here noticing.
     */
    private Object internalOrganizationId;
    private Object courseId;
    private Object courseName;
    private Object versionId;
    private Object gradeId;
    private Object gradeLever;
    private Object gradeName;
    private Object organizationCourseId;

    /**
     * courseResultList, like chapterResultList and resourceDiscussList, is a single Object slot,
     * so no element type is enforced and even a non-list value can be stored in it.
     */
    private Object courseResultList;
    /**
     * createTime and createDate are separate fields; setting one does not update the other.
     */
    private Object createTime;
    private Object createDate;

    private Object studioName;
    private Object subjectId;
    private Object subjectResourceId;
    private Object jqGirdPageResult;
    private Object channelName;
    private Object attribute;

    private Object tenantId;
    private Object collect;
    private Object resourceDiscussList;
    private Object keyWord;
    /**
     * eduState and the is-prefixed fields below are Object rather than boolean, so a value may be
     * null, a Boolean, a number or text depending on what the caller passed. Test it explicitly
     * before treating it as true or false.
     */
    private Object eduState;
    private Object isSubscribe;
    private Object typeId;
    private Object isCollect;
    private Object isProhibit;

    private Object houseId;
    private Object schoolId;
    private Object schoolName;
    private Object videoCover;
    private Object roleScope;
    private Object sex;
    private Object isFamous;
    private Object appCover;
    private Object typeName;
    private Object introduce;

    private Object nodeId;
    private Object paperTypeId;
    private Object paperYear;
    private Object paperArea;
    /**
     * downloadCount and fileSize are Object, unlike the int counters at the top, so an unset value
     * reads as null here instead of 0.
     */
    private Object downloadCount;
    private Object fileSize;

    /**
     * Returns the stored reference directly; there is no default, so the result is null until set.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getResourceId() {
        return resourceId;
    }

    public void setResourceId(Object resourceId) {
        this.resourceId = resourceId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Object getFileValue() {
        return fileValue;
    }

    public void setFileValue(Object fileValue) {
        this.fileValue = fileValue;
    }

    public Object getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(Object schoolType) {
        this.schoolType = schoolType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public Object getMediaCoverPage() {
        return mediaCoverPage;
    }

    public void setMediaCoverPage(Object mediaCoverPage) {
        this.mediaCoverPage = mediaCoverPage;
    }

    public Object getPdflink() {
        return pdflink;
    }

    public void setPdflink(Object pdflink) {
        this.pdflink = pdflink;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getChannelName() {
        return channelName;
    }

    public void setChannelName(Object channelName) {
        this.channelName = channelName;
    }

    public Object getFileSize() {
        return fileSize;
    }

    public void setFileSize(Object fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Returns 0 for a fresh instance. After setCollectCount(5) it returns 5, and after
     * setCollectCount(-1) it returns -1, because the setter has no range check.
     */
    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    /**
     * May return null, a boxed number or text, whichever was passed to setDownloadCount; unlike
     * getCollectCount it has no 0 default.
     */
    public Object getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(Object downloadCount) {
        this.downloadCount = downloadCount;
    }

    public Object getAttribute() {
        return attribute;
    }

    public void setAttribute(Object attribute) {
        this.attribute = attribute;
    }

    public Object getGradeId() {
        return gradeId;
    }

    public void setGradeId(Object gradeId) {
        this.gradeId = gradeId;
    }

    public Object getGradeName() {
        return gradeName;
    }

    public void setGradeName(Object gradeName) {
        this.gradeName = gradeName;
    }

    public Object getGradeLever() {
        return gradeLever;
    }

    public void setGradeLever(Object gradeLever) {
        this.gradeLever = gradeLever;
    }

    public Object getCourseId() {
        return courseId;
    }

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }

    public Object getCourseName() {
        return courseName;
    }

    public void setCourseName(Object courseName) {
        this.courseName = courseName;
    }

    public Object getVersionId() {
        return versionId;
    }

    public void setVersionId(Object versionId) {
        this.versionId = versionId;
    }

    public Object getInternalOrganizationId() {
        return internalOrganizationId;
    }

    public void setInternalOrganizationId(Object internalOrganizationId) {
        this.internalOrganizationId = internalOrganizationId;
    }

    public Object getOrganizationCourseId() {
        return organizationCourseId;
    }

    public void setOrganizationCourseId(Object organizationCourseId) {
        this.organizationCourseId = organizationCourseId;
    }

    public Object getBookId() {
        return bookId;
    }

    public void setBookId(Object bookId) {
        this.bookId = bookId;
    }

    public Object getBookName() {
        return bookName;
    }

    public void setBookName(Object bookName) {
        this.bookName = bookName;
    }

    public Object getBookVersionName() {
        return bookVersionName;
    }

    public void setBookVersionName(Object bookVersionName) {
        this.bookVersionName = bookVersionName;
    }

    public Object getChapterId() {
        return chapterId;
    }

    public void setChapterId(Object chapterId) {
        this.chapterId = chapterId;
    }

    public Object getUploader() {
        return uploader;
    }

    public void setUploader(Object uploader) {
        this.uploader = uploader;
    }

    public Object getSex() {
        return sex;
    }

    public void setSex(Object sex) {
        this.sex = sex;
    }

    public Object getChapterName() {
        return chapterName;
    }

    public void setChapterName(Object chapterName) {
        this.chapterName = chapterName;
    }

    public Object getTypeId() {
        return typeId;
    }

    public void setTypeId(Object typeId) {
        this.typeId = typeId;
    }

    public Object getPaperTypeId() {
        return paperTypeId;
    }

    public void setPaperTypeId(Object paperTypeId) {
        this.paperTypeId = paperTypeId;
    }

    public Object getPaperYear() {
        return paperYear;
    }

    public void setPaperYear(Object paperYear) {
        this.paperYear = paperYear;
    }

    public Object getPaperArea() {
        return paperArea;
    }

    public void setPaperArea(Object paperArea) {
        this.paperArea = paperArea;
    }

    public Object getChannelId() {
        return channelId;
    }

    public void setChannelId(Object channelId) {
        this.channelId = channelId;
    }

    public Object getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(Object keyWord) {
        this.keyWord = keyWord;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Object getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(Object isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public Object getIsFamous() {
        return isFamous;
    }

    public void setIsFamous(Object isFamous) {
        this.isFamous = isFamous;
    }

    public Object getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Object subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Returns the score text exactly as set, for instance "4.5"; turning it into a number is left
     * to the caller and can fail on non-numeric text.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    /**
     * Overwrites any previous value; calling it with 0 cannot later be told apart from never
     * calling it.
     */
    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    /**
     * Returns whatever object setCreateTime received, with no formatting or conversion into a date
     * or string.
     */
    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getIsProhibit() {
        return isProhibit;
    }

    /**
     * Any object is accepted as the prohibit value, including null, after which getIsProhibit
     * returns null.
     */
    public void setIsProhibit(Object isProhibit) {
        this.isProhibit = isProhibit;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Object getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(Object userPhoto) {
        this.userPhoto = userPhoto;
    }

    public Object getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(Object schoolName) {
        this.schoolName = schoolName;
    }

    public Object getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Object schoolId) {
        this.schoolId = schoolId;
    }

    public Object getHouseId() {
        return houseId;
    }

    public void setHouseId(Object houseId) {
        this.houseId = houseId;
    }

    public Object getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(Object isCollect) {
        this.isCollect = isCollect;
    }

    public Object getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(Object videoCover) {
        this.videoCover = videoCover;
    }

    public String getSuffixType() {
        return suffixType;
    }

    public void setSuffixType(String suffixType) {
        this.suffixType = suffixType;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public Object getRoleScope() {
        return roleScope;
    }

    public void setRoleScope(Object roleScope) {
        this.roleScope = roleScope;
    }

    public Object getCollect() {
        return collect;
    }

    public void setCollect(Object collect) {
        this.collect = collect;
    }

    public Object getResourceName() {
        return resourceName;
    }

    public void setResourceName(Object resourceName) {
        this.resourceName = resourceName;
    }

    public Object getIntroduce() {
        return introduce;
    }

    public void setIntroduce(Object introduce) {
        this.introduce = introduce;
    }

    public Object getNodeId() {
        return nodeId;
    }

    public void setNodeId(Object nodeId) {
        this.nodeId = nodeId;
    }

    public Object getSubjectResourceId() {
        return subjectResourceId;
    }

    public void setSubjectResourceId(Object subjectResourceId) {
        this.subjectResourceId = subjectResourceId;
    }

    public Object getJqGirdPageResult() {
        return jqGirdPageResult;
    }

    public void setJqGirdPageResult(Object jqGirdPageResult) {
        this.jqGirdPageResult = jqGirdPageResult;
    }

    public Object getResourceCount() {
        return resourceCount;
    }

    public void setResourceCount(Object resourceCount) {
        this.resourceCount = resourceCount;
    }

    public Object getResourceDiscussList() {
        return resourceDiscussList;
    }

    public void setResourceDiscussList(Object resourceDiscussList) {
        this.resourceDiscussList = resourceDiscussList;
    }

    /**
     * Hands back the same reference given to setChapterResultList, so if that object is mutable,
     * changes made through either holder of the reference are visible to the other.
     */
    public Object getChapterResultList() {
        return chapterResultList;
    }

    public void setChapterResultList(Object chapterResultList) {
        this.chapterResultList = chapterResultList;
    }

    /**
     * Behaves like getChapterResultList: the stored reference itself is returned, not a new list.
     */
    public Object getCourseResultList() {
        return courseResultList;
    }

    public void setCourseResultList(Object courseResultList) {
        this.courseResultList = courseResultList;
    }

    public Object getFileContent() {
        return fileContent;
    }

    public void setFileContent(Object fileContent) {
        this.fileContent = fileContent;
    }

    public Object getEduState() {
        return eduState;
    }

    public void setEduState(Object eduState) {
        this.eduState = eduState;
    }

    public Object getTypeName() {
        return typeName;
    }

    public void setTypeName(Object typeName) {
        this.typeName = typeName;
    }

    public Object getAppCover() {
        return appCover;
    }

    public void setAppCover(Object appCover) {
        this.appCover = appCover;
    }

    public Object getSourceType() {
        return sourceType;
    }

    public void setSourceType(Object sourceType) {
        this.sourceType = sourceType;
    }

    public Object getSourceId() {
        return sourceId;
    }

    public void setSourceId(Object sourceId) {
        this.sourceId = sourceId;
    }

    public Object getTenantId() {
        return tenantId;
    }

    public void setTenantId(Object tenantId) {
        this.tenantId = tenantId;
    }

    public Object getStudioName() {
        return studioName;
    }

    public void setStudioName(Object studioName) {
        this.studioName = studioName;
    }

    /**
     * Returns the stored object as is, so callers must check its type before iterating.
     */
    public Object getPreviewPngList() {
        return previewPngList;
    }

    public void setPreviewPngList(Object previewPngList) {
        this.previewPngList = previewPngList;
    }

    public Object getEventId() {
        return eventId;
    }

    /**
     * Like every setter here, it overwrites the previous value, and passing null clears the field
     * so the getter returns null again.
     */
    public void setEventId(Object eventId) {
        this.eventId = eventId;
    }
}
