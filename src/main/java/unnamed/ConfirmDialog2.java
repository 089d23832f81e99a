package unnamed;

import android.content.Context;

/**
 * ConfirmDialog with a ChoiceListener: told onConfirm (or confirm) and cancel; the listener closes
 * the dialog itself.
 */
public class ConfirmDialog2 extends ConfirmDialog {

    public interface ChoiceListener extends ConfirmDialog.OnConfirmListener {
        @Override
        default void onConfirm() {
            confirm();
        }

        default void confirm() {
        }
    }

    public ConfirmDialog2(Context context, String content) {
        super(context, content);
    }

    public void setChoiceListener(ChoiceListener listener) {
        setOnConfirmListener(listener);
    }

    public void setListener(ChoiceListener listener) {
        setOnConfirmListener(listener);
    }
}
