/*
 * Serves read-only queries over the province and city tables of a database prepared by
 * AreaDatabaseHelper. Incoming URIs map to codes 1 to 4: for each table, either the whole table or
 * a single row by numeric id. Insert, update, delete and getType change nothing and return 0 or
 * null.
 */
package com.lordatec.common.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class AreaContentProvider extends ContentProvider
{
    private static final String TAG = AreaContentProvider.class.getSimpleName();

    public static final Uri CONTENT_URI;

    private static final UriMatcher URI_MATCHER;

    /**
     * The matcher uses the same authority as CONTENT_URI, so appending province or city to
     * CONTENT_URI yields codes 1 or 3.
     */
    static
    {
        CONTENT_URI = Uri.parse("content://com.lordatec.areaContentProvider");
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI("com.lordatec.areaContentProvider", "province", 1);
        URI_MATCHER.addURI("com.lordatec.areaContentProvider", "province/#", 2);
        URI_MATCHER.addURI("com.lordatec.areaContentProvider", "city", 3);
        URI_MATCHER.addURI("com.lordatec.areaContentProvider", "city/#", 4);
    }

    private AreaDatabaseHelper dbHelper;

    @Override
    public int delete(Uri uri, String where, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public boolean onCreate()
    {
        // Only the helper is built here; the database file is copied and opened on the first
        // query.
        dbHelper = new AreaDatabaseHelper(getContext(), "area.db");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        Cursor cursor = null;
        SQLiteDatabase dbase = dbHelper.getDatabase();
        // A URI that matches no pattern gives NO_MATCH, so no case runs and null is returned.
        switch (URI_MATCHER.match(uri))
        {
        case 1:
            cursor = dbase.query("province", projection, selection, selectionArgs, null, null, sortOrder);
            break;
        case 2:
            // For an id URI the caller's selection, arguments and sort order are replaced by a
            // lookup on the _id from the last path segment, e.g. province/12 queries _id = 12.
            cursor = dbase.query("province", projection, "_id = ? ",
                new String[] { String.valueOf(ContentUris.parseId(uri)) }, null, null, null);
            break;
        case 3:
            cursor = dbase.query("city", projection, selection, selectionArgs, null, null, sortOrder);
            break;
        case 4:
            cursor = dbase.query("city", projection, "_id = ? ",
                new String[] { String.valueOf(ContentUris.parseId(uri)) }, null, null, null);
            break;
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }
}
