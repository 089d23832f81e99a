package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.Window;

/**
 * What opening a lucky package gave: the diamonds won, or that it was empty. In landscape it sits at the right.
 */
public class LuckyPkgResultDialog extends TextConfirmDialog {

    public LuckyPkgResultDialog(Activity activity) {
        super(activity, "", "知道了", null);
    }

    public void showResult(boolean isReceiver, String qz) {
        setMessage(isReceiver ? "恭喜获得 " + qz + " 球钻" : "手慢了，福袋已被抢完");
        show();
    }

    public void setLandscape(Boolean landscape) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(landscape != null && landscape ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        }
    }

    @Override
    void onConfirmClick() {
        dismiss();
    }
}
