package unnamed;

import android.content.Context;

/**
 * Tells a signed-out user that diamonds come with an account.
 */
public class MoneyDialog extends TextConfirmDialog {

    public MoneyDialog(Context context) {
        super(context, "登录后即可领取球钻", "知道了", null);
    }

    @Override
    void onConfirmClick() {
        dismiss();
    }
}
