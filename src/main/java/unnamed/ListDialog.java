/*
 * Builds a dialog in code and pins it to the bottom of the screen. It holds one centred text row
 * for each string, stacked vertically at full width. A tap on a row reports that row's text and
 * position to the listener set most recently. Both setters write the same field, so whichever is
 * called last wins.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** A bottom dialog that lists choices (e.g. camera, album); a tap tells the listener which one. */
public class ListDialog extends Dialog {

    /**
     * Stays null until a setter runs, so taps before then do nothing.
     */
    private ItemClickListener3<String> listener;

    public ListDialog(Context context, List<String> items) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels. At a density of 2.0 each side gets 32 px of padding.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            // Copied into finals so each row's click lambda keeps its own position and text. An
            // empty list gives a dialog with no rows.
            final int index = i;
            final String item = items.get(i);
            TextView row = new TextView(context);
            row.setText(item);
            row.setGravity(Gravity.CENTER);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item, index);
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);
        // getWindow can be null, so the bottom gravity and full-width layout are applied only when
        // a window exists.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnItemClickListener(ItemClickListener3<String> listener) {
        this.listener = listener;
    }

    public void setItemClickListener(ItemClickListener3<String> listener) {
        this.listener = listener;
    }
}
