package unnamed;

import android.view.View;

/** Passes clicks on to the listener it wraps, dropping a repeat within half a second. */
public class ClickListenerWrapper extends ViewClickListener {

    private final View.OnClickListener listener;

    public ClickListenerWrapper(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
