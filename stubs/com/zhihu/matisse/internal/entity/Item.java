// Stand-in for Matisse's internal.entity.Item (the fork, minified): one picked media file. d = id, e = MIME type,
// f = content uri, g = size (bytes), h = duration (ms); a() = getContentUri, e() = isGif.
package com.zhihu.matisse.internal.entity;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

public class Item {

    public final long d;
    public final String e;
    public final Uri f;
    public final long g;
    public final long h;

    public Item(long id, String mimeType, long size, long duration) {
        d = id;
        e = mimeType;
        Uri contentUri;
        if (mimeType != null && mimeType.startsWith("image")) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (mimeType != null && mimeType.startsWith("video")) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }
        f = ContentUris.withAppendedId(contentUri, id);
        g = size;
        h = duration;
    }

    public Uri a() {
        return f;
    }

    public boolean e() {
        return "image/gif".equals(e);
    }
}
