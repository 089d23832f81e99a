package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

/** Stand-in for RongCloud's ImageMessage: an image body (its thumbnail's Uri). */
public class ImageMessage extends MessageContent {
    private Uri thumUri;

    public Uri getThumUri() {
        return thumUri;
    }
}
