package unnamed;

import android.content.Context;

/**
 * Warns that the user's noble rank expires soon; "去续费" closes it and runs the renew action.
 */
public class VipExpireDialog extends TextConfirmDialog {

    private final Runnable onRenew;

    public VipExpireDialog(Context context, String expireDate, String vipName, Runnable onRenew) {
        super(context, "您的" + vipName + "贵族将于" + expireDate + "到期", "去续费", "取消");
        this.onRenew = onRenew;
    }

    @Override
    void onConfirmClick() {
        dismiss();
        if (onRenew != null) {
            onRenew.run();
        }
    }
}
