package com.zaltaza.wisdom.application.model;

import java.util.List;

/**
 * A group of the legacy app centre: its name and its apps. The id of an app picks the screen it
 * opens; urlCharge and urlNotice are the pages its to-do and notice messages open.
 */
public class AppListEntity {

    private String name;
    private List<TypeBean> type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TypeBean> getType() {
        return type;
    }

    public void setType(List<TypeBean> type) {
        this.type = type;
    }

    /**
     * One app of the group.
     */
    public static class TypeBean {

        private int id;
        private String name;
        private String img;
        private String url;
        private String urlCharge;
        private String urlNotice;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrlCharge() {
            return urlCharge;
        }

        public void setUrlCharge(String urlCharge) {
            this.urlCharge = urlCharge;
        }

        public String getUrlNotice() {
            return urlNotice;
        }

        public void setUrlNotice(String urlNotice) {
            this.urlNotice = urlNotice;
        }
    }
}
