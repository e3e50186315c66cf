/*
 * Gives the stores built on CustomerDatabase a shared lock, readable and writable handles from its
 * singleton, and a close helper. The lock is static, so every subclass instance in the process
 * synchronizes on the same object. close accepts either argument as null and closes the cursor
 * before the database.
 */
package com.lordatec.flycar.customer.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the stores on CustomerDatabase: one lock for every database call of the process.
 */
public abstract class MessageStoreBase {
    protected static final Object lock = new Object();

    private final Context context;

    protected MessageStoreBase(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    protected SQLiteDatabase getReadableDb() {
        return CustomerDatabase.getInstance(context).getReadableDatabase();
    }

    protected SQLiteDatabase getWritableDb() {
        return CustomerDatabase.getInstance(context).getWritableDatabase();
    }

    protected void close(Cursor cursor, SQLiteDatabase db) {
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
    }
}
