package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Picks the e-sports list layout (professional vertical or classic horizontal); the choice is kept in
 * LayoutModeChecker and posted on "KEY_change_esport_Typesetting" (true: the classic horizontal rows, as the match
 * lists read it).
 */
public class LanguageSwitchDialog {
    private final Context context;

    public LanguageSwitchDialog(Context context) {
        this.context = context;
    }

    public void show() {
        String[] layouts = {"专业竖版", "传统横版"};
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(layouts, LayoutModeChecker.isProfessionalLayout() ? 0 : 1, (dialog, which) -> {
                    boolean professional = which == 0;
                    LayoutModeChecker.setProfessionalLayout(professional);
                    LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class).post(!professional);
                    dialog.dismiss();
                })
                .show();
    }
}
