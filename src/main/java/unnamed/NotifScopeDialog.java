package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Which matches give notices (all, or only followed ones); the choice is kept in LayoutModeChecker and its text
 * handed to the listener.
 */
public class NotifScopeDialog {
    private final Context context;
    private Listener listener;

    public NotifScopeDialog(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] scopes = {LayoutModeChecker.getNotifScopeText(0), LayoutModeChecker.getNotifScopeText(1)};
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(scopes, LayoutModeChecker.getNotifScope(), (dialog, which) -> {
                    LayoutModeChecker.setNotifScope(which);
                    if (listener != null) {
                        listener.onSelected(scopes[which]);
                    }
                    dialog.dismiss();
                })
                .show();
    }

    public interface Listener {
        void onSelected(String scopeText);
    }
}
