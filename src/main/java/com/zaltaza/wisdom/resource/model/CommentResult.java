package com.zaltaza.wisdom.resource.model;

/**
 * The data of a posted resource comment. The comment screen only checks that the request
 * succeeded, so no field of it is read.
 */
public class CommentResult {
}
