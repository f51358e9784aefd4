package com.zaltaza.wisdom.resource.model;

import java.util.List;

/**
 * A page of a sub-subject's resources (15 a page) and the total count.
 */
public class ResourceList {

    private int resourcesCount;

    private SubjectResourcesBean subjectResources;

    public int getResourcesCount() {
        return resourcesCount;
    }

    public SubjectResourcesBean getSubjectResources() {
        return subjectResources;
    }

    /**
     * The rows of the page.
     */
    public static class SubjectResourcesBean {

        private List<NewResource> rows;

        public List<NewResource> getRows() {
            return rows;
        }
    }
}
