/*
 * Reads an install-source track id for a package from an app-market content provider, querying
 * with the package name and taking column 4 of the first row. The cursor is closed in a finally
 * block in every case, and any exception from the query still reaches the caller.
 */
package com.galdanex.sports.xmsport.utils;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class HuaweiAppmarketUtil {

    private static final String TAG = "HuaweiAppmarketUtil";
    private static final String PROVIDER_URI =
            "content://com.huawei.appmarket.commondata/item/5";

    /**
     * Column positions within the provider's row; column 0 is never read.
     */
    private static final int INDEX_ENTER_AG_TIME = 1;
    private static final int INDEX_INSTALLED_FINISH_TIME = 2;
    private static final int INDEX_START_DOWNLOAD_TIME = 3;
    private static final int INDEX_TRACKID = 4;

    /***
     * 获取TrackId
     *
     * @param packageName
     * @return trackId，获取不到时为null
     */
    public static String getTrackId(String packageName, Application application) {
        Log.i(TAG, "getTrackId");
        Uri uri = Uri.parse(PROVIDER_URI);
        ContentResolver contentResolver = application.getContentResolver();
        Cursor cursor = null;
        String trackId = null;

        try {
            // The package name is passed as the only selection argument, with no selection clause.
            // A null cursor or a cursor with no rows leaves trackId null.
            cursor = contentResolver.query(uri, null, null, new String[]{packageName}, null);
            if (null != cursor && cursor.moveToFirst()) {
                Log.i(TAG, "packageName=" + packageName);
                // A row needs more than four columns for index 4 to exist. Five or more columns
                // give the track id; four or fewer are logged as unsupported and leave the result
                // null.
                if (cursor.getColumnCount() > INDEX_TRACKID) {
                    Log.i(TAG, "enter appgallery time=" + cursor.getString(INDEX_ENTER_AG_TIME));
                    Log.i(TAG, "installed time=" + cursor.getString(INDEX_INSTALLED_FINISH_TIME));
                    Log.i(TAG, "donwload time=" + cursor.getString(INDEX_START_DOWNLOAD_TIME));
                    Log.i(TAG, "track id=" + cursor.getString(INDEX_TRACKID));
                    trackId = cursor.getString(INDEX_TRACKID);
                } else {
                    // 列数不足，应用市场不支持查询
                    Log.e(TAG, "appgallery not support");
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return trackId;
    }
}
