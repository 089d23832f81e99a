package unnamed;

import android.content.Context;

import com.galvarel.app.base.common.data.bean.MissionBean;

import java.util.List;

/**
 * The check-in dialog after the first week (more than 7 days in a row): it tells the week the run is in and
 * marks the days checked in within that week.
 */
public class MissionWeekDialog extends MissionDialog {

    public MissionWeekDialog(Context context, List<MissionBean> missions, String checkIn) {
        super(context, missions, checkIn);
    }

    @Override
    protected String daysText(int days) {
        return super.daysText(days) + "，第" + ((days - 1) / 7 + 1) + "周";
    }

    @Override
    protected int checkedCount(int days) {
        return (days - 1) % 7 + 1;
    }
}
