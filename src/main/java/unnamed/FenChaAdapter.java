package unnamed;

import com.galvarel.app.base.baselib.api.entity.BasketFenChaBean;

import java.util.List;

/** Basketball winning-margin table: per margin range, the host's and the guest's count. */
public class FenChaAdapter extends AnalysisTableAdapter<BasketFenChaBean> {

    public void setData(List<BasketFenChaBean> list) {
        replace(list);
    }

    @Override
    protected String[] headers() {
        return new String[]{"主队", "分差", "客队"};
    }

    @Override
    protected CharSequence[] cells(BasketFenChaBean b, int position) {
        return new CharSequence[]{b.getHostValue(), b.getName(), b.getGuestValue()};
    }
}
