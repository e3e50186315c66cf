/*
 * Looks up province and city ids and names through the area content provider, one query per call.
 * Names returned for display are cut to five characters plus "...". The name-to-id lookups strip
 * "..." and match by prefix, so a shortened name maps back to an id. A null cursor or no row gives
 * 0, an empty string or an empty array, and single-value lookups read only the first row.
 */
package com.lordatec.common.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class AreaQuery
{
    public static int getProvinceIdByName(Context context, String name)
    {
        // The table URI is used with an explicit selection, which the provider passes through
        // unchanged for this path.
        Uri uri = Uri.withAppendedPath(AreaContentProvider.CONTENT_URI, "province");
        int i = 0;
        // A display name such as ABCDE... becomes the pattern ABCDE%, matching provinces whose
        // _name starts with ABCDE. With several matches, no sort order is given, so which row
        // comes first follows the database's row order.
        Cursor cursor = context.getContentResolver().query(
            uri,
            new String[] { "_id" },
            "_name like ? ",
            new String[] { name.replace("...", "") + "%" },
            null);
        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                i = cursor.getInt(0);
            }
            cursor.close();
        }
        return i;
    }

    public static String getProvinceNameById(Context context, int provinceId)
    {
        String str = "";
        Uri uri = Uri.withAppendedPath(AreaContentProvider.CONTENT_URI, "province");
        Cursor cursor = context.getContentResolver().query(uri, new String[] { "_name" }, "_id = ? ",
            new String[] { String.valueOf(provinceId) }, null);
        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                str = cursor.getString(0);
                int i = str.length();
                // Names longer than five characters keep their first five, so a seven-character
                // name becomes five characters plus "...". Names of five or fewer pass unchanged.
                if (i > 5)
                {
                    str = str.substring(0, 5) + "...";
                }
            }
            cursor.close();
        }
        return str;
    }

    public static String[] getProvinceNames(Context context)
    {
        Uri uri = Uri.withAppendedPath(AreaContentProvider.CONTENT_URI, "province");
        // Sorted by _index, so the array follows that column rather than the table's row order.
        Cursor cursor = context.getContentResolver().query(uri, new String[] { "_name" }, null, null,
            "_index ASC");
        String[] names = new String[0];
        if (cursor != null)
        {
            // The array is sized from getCount and the do-while fills one slot per row in cursor
            // order. No rows gives an empty array.
            names = new String[cursor.getCount()];
            int i = 0;
            if (cursor.moveToFirst())
            {
                do
                {
                    String str = cursor.getString(0);
                    if (str.length() > 5)
                    {
                        str = str.substring(0, 5) + "...";
                    }
                    names[(i++)] = str;
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }
        return names;
    }

    public static int getCityIdByName(Context context, String name)
    {
        Uri uri = Uri.withAppendedPath(AreaContentProvider.CONTENT_URI, "city");
        int i = 0;
        // Same prefix match as the province lookup, run against the city table.
        Cursor cursor = context.getContentResolver().query(
            uri,
            new String[] { "_id" },
            "_name like ? ",
            new String[] { name.replace("...", "") + "%" },
            null);
        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                i = cursor.getInt(0);
            }
            cursor.close();
        }
        return i;
    }

    public static String[] getCityNamesByProvince(Context context, int provinceId)
    {
        Uri uri = Uri.withAppendedPath(AreaContentProvider.CONTENT_URI, "city");
        // No sort order is given, so cities come back in the database's order for that province.
        Cursor cursor = context.getContentResolver().query(uri, new String[] { "_name" },
            "_province_id = ? ", new String[] { String.valueOf(provinceId) }, null);
        String[] names = new String[0];
        if (cursor != null)
        {
            names = new String[cursor.getCount()];
            int i = 0;
            if (cursor.moveToFirst())
            {
                do
                {
                    String str = cursor.getString(0);
                    if (str.length() > 5)
                    {
                        str = str.substring(0, 5) + "...";
                    }
                    names[(i++)] = str;
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }
        return names;
    }

    public static int getCityIdByZone(Context context, String zone)
    {
        Uri uri = Uri.withAppendedPath(AreaContentProvider.CONTENT_URI, "city");
        int i = 0;
        // Unlike the name lookups, the zone is compared for exact equality, with no wildcard.
        Cursor cursor = context.getContentResolver().query(uri, new String[] { "_id" }, "_zone = ? ",
            new String[] { zone }, null);
        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                i = cursor.getInt(0);
            }
            cursor.close();
        }
        return i;
    }

    public static String getCityNameById(Context context, int cityId)
    {
        String str = "";
        Uri uri = Uri.withAppendedPath(AreaContentProvider.CONTENT_URI, "city");
        Cursor cursor = context.getContentResolver().query(uri, new String[] { "_name" }, "_id = ? ",
            new String[] { String.valueOf(cityId) }, null);
        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                str = cursor.getString(0);
                // Shortened the same way as province names, so the result can be passed back to
                // getCityIdByName.
                if (str.length() > 5)
                {
                    str = str.substring(0, 5) + "...";
                }
            }
            cursor.close();
        }
        return str;
    }
}
