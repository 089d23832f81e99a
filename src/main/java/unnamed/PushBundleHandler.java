package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens the screen that a tapped push names: the bundle's "path" route, with the bundle as its extras. */
public class PushBundleHandler {

    public static void handle(Context context, Bundle bundle) {
        String path = bundle.getString("path");
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ARouter.getInstance().build(path).with(bundle).navigation(context);
    }
}
