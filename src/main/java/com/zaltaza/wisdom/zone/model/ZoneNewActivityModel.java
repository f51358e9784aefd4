package com.zaltaza.wisdom.zone.model;

/**
 * The server's answer to saving a class activity (space/classpaceActivitySave). The screen only
 * takes its arrival as success and reads nothing from it.
 */
public class ZoneNewActivityModel {
}
