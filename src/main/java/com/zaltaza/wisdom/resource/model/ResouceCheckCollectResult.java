package com.zaltaza.wisdom.resource.model;

/**
 * The data of a collect / uncollect request. The screens only check that the request succeeded,
 * so no field of it is read.
 */
public class ResouceCheckCollectResult {
}
