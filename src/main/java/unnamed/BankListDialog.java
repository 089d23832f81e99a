/*
 * Backs a ListView with an ArrayAdapter over its own banks list, so setData replaces that list's
 * contents and refreshes the view. A tap dismisses first and then reports the bank at that
 * position, while a cancel reports onCancel.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/** A bottom list of the banks whose cards can be bound; a tap picks one, closing it cancels. */
public class BankListDialog extends Dialog {

    public interface Listener {
        void onSelected(String item);

        void onCancel();
    }

    /**
     * The adapter is built on this very list, so it must be changed in place and never replaced.
     */
    private final List<String> banks = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private Listener listener;

    public BankListDialog(Context context) {
        super(context);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, banks);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // dismiss, unlike cancel, does not fire the cancel listener, so a pick never also
            // reports onCancel.
            dismiss();
            if (listener != null) {
                listener.onSelected(banks.get(position));
            }
        });
        setContentView(list);
        setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        Window window = getWindow();
        // getWindow can return null, hence the check before docking the dialog full width at the
        // bottom.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setData(List<String> data) {
        banks.clear();
        if (data != null) {
            banks.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }
}
