/*
 * Supplies share content (text, link and picture) keyed by an integer num. Built-in entries are
 * parsed once from a raw JSON resource into memory. refresh fetches fourteen nums from the server,
 * replaces the rows stored through the app's content provider, and downloads each picture into a
 * private "sharePic" directory. getShareInfo prefers a stored row and falls back to the built-in
 * entry. loadPicture decodes the downloaded file or, failing that, a default drawable.
 */
package com.lordatec.flycar.customer.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.StreamUtils;
import com.lordatec.flycar.customer.model.ShareInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.resource.FlyCarResourceProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ShareInfoProvider {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile ShareInfoProvider instance = null;
    private Context context = null;
    private File shareDir = null;
    /**
     * Built-in entries by num; the map stays empty if reading the resource throws, because the
     * constructor catches the exception.
     */
    private SparseArray<ShareInfo> shareInfos;

    private ShareInfoProvider(Context context) {
        this.context = context;
        shareDir = new File(this.context.getFilesDir(), "sharePic");
        if (!shareDir.exists()) {
            shareDir.mkdir();
        }
        shareInfos = new SparseArray<ShareInfo>();
        InputStream inputStream = null;
        try {
            // Only fields annotated with @Expose are read from the JSON.
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .enableComplexMapKeySerialization()
                    .create();
            inputStream = this.context.getResources().openRawResource(
                    R.raw.share_content);
            List<ShareInfo> shareInfoList = gson.fromJson(
                    new InputStreamReader(inputStream),
                    new ShareInfoListType().getType());
            if (null != shareInfoList) {
                for (ShareInfo info : shareInfoList) {
                    // A later entry with the same num replaces an earlier one.
                    shareInfos.append(info.getNum(), info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    } // end constructor

    public static ShareInfoProvider getInstance(Context context) {
        if (null == instance) {
            synchronized (ShareInfoProvider.class) {
                if (null == instance) {
                    instance = new ShareInfoProvider(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Deletes every stored row before inserting the new ones. A null or empty list therefore
     * leaves nothing stored, and getShareInfo falls back to the built-in entries. Exceptions are
     * printed and swallowed.
     */
    private void saveShareInfos(List<ShareInfo> shares) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI, "shareInfo");

            contentResolver.delete(uri, null, null);

            if (shares != null && shares.size() > 0) {
                List<ContentValues> contentValues = new ArrayList<ContentValues>();
                for (ShareInfo cinfo : shares) {
                    ContentValues cv = new ContentValues();
                    cv.put("name", cinfo.getName());
                    cv.put("num", cinfo.getNum());
                    cv.put("content", cinfo.getContent());
                    cv.put("title", cinfo.getTitle());
                    cv.put("article", cinfo.getArticle());
                    cv.put("link", cinfo.getLink());
                    cv.put("picture", cinfo.getPicture());
                    contentValues.add(cv);
                }
                // toArray fills this one-slot array for a single item and allocates a correctly
                // sized array for more.
                ContentValues[] contentValuesArr = new ContentValues[1];
                contentResolver.bulkInsert(uri, contentValues.toArray(contentValuesArr));
            }
            Log.i("RTResource", "更新分享方案成功！");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 下载图片资源
    private boolean downloadPicture(String httpUrl) {
        HttpURLConnection httpConn = null;
        File tempFile = null;
        try {
            if (TextUtils.isEmpty(httpUrl)) {
                return true;
            }
            Uri uri = Uri.parse(httpUrl);
            String picFileName = uri.getLastPathSegment();
            File picFile = resolvePictureFile(picFileName);
            if (null == picFile) {
                return false;
            }

            if (picFile.exists()) {
                return true;
            } else {
                // Data goes to a ".temp" file and is renamed only when the copied count equals
                // Content-Length, e.g. 2048 of 2048. This matters because an existing final file
                // is treated as complete and never fetched again.
                String tempFileName = picFile.getAbsolutePath() + ".temp";
                tempFile = new File(tempFileName);
                tempFile.deleteOnExit();
                httpConn = (HttpURLConnection) new URL(httpUrl).openConnection();
                int contentLength = httpConn.getContentLength();
                if (contentLength > 0) {
                    int realLength = StreamUtils.copyCappedToFile(httpConn.getInputStream(), tempFile);
                    if (realLength == contentLength) {
                        if (tempFile.renameTo(picFile)) {
                            return true;
                        }
                    } else {
                        tempFile.deleteOnExit();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != httpConn) {
                httpConn.disconnect();
            }
        }
        return false;
    }

    /**
     * RGB_565 uses 2 bytes per pixel instead of 4. Any failure, including a missing file or an
     * exception while parsing the URL, ends in the bundled default_share_image.
     */
    public Bitmap loadPicture(String httpUrl) {
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        try {
            Uri uri = Uri.parse(httpUrl);
            String picFileName = uri.getLastPathSegment();
            if (!TextUtils.isEmpty(picFileName)) {
                File picFile = resolvePictureFile(picFileName);
                if (null != picFile && picFile.exists()) {
                    bitmap = BitmapFactory.decodeFile(
                            picFile.getAbsolutePath(), opts);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == bitmap) {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.default_share_image, opts);
        }
        return bitmap;
    }

    /**
     * Resolves a file name against shareDir and returns null for a null name or any name whose
     * canonical path leaves that directory. For example, "a.png" becomes sharePic/a.png, while
     * "../a.png" is rejected. The trailing separator stops a sibling such as "sharePicX" from
     * passing the prefix test.
     */
    private File resolvePictureFile(String picFileName) throws IOException {
        if (null == picFileName) {
            return null;
        }
        File picFile = new File(shareDir, picFileName);
        String basePath = shareDir.getCanonicalPath() + File.separator;
        if (!picFile.getCanonicalPath().startsWith(basePath)) {
            return null;
        }
        return picFile;
    }

    /**
     * Only the first matching row is used. Columns are read by position in the projection (0 name
     * through 6 picture), so the two must change together. Returns null when neither the stored
     * rows nor the built-in entries contain num.
     */
    public ShareInfo getShareInfo(int num) {
        ShareInfo result = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI, "shareInfo");
            final String[] projection = {"name",
                    "num",
                    "content",
                    "title",
                    "article",
                    "link",
                    "picture"};

            Cursor cursor = contentResolver.query(uri, projection,
                    "num =? ",
                    new String[]{String.valueOf(num)}, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    ShareInfo share = new ShareInfo();
                    share.setName(cursor.getString(0));
                    share.setNum(cursor.getInt(1));
                    share.setContent(cursor.getString(2));
                    share.setTitle(cursor.getString(3));
                    share.setArticle(cursor.getString(4));
                    share.setLink(cursor.getString(5));
                    share.setPicture(cursor.getString(6));
                    result = share;
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == null) {
            result = shareInfos.get(num);
        }
        return result;
    }

    /**
     * Asks for the fixed nums 1001 to 1014. A null response or null data leaves the stored rows
     * untouched. Pictures download one after another with blocking HTTP reads, so this call
     * belongs off the main thread.
     */
    public void refresh() {
        NetworkResponse<ArrayList<ShareInfo>> response = CustomerApi.getInstance(context)
                .getShareContent(1001, 1002, 1003, 1004, 1005, 1006, 1007,
                        1008, 1009, 1010, 1011, 1012, 1013, 1014);
        if (null != response && null != response.getData()) {
            List<ShareInfo> shares = response.getData();
            saveShareInfos(shares);
            for (ShareInfo info : shares) {
                downloadPicture(info.getPicture());
            }
        }
    }

}
