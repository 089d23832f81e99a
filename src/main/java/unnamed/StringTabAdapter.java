/*
 * Tab adapter for plain strings: each tab is a freshly inflated TextView, and selection only
 * toggles the view's selected state.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvarel.app.base.common.widget.BaseListAdapter;
import com.galvarel.app.news.R;

/**
 * Tabs that are plain texts; the selected one shows selected.
 */
public class StringTabAdapter extends BaseListAdapter<String> {

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // convertView is ignored, so every call inflates a new view. The layout's root must be a
        // TextView or this cast fails.
        TextView tab = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_item_string_tab, viewGroup, false);
        tab.setText(getItem(position));
        return tab;
    }

    @Override
    public void setSelected(View convertView, boolean isChecked, int position) {
        // A null view is skipped.
        if (convertView != null) {
            convertView.setSelected(isChecked);
        }
    }
}
