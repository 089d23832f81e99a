/*
 * Builds a bottom sheet in code: a grey centred title at the top of a white vertical layout, with
 * each added option as a centred text row below it. Options are appended in call order, whatever
 * their method is named. The first, second and third variants all add a plain row, and only the
 * cancel variant also dismisses the sheet after its listener runs. A selected index colours one
 * option blue and the rest dark grey. That colouring is reapplied each time an option is added, so
 * the index may be set before or after the rows exist.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom sheet of options under a title (e.g. the live lines of a match): each option runs its listener, the
 * cancel option closes the sheet.
 */
public class ListOptionDialog extends Dialog {
    private final LinearLayout optionsLayout;
    private final TextView titleView;
    /**
     * -1 matches no option, so every row stays dark grey until an index is set.
     */
    private int selectedIndex = -1;

    public ListOptionDialog(Context context) {
        super(context);
        optionsLayout = new LinearLayout(context);
        optionsLayout.setOrientation(LinearLayout.VERTICAL);
        optionsLayout.setBackgroundColor(0xFFFFFFFF);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xFF999999);
        titleView.setPadding(0, DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12));
        optionsLayout.addView(titleView);
        setContentView(optionsLayout);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Overridden so the text goes to the sheet's own title row instead of a window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    /** Marks the option at this index (0 the first) as the current one. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        markSelected();
    }

    public void setFirstOption(String text, OnOptionClickListener listener) {
        addFirstOption(text, listener);
    }

    public void setSecondOption(String text, OnOptionClickListener listener) {
        addSecondOption(text, listener);
    }

    public void setCancelButton(String text, OnOptionClickListener listener) {
        addCancelOption(text, listener);
    }

    /**
     * An option's index is its child index minus one. With selectedIndex 1, child 2 turns blue,
     * and an index past the last option colours nothing blue.
     */
    private void markSelected() {
        // child 0 is the title
        for (int i = 1; i < optionsLayout.getChildCount(); i++) {
            ((TextView) optionsLayout.getChildAt(i)).setTextColor(i - 1 == selectedIndex ? 0xFF1565C0 : 0xFF333333);
        }
    }

    public void addFirstOption(String text, OnOptionClickListener listener) {
        addOption(text, listener);
    }

    public void addSecondOption(String text, OnOptionClickListener listener) {
        addOption(text, listener);
    }

    public void addThirdOption(String text, OnOptionClickListener listener) {
        addOption(text, listener);
    }

    public void addCancelOption(String text, OnOptionClickListener listener) {
        // Wraps the caller's listener so the sheet closes right after that listener runs.
        addOption(text, () -> {
            listener.onClick();
            dismiss();
        });
    }

    private void addOption(String text, OnOptionClickListener listener) {
        TextView option = new TextView(getContext());
        option.setText(text);
        option.setGravity(Gravity.CENTER);
        // Starts dark grey; markSelected below may turn it blue at once.
        option.setTextColor(0xFF333333);
        option.setPadding(0, DensityUtils.dp2px(14), 0, DensityUtils.dp2px(14));
        option.setOnClickListener(v -> listener.onClick());
        optionsLayout.addView(option, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Recolours every row, so a selection set before this option existed reaches it as soon as
        // it is added.
        markSelected();
    }

    public interface OnOptionClickListener {
        void onClick();
    }
}
