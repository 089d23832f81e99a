package unnamed;

import android.content.Context;

/**
 * The register-money (new user reward) notice of the live home.
 */
public class RegisterMoneyDialog extends TextConfirmDialog {

    public RegisterMoneyDialog(Context context) {
        super(context, "新用户注册即送球钻", "知道了", null);
    }

    @Override
    void onConfirmClick() {
        dismiss();
    }
}
