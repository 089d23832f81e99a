package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvarel.app.base.baselib.data.match.LivePackData;

import java.util.ArrayList;
import java.util.List;

/**
 * The pop-up over a chat input that lists the user's barrage packs (name and how many are left): the first row
 * goes back to plain text, a pack row selects that pack. Sending a barrage uses one of its pack.
 */
public class BarragePopProvider {

    public interface Listener {
        void onBarrageClick(View view);

        void onBarrageSelect(LivePackData pack);
    }

    private final Activity activity;
    private final Listener listener;
    private final List<LivePackData> barrageList = new ArrayList<>();
    private PopupWindow popupWindow;

    public BarragePopProvider(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setBarrageList(List<LivePackData> list) {
        barrageList.clear();
        barrageList.addAll(list);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void show(View anchor) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        TextView plain = row("普通弹幕", false);
        plain.setOnClickListener(v -> {
            reset();
            hide();
            listener.onBarrageClick(v);
        });
        column.addView(plain);
        for (LivePackData pack : barrageList) {
            TextView item = row(pack.getName() + " x" + pack.getCount(), pack.isSelected());
            item.setOnClickListener(v -> {
                hide();
                showArticle(pack.getArticleId());
            });
            column.addView(item);
        }
        popupWindow = new PopupWindow(column, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.showAsDropDown(anchor);
    }

    private TextView row(String text, boolean selected) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setPadding(24, 16, 24, 16);
        view.setTextColor(selected ? Color.parseColor("#FF6A00") : Color.parseColor("#333333"));
        return view;
    }

    public void hide() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** No pack selected any more. */
    public void reset() {
        for (LivePackData pack : barrageList) {
            pack.setSelected(false);
        }
    }

    /** Selects the pack of articleId and tells the listener. */
    public void showArticle(String articleId) {
        for (LivePackData pack : barrageList) {
            pack.setSelected(pack.getArticleId() != null && pack.getArticleId().equals(articleId));
            if (pack.isSelected()) {
                listener.onBarrageSelect(pack);
            }
        }
    }

    /** One of articleId's pack was used: it goes when none is left. */
    public void removeArticle(String articleId) {
        for (int i = barrageList.size() - 1; i >= 0; i--) {
            LivePackData pack = barrageList.get(i);
            if (pack.getArticleId() != null && pack.getArticleId().equals(articleId)) {
                pack.setCount(pack.getCount() - 1);
                if (pack.getCount() <= 0) {
                    barrageList.remove(i);
                }
            }
        }
    }

    /** The pack to go on with after articleId was used: the same while some are left, else the first other. */
    public String getNextArticleId(String articleId) {
        for (LivePackData pack : barrageList) {
            if (pack.getArticleId() != null && pack.getArticleId().equals(articleId)) {
                return articleId;
            }
        }
        return barrageList.isEmpty() ? null : barrageList.get(0).getArticleId();
    }
}
