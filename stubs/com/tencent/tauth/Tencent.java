package com.tencent.tauth;

import android.content.Intent;

/**
 * Stand-in for the QQ Connect SDK's Tencent. There is no QQ app here, so no sign-in or share ever completes: every
 * activity result handed to it is reported to the listener as cancelled.
 */
public final class Tencent {
    private Tencent() {
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
        return true;
    }
}
