package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;

import com.galvarel.app.base.baselib.data.SettingData;
import com.google.gson.Gson;

/**
 * The football event pushes as one dialog: a switch per event (line-up, kick-off, half-time, full-time, goal, red
 * card), starting from the stored ones. The settings screen sends the selection to the backend when it closes; the
 * selection is stored only once the backend took it (PushCountHelper).
 */
public class PushDialog extends Dialog {
    private static final String[] LABELS = {"阵容", "开赛", "中场", "完场", "进球", "红牌"};

    private final TextView tvCount;
    private final CheckBox[] boxes = new CheckBox[PushCountHelper.FOOTBALL.length];

    public PushDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        tvCount = new TextView(context);
        tvCount.setTextColor(Color.parseColor("#FF333333"));
        layout.addView(tvCount);
        for (int i = 0; i < boxes.length; i++) {
            CheckBox box = new CheckBox(context);
            box.setText(LABELS[i]);
            box.setChecked(SpUtil.getBoolean(PushCountHelper.FOOTBALL[i], true));
            boxes[i] = box;
            layout.addView(box);
        }
        setContentView(layout);
    }

    public void setCount(int count) {
        tvCount.setText(count + "/" + boxes.length);
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setChecked(SpUtil.getBoolean(PushCountHelper.FOOTBALL[i], true));
        }
    }

    /** The switches as the backend takes them: event preference key -> event type (1..6) and "1"/"0". */
    public SimpleArrayMap<String, SettingData> getSelectedPush() {
        SimpleArrayMap<String, SettingData> map = new SimpleArrayMap<>();
        Gson gson = new Gson();
        for (int i = 0; i < boxes.length; i++) {
            String json = "{\"eventType\":" + (i + 1) + ",\"isSelect\":\"" + (boxes[i].isChecked() ? "1" : "0") + "\"}";
            map.put(PushCountHelper.FOOTBALL[i], gson.fromJson(json, SettingData.class));
        }
        return map;
    }

    public void dismissPushDialog() {
        if (isShowing()) dismiss();
    }
}
