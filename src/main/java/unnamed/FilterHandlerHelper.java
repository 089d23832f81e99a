/*
 * Keeps the header passed to attach and later shows or hides it; attach must come first, because
 * until then every visibility call does nothing. The other methods are aliases of attach and
 * setShown.
 */
package unnamed;

import android.view.View;

import com.galvarel.app.base.baselib.data.match.MatchFilterConfig;
import com.galvarel.app.base.common.widget.FilterHeaderView;
import com.galvarel.app.score.ui.match.scorelist.ui.BaseScoreListFragment;

/** Shows a list's filter header with the chosen filter's name, or hides it. */
public class FilterHandlerHelper {
    private FilterHeaderView header;

    public void attach(BaseScoreListFragment fragment, MatchFilterConfig config, FilterHeaderView header) {
        this.header = header;
        // The name is written only when header, config and its name are all non-null; otherwise
        // the header keeps its previous text, though it is still stored.
        if (header != null && config != null && config.name != null) {
            header.setFilterName(config.name);
        }
    }

    public void bindFilterHeader(BaseScoreListFragment fragment, MatchFilterConfig config, FilterHeaderView header) {
        attach(fragment, config, header);
    }

    public void setShown(boolean shown) {
        if (header != null) header.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void setShowFilter(boolean shown) {
        setShown(shown);
    }

    public void showHeaderLayout(boolean shown) {
        setShown(shown);
    }

    public void showFilterDrop(boolean shown) {
        setShown(shown);
    }
}
