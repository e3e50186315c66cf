/*
 * Supplies the default CRUD operations that FlyCarResourceProvider forwards to, each run against
 * the one table a subclass names through getTableName. The provider passes its shared OpenHelper
 * on every call. Only insert uses the uri argument, to build the URI of the new row.
 */
package com.lordatec.flycar.customer.resource;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public abstract class RTProviderDelegate {
	
	/**
	 * Must return a table created in OpenHelper.onCreate; every statement below targets it.
	 */
	protected abstract String getTableName();
	
	public int delete(FlyCarResourceProvider.OpenHelper dbHelper, Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		return db.delete(getTableName(), selection, selectionArgs);
	}

	public Uri insert(FlyCarResourceProvider.OpenHelper dbHelper, Uri uri, ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// db.insert returns -1 on failure, so only a positive row id yields a URI: e.g.
		// .../carType with row 7 gives .../carType/7.
		long rowId = db.insert(getTableName(), null, values);
		if (rowId > 0) {
			Uri rowUri = ContentUris.withAppendedId(uri, rowId);
			return rowUri;
		}
		return null;
	}

	public int bulkInsert(FlyCarResourceProvider.OpenHelper dbHelper, Uri uri, ContentValues[] values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int numInserted = 0;
        try {
            // All rows share one transaction. If any insertOrThrow fails, setTransactionSuccessful
            // is skipped, endTransaction rolls every row back and the count resets: five values
            // failing at the third return 0 and store none.
            db.beginTransaction();

            int len = values.length;
            for (int i = 0; i < len; i++) {
            	ContentValues val = values[i];
                db.insertOrThrow(getTableName(), null, val);
                numInserted++;
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
        	e.printStackTrace();
        	numInserted = 0;
        } finally {
            db.endTransaction();
        }
        return numInserted;
    }
	
	public Cursor query(FlyCarResourceProvider.OpenHelper dbHelper, Uri uri, String[] projection,
			String where, String[] whereArgs, String sortOrder) {
		// groupBy and having are fixed to null, so callers can filter and sort but not aggregate.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String groupBy = null;
		String having = null;
		return db.query(getTableName(), projection, where, whereArgs, groupBy, having,
				sortOrder);
	}
	
    public int update(FlyCarResourceProvider.OpenHelper dbHelper, Uri uri, ContentValues values,
                      String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        return db.update(getTableName(), values, selection, selectionArgs);
    }
}
