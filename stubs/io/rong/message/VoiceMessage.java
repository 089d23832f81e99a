package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

/** Stand-in for RongCloud's VoiceMessage: a voice body (its Uri and duration in seconds). */
public class VoiceMessage extends MessageContent {
    private Uri uri;
    private int duration;

    public Uri getUri() {
        return uri;
    }

    public int getDuration() {
        return duration;
    }
}
