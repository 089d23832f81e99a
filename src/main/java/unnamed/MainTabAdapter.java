/*
 * Builds each bar tab from main_tab_item with a MainTab's icon over its name, and marks the
 * selected tab by setting the selected state on both views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdanex.sports.R;
import com.galvarel.app.base.common.widget.BaseListAdapter;

/** The tabs of the main screen's bar: an icon over the name; the selected one is marked. */
public class MainTabAdapter extends BaseListAdapter<MainTab> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused; only when none is given is one inflated, unattached, since
        // the list adds it.
        View tab = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.main_tab_item, parent, false);
        MainTab mainTab = getItem(position);
        ((ImageView) tab.findViewById(R.id.iv_item_bot_icon)).setImageResource(mainTab.getIconRes());
        ((TextView) tab.findViewById(R.id.tv_item_bot_title)).setText(mainTab.getName());
        return tab;
    }

    @Override
    public void setSelected(View convertView, boolean isChecked, int position) {
        // Both views take the state, so the state-list icon and the title change together.
        convertView.findViewById(R.id.iv_item_bot_icon).setSelected(isChecked);
        convertView.findViewById(R.id.tv_item_bot_title).setSelected(isChecked);
    }
}
