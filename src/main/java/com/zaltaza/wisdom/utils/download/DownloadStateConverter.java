/*
 * Converts DownloadState to and from an INTEGER column. DownloadManager registers it in its static
 * initializer, so DownloadInfo.state is stored as its value().
 */
package com.zaltaza.wisdom.utils.download;

import android.database.Cursor;

import org.xutils.db.converter.ColumnConverter;
import org.xutils.db.sqlite.ColumnDbType;

/**
 * xUtils 数据库列转换：DownloadState 以整数存取。
 */
public class DownloadStateConverter implements ColumnConverter<DownloadState> {

    @Override
    public DownloadState getFieldValue(Cursor cursor, int index) {
        int dbValue = cursor.getInt(index);
        // Stored numbers outside 0 to 4 come back as STOPPED through DownloadState.valueOf.
        return DownloadState.valueOf(dbValue);
    }

    @Override
    public Object fieldValue2DbValue(DownloadState fieldValue) {
        return fieldValue.value();
    }

    @Override
    public ColumnDbType getColumnDbType() {
        return ColumnDbType.INTEGER;
    }
}
