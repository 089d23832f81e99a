/*
 * A notice with fixed text about lucky packages; its confirm button dismisses it.
 */
package unnamed;

import android.content.Context;

/**
 * Explains the live room's lucky packages.
 */
public class LuckyPkgTipDialog extends TextConfirmDialog {

    public LuckyPkgTipDialog(Context context) {
        super(context, "主播或观众发出的福袋，倒计时结束后即可开启，先到先得", "知道了", null);
    }

    @Override
    void onConfirmClick() {
        dismiss();
    }
}
