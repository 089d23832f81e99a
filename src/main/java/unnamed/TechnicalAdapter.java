package unnamed;

import com.galvarel.app.base.baselib.api.data.HotScoreBottomData;

import java.util.List;

/** Basketball technical statistics: per item, the host's and the guest's value. */
public class TechnicalAdapter extends AnalysisTableAdapter<HotScoreBottomData> {

    public void setData(List<HotScoreBottomData> list) {
        replace(list);
    }

    @Override
    protected String[] headers() {
        // Three columns, host, item and guest. The cells below must follow the same order.
        return new String[]{"主队", "项目", "客队"};
    }

    @Override
    protected CharSequence[] cells(HotScoreBottomData d, int position) {
        // Each row puts the host value on the left, the item name in the middle and the guest
        // value on the right, all as given.
        return new CharSequence[]{d.getHostValue(), d.getName(), d.getGuestValue()};
    }
}
