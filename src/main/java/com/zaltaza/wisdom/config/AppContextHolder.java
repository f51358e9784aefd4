/*
 * Builds one static xUtils DaoConfig when the class loads: it names the database file, sets its
 * version, turns on write-ahead logging each time the database opens, and drops it on upgrade.
 */
package com.zaltaza.wisdom.config;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * The xUtils database shared by the upload and download records.
 */
public class AppContextHolder {

    private static final String DB_NAME = "wisdom_xutils.db";

    /**
     * Raising this number makes the next open run onUpgrade below, which drops the existing data
     * instead of migrating it.
     */
    private static final int DB_VERSION = 1;

    private static final DbManager.DaoConfig DB_CONFIG = new DbManager.DaoConfig()
            .setDbName(DB_NAME)
            .setDbVersion(DB_VERSION)
            .setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    db.getDatabase().enableWriteAheadLogging();
                }
            })
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    try {
                        // A version change empties the database rather than migrating it; a
                        // failure is only printed, and the listener returns normally.
                        db.dropDb();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            });

    /**
     * Returns the same config object on every call, so all callers share one file name and one
     * pair of listeners.
     */
    public static DbManager.DaoConfig getDbConfig() {
        return DB_CONFIG;
    }
}
