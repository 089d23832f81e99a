package unnamed;

import android.content.Context;

/**
 * The phone-stream room's first-visit tip on its gestures.
 */
public class GestureTipDialog extends TextConfirmDialog {

    public GestureTipDialog(Context context) {
        super(context, "左右滑动切换主播，点击屏幕显示控制栏", "知道了", null);
    }

    @Override
    void onConfirmClick() {
        dismiss();
    }
}
