package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

/** Stand-in for RongCloud's FileMessage: a file body (its server Uri). */
public class FileMessage extends MessageContent {
    private Uri fileUrl;

    public Uri getFileUrl() {
        return fileUrl;
    }
}
