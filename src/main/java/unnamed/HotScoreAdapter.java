/*
 * Fills the shared analysis table from HotScoreBottomData. The constructor's team names head the
 * second and third columns, and each row shows the score name with the two values as given,
 * unformatted.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.data.HotScoreBottomData;

import java.util.List;

/** Hot score table: per score, how often the host and the guest ended with it. */
public class HotScoreAdapter extends AnalysisTableAdapter<HotScoreBottomData> {

    private final String hostName;
    private final String guestName;

    public HotScoreAdapter(String hostName, String guestName) {
        this.hostName = hostName;
        this.guestName = guestName;
    }

    public void setData(List<HotScoreBottomData> list) {
        replace(list);
    }

    @Override
    protected String[] headers() {
        return new String[]{"比分", hostName, guestName};
    }

    @Override
    protected CharSequence[] cells(HotScoreBottomData d, int position) {
        return new CharSequence[]{d.getName(), d.getHostValue(), d.getGuestValue()};
    }
}
