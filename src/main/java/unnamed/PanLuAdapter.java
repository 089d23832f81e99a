package unnamed;

import com.galvarel.app.base.baselib.api.entity.Trend;

import java.util.List;

/** Basketball handicap (pan lu) record of the two teams: row 0 the host, row 1 the guest. */
public class PanLuAdapter extends AnalysisTableAdapter<Trend> {

    private final String hostName;
    private final String guestName;

    public PanLuAdapter(String hostName, String guestName) {
        this.hostName = hostName;
        this.guestName = guestName;
    }

    public void setData(List<Trend> list) {
        replace(list);
    }

    @Override
    protected String[] headers() {
        return new String[]{"球队", "赢", "走", "输", "赢率", "大", "小", "大率"};
    }

    @Override
    protected CharSequence[] cells(Trend t, int position) {
        return new CharSequence[]{position == 0 ? hostName : guestName, t.getWin(), t.getDraw(), t.getLose(),
                t.getWinRate(), t.getBig(), t.getSmall(), t.getBigRate()};
    }
}
