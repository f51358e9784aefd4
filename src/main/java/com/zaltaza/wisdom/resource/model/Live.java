package com.zaltaza.wisdom.resource.model;

/**
 * A live lesson of the live screen's lists. The screens read no field of it yet.
 */
public class Live {
}
