/*
 * Groups a single permission-name string constant under a nested class.
 */
package com.zaltaza.wisdom;

public final class PermissionConfig {
    public static final class JPushPermission {
        public final static String JPUSH_MESSAGE_PERMISSION = "com.wbl.wisdom.permission.JPUSH_MESSAGE";
    }
}
