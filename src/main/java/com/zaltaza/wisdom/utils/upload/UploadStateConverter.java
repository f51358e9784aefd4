/*
 * Converts UploadState to and from an INTEGER column, so UploadInfo.state is stored as its
 * value(). It is read back through UploadState.valueOf, where unknown numbers become STOPPED.
 */
package com.zaltaza.wisdom.utils.upload;

import android.database.Cursor;

import org.xutils.db.converter.ColumnConverter;
import org.xutils.db.sqlite.ColumnDbType;

/**
 * xUtils 数据库列转换：UploadState 以整数存取。
 */
public class UploadStateConverter implements ColumnConverter<UploadState> {

    @Override
    public UploadState getFieldValue(Cursor cursor, int index) {
        int dbValue = cursor.getInt(index);
        return UploadState.valueOf(dbValue);
    }

    @Override
    public Object fieldValue2DbValue(UploadState fieldValue) {
        // Boxed to Integer, matching the INTEGER column type declared below.
        return fieldValue.value();
    }

    @Override
    public ColumnDbType getColumnDbType() {
        return ColumnDbType.INTEGER;
    }
}
