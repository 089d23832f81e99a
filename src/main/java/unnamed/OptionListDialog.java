/*
 * The rows are built from this dialog's own copy of the data inside the layout's LinearLayout.
 * Both setData and onCreate call fill, so data given before or after the dialog is created is
 * drawn. Before onCreate, fill does nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvarel.app.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices at the bottom of the screen and a cancel line; a tap on a choice goes to the
 * item click listener with its position.
 */
class OptionListDialog extends Dialog {

    /**
     * Owned here: setData copies into it, and getData returns this same list, so edits made
     * through getData show only at the next fill.
     */
    private final List<ReportReason> data = new ArrayList<>();
    private ItemClickListener3<ReportReason> listener;
    private LinearLayout listView;

    OptionListDialog(Context context) {
        super(context);
    }

    public void setOnItemClickListener(ItemClickListener3<ReportReason> listener) {
        this.listener = listener;
    }

    public void setData(List<ReportReason> data) {
        // Clearing first means a null argument leaves the dialog with no choices.
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        fill();
    }

    public List<ReportReason> getData() {
        return data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_dialog_option_list);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        listView = findViewById(R.id.news_option_list);
        findViewById(R.id.news_option_cancel).setOnClickListener(v -> dismiss());
        fill();
    }

    private void fill() {
        // The container exists only after onCreate; onCreate calls fill again, so nothing set
        // earlier is lost.
        if (listView == null) {
            return;
        }
        // Old rows go first, so a second setData replaces the choices instead of adding to them.
        listView.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            final ReportReason item = data.get(i);
            TextView line = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.news_dialog_option_item, listView, false);
            line.setText(item.getTitle());
            // The listener field is read at tap time, so a listener set after the rows are drawn
            // still receives the taps. A tap does not dismiss the dialog.
            line.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(item, position);
                }
            });
            listView.addView(line);
        }
    }
}
