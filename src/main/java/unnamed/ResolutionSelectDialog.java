/*
 * Setters collect a title, the labels, the checked index and a listener, and show then builds a
 * single-choice AlertDialog from whatever they hold at that moment. A tap reports the row's index
 * to the listener and closes the dialog.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of a stream's resolutions; the current one (setSelectedIndex, -1 none) is checked.
 */
public class ResolutionSelectDialog {
    private final Context context;
    private String title;
    private List<String> items = new ArrayList<>();
    /**
     * The default of -1 means a dialog shown without setSelectedIndex has no row checked.
     */
    private int selectedIndex = -1;
    private OnItemClickListener listener;

    public ResolutionSelectDialog(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<String> items) {
        // The list is kept as given, not copied, so changes made to it before show appear in the
        // dialog.
        this.items = items;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setItemOnclickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items.toArray(new String[0]), selectedIndex, (dialog, which) -> {
                    if (listener != null) {
                        listener.onItemClick(which);
                    }
                    // The dialog is dismissed whether or not a listener is set, so any tap closes
                    // the picker.
                    dialog.dismiss();
                })
                .show();
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
