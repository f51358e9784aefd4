/*
 * Holds the fields of a document resource, set once through one of two constructors, with no
 * setters afterwards. Callers read link, suffix, suffixType and pdfLink back to build the
 * transcoding request. The other getters return what was passed in.
 */
package com.zaltaza.wisdom.resource.model;

/**
 * The document body of a resource detail (suffixType 1 or 2): cover, file, and the link, suffix
 * and pdfLink the transcoding request needs.
 */
public class DocumentResource {

    private String cover;

    private String file;

    private String summary;

    private String createTime;

    private int browseCount;

    private String link;

    /**
     * suffixType is kept as text, so it has to be compared with string values such as "1", not
     * with ints.
     */
    private String suffixType;

    private String suffix;

    private String pdfLink;

    public DocumentResource(String cover, String file, String summary, String createTime, int browseCount,
                            String link, String suffixType, String suffix, String pdfLink) {
        this.cover = cover;
        this.file = file;
        this.summary = summary;
        this.createTime = createTime;
        this.browseCount = browseCount;
        this.link = link;
        this.suffixType = suffixType;
        this.suffix = suffix;
        this.pdfLink = pdfLink;
    }

    /**
     * In this shorter form, summary and createTime stay null and browseCount stays 0, so callers
     * must not rely on them when an object was built this way.
     */
    public DocumentResource(String cover, String file, String link, String suffixType, String suffix, String pdfLink) {
        this.cover = cover;
        this.file = file;
        this.link = link;
        this.suffixType = suffixType;
        this.suffix = suffix;
        this.pdfLink = pdfLink;
    }

    public String getCover() {
        return cover;
    }

    public String getSummary() {
        return summary;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public String getLink() {
        return link;
    }

    public String getSuffixType() {
        return suffixType;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getPdfLink() {
        return pdfLink;
    }
}
