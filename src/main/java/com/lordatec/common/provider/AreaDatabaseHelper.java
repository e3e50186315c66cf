/*
 * Supplies one read-only SQLite database copied out of the app's assets on first use. getDatabase
 * creates the database directory if needed and copies the same-named asset into it only when the
 * file is absent. It then opens the file read-only and caches the handle. The method is
 * synchronized, so concurrent first calls open the database only once.
 */
package com.lordatec.common.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AreaDatabaseHelper
{
    private SQLiteDatabase database;

    private String databaseName;

    private String databasePath;

    private Context context;

    public AreaDatabaseHelper(Context context, String databaseName)
    {
        this.context = context;
        this.databaseName = databaseName;
        // Only the parent directory is kept; the file path is rebuilt from it and databaseName
        // when copying and opening.
        this.databasePath = this.context.getDatabasePath(databaseName).getParent();
    }

    /**
     * Copies the asset in 1024-byte chunks to a file of the same name in the database directory.
     * It returns false, after printing the stack trace, if any open, read or write fails.
     */
    private boolean copyAssetToDatabase(String assetName)
    {
        boolean copied = false;
        InputStream input = null;
        OutputStream output = null;
        try
        {
            input = context.getAssets().open(assetName);
            File file = new File(databasePath, assetName);
            output = new FileOutputStream(file);
            int read;
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream, which ends the loop.
            while ((read = input.read(buffer)) > 0)
            {
                output.write(buffer, 0, read);
            }
            copied = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (input != null)
                {
                    input.close();
                }
                if (output != null)
                {
                    output.close();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return copied;
    }

    public synchronized SQLiteDatabase getDatabase()
    {
        SQLiteDatabase result = null;
        try
        {
            if (database != null)
            {
                result = database;
            }
            else
            {
                File directory = new File(databasePath);
                if (!directory.exists())
                {
                    directory.mkdirs();
                }
                File file = new File(directory, databaseName);
                // An existing file is opened without copying again, so later changes to the asset
                // do not reach a file already present.
                if (!file.exists())
                {
                    file.createNewFile();
                    // After a failed copy the partial file is removed. The open below then fails,
                    // its exception is caught and null is returned, and database stays null so the
                    // next call tries again.
                    if (!copyAssetToDatabase(databaseName))
                    {
                        file.delete();
                    }
                }
                database = SQLiteDatabase.openDatabase(file.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
                result = database;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }
}
