package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvarel.app.base.common.data.bean.MissionBean;
import com.galvarel.app.baselib.R;

import java.util.List;

/**
 * The check-in dialog: how many days in a row the user has checked in (checkIn) and the missions' days, one
 * cell each (its name and reward), the days already checked in marked; 知道了 closes it.
 */
public class MissionDialog extends Dialog {

    public MissionDialog(Context context, List<MissionBean> missions, String checkIn) {
        super(context);
        setContentView(R.layout.dialog_mission);
        int days = NumberUtils.getDayCount(checkIn);
        ((TextView) findViewById(R.id.tv_mission_days)).setText(daysText(days));
        LinearLayout cells = findViewById(R.id.ll_mission_days);
        int checked = checkedCount(days);
        for (int i = 0; i < missions.size(); i++) {
            MissionBean mission = missions.get(i);
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setText(mission.getTitle() + "\n" + mission.getReward());
            boolean done = i < checked;
            cell.setBackgroundColor(done ? Color.parseColor("#FFFF7A00") : Color.parseColor("#FFF2F4F9"));
            cell.setTextColor(done ? Color.WHITE : Color.parseColor("#FF222222"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(2, 0, 2, 0);
            cells.addView(cell, params);
        }
        findViewById(R.id.tv_mission_ok).setOnClickListener(v -> dismiss());
    }

    /** The line above the days. */
    protected String daysText(int days) {
        return "已连续签到" + days + "天";
    }

    /** How many of the days are marked as checked in. */
    protected int checkedCount(int days) {
        return days;
    }
}
