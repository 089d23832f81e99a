package com.galvarel.app.base.common.sharesdk;

import android.app.Activity;
import android.content.Intent;

import unnamed.ShareContent;

/**
 * Shares to WeChat (stands in for the WeChat SDK): the text share goes straight to WeChat when it is
 * installed, else to the system share sheet.
 */
public class ShareToWechatUtil {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static void share(Activity activity, ShareContent content) {
        if (activity == null || content == null) {
            return;
        }
        Intent intent = ShareHelper.buildIntent(content);
        intent.setPackage(WECHAT_PACKAGE);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            ShareHelper.share(activity, content);
        }
    }
}
