package com.zaltaza.wisdom.zone.model;

import java.util.List;

/**
 * A page of a class space's stars (space/getSpaceStar): {list: [{name, photo, star_name}]}.
 */
public class ZoneStar {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String photo;
        private String star_name;

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getStar_name() {
            return star_name;
        }
    }
}
