package unnamed;

import android.content.Context;

/**
 * Offers the user a randomly picked anchor: "去看看" hands on to the listener, "换一个"/cancel to its cancel.
 */
public class RandomAnchorDialog extends TextConfirmDialog {

    public interface OnActionListener {
        void onConfirm();

        void cancel();
    }

    private OnActionListener listener;

    public RandomAnchorDialog(Context context) {
        super(context, "为你随机挑选了一位主播，去看看吧", "去看看", "取消");
    }

    public void setListener(OnActionListener listener) {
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
