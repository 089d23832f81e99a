package unnamed;

import com.galvarel.app.base.baselib.api.entity.CusDataBean;

import java.util.ArrayList;
import java.util.List;

/** The controller used while no company page is there: an empty list that keeps what is added to it. */
public class DefaultListController implements CompanyListController {
    private final List<CusDataBean> data = new ArrayList<>();

    @Override
    public List<CusDataBean> getData() {
        return data;
    }

    @Override
    public void add(CusDataBean item) {
        data.add(item);
    }

    @Override
    public void remove(CusDataBean item) {
        data.remove(item);
    }

    @Override
    public boolean onBackEvent() {
        return false;
    }

    @Override
    public void onDataRefresh() {
    }
}
