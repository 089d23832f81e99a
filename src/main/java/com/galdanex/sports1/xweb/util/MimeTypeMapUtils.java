/*
 * Derives a lowercase file extension from a URL's last path segment and maps it to a MIME type
 * through Android's MimeTypeMap.
 */
package com.galdanex.sports1.xweb.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

/**
 * Map url to mime type.
 */

public class MimeTypeMapUtils {
    public static String getUrlExtension(String url) {
        String extension = url.toLowerCase();

        if (!TextUtils.isEmpty(extension)) {
            int fragment = extension.lastIndexOf('#');
            if (fragment > 0) {
                extension = extension.substring(0, fragment);
            }

            int query = extension.lastIndexOf('?');
            if (query > 0) {
                extension = extension.substring(0, query);
            }

            int filenamePos = extension.lastIndexOf('/');
            String filename =
                    0 <= filenamePos ? extension.substring(filenamePos + 1) : extension;

            if (!filename.isEmpty()) {
                int dotPos = filename.lastIndexOf('.');
                if (0 <= dotPos) {
                    return filename.substring(dotPos + 1);
                }
            }
        }
        return "";
    }

    public static String getMimeType(String url) {
        String extension = getUrlExtension(url);
        // Null when the extension is empty or unknown to MimeTypeMap.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
