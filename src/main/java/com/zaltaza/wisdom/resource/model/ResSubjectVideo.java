package com.zaltaza.wisdom.resource.model;

/**
 * A video cell of the subject grid (ResSubjectGridAdapter). The grid reads no field of it.
 */
public class ResSubjectVideo {
}
