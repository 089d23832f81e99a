package unnamed;

import com.galvarel.app.base.baselib.api.entity.CusDataBean;

import java.util.List;

/**
 * The companies the user picked for the odds pages, shared between the company list (adds and removes) and the
 * "my companies" page (order, save, back prompt).
 */
public interface CompanyListController {
    List<CusDataBean> getData();

    void add(CusDataBean item);

    void remove(CusDataBean item);

    /** True when the page handled the back press itself (e.g. asked to save first). */
    boolean onBackEvent();

    void onDataRefresh();
}
