package com.galvarel.app.base.baselib.api;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.baselib.R;

import java.util.List;

/**
 * The row of sub tabs under the match library's sport tabs (regions, or e-sport games): exactly
 * one tab is selected.
 */
public class MatchLibSubTabAdapter extends BaseQuickAdapter<MatchLibSubTabAdapter.SelectorBean, BaseViewHolder> {

    /** One tab: its name and whether it is the selected one. */
    public static class SelectorBean {
        public String tabName;
        public boolean isSelector;

        public SelectorBean(String tabName, boolean isSelector) {
            this.tabName = tabName;
            this.isSelector = isSelector;
        }
    }

    public MatchLibSubTabAdapter() {
        super(R.layout.item_match_lib_sub_tab_layout);
    }

    /** Selects the tab at this position and clears the others. */
    public void selected(int position) {
        List<SelectorBean> list = getData();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isSelector = i == position;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectorBean item) {
        helper.setText(R.id.tv_name, item.tabName);
        helper.getView(R.id.tv_name).setSelected(item.isSelector);
    }
}
