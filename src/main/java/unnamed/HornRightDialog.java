package unnamed;

import android.content.Context;

/**
 * Tells the user that the horn (broadcast) needs a noble rank, offering to open one.
 */
public class HornRightDialog extends TextConfirmDialog {

    public interface ActionListener {
        void onConfirm();

        void cancel();
    }

    private ActionListener listener;

    public HornRightDialog(Context context) {
        super(context, "开通贵族即可使用喇叭", "去开通", "取消");
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    void onCancelClick() {
        if (listener != null) {
            listener.cancel();
        } else {
            dismiss();
        }
    }
}
