package unnamed;

import com.galvarel.app.base.baselib.api.entity.Distribution;

import java.util.List;

/** Goal time distribution: per time range, the host's and the guest's goals. */
public class TimeAdapter extends AnalysisTableAdapter<Distribution> {

    public void setData(List<Distribution> list) {
        replace(list);
    }

    @Override
    protected String[] headers() {
        return new String[]{"时间", "主队", "客队"};
    }

    @Override
    protected CharSequence[] cells(Distribution d, int position) {
        return new CharSequence[]{d.getTimeRange(), d.getHostGoalNum(), d.getGuestGoalNum()};
    }
}
