/*
 * Lazily creates one shared SQLiteOpenHelper for the file flycar_customer.db at schema version 1.
 * On first open, onCreate builds the single message table. Callers reach the helper through
 * getInstance, which uses double-checked locking, so concurrent first calls still produce one
 * helper.
 */
package com.lordatec.flycar.customer.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CustomerDatabase extends SQLiteOpenHelper {

    private static String databaseName = "flycar_customer.db";
    /**
     * Volatile so that a thread skipping the synchronized block sees a fully constructed helper.
     */
    private static volatile CustomerDatabase instance;

    private CustomerDatabase(Context context, String name, int version) {
        this(context, name, null, version);
    }

    private CustomerDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * The context is used only on the first call; later calls return the existing helper and
     * ignore their argument.
     */
    public static CustomerDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (CustomerDatabase.class) {
                if (instance == null) {
                    instance = new CustomerDatabase(context, databaseName, 1);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _messageId is assigned by autoincrement; the time columns are INTEGER and are compared
        // with server-clock milliseconds in MessageInfoStore.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_message_info(_messageId INTEGER PRIMARY KEY autoincrement,_messageCode INTEGER,_messageType INTEGER,_simple VARCHAR,_transferTime INTEGER,_validTime INTEGER,_priority INTEGER,_readStatus INTEGER,_orderInfo VARCHAR,_memberId INTEGER);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
