/*
 * Builds the rows of a statistics table in code rather than from fixed cell views. Type 1 rows
 * hold sortable header cells whose taps go to the supplied callback. Type 2 rows hold one team's
 * plain text values and open that team's detail screen when tapped. Each bind clears the container
 * and refills it with equal-width cells, padding with blank cells so every row has at least six.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.MatchLibData;
import com.galvarel.app.base.baselib.api.data.MatchLibDataTab2;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.widget.TextOrderView;

import java.util.LinkedList;

import kotlin.jvm.functions.Function2;

import unnamed.DensityUtils;
import unnamed.ColorResolver;

public class MatchDataRightAdapter extends BaseMultiItemQuickAdapter<MatchLibData, BaseViewHolder> {
    /**
     * Order callback handed to every real header cell; padding cells never receive it.
     */
    Function2<Integer, Integer, Integer> funClick;

    public MatchDataRightAdapter(Function2<Integer, Integer, Integer> funClick) {
        super(new LinkedList<>());
        addItemType(1, R.layout.match_data_right_title);
        addItemType(2, R.layout.match_data_right);
        this.funClick = funClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibData item, int position) {
        if (item == null) {
            return;
        }
        LinearLayout linearLayout = helper.getView(R.id.layout_container);
        // Recycled holders still contain the previous row's cells, so those are removed before new
        // ones are added.
        linearLayout.removeAllViews();

        // Each cell gets a fifth of the screen width minus 100 dp; on a 1080 px screen at density
        // 3 that is (1080 - 300) / 5 = 156 px.
        int width = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(100.0F)) / 5;

        if (item.getItemType() == 1) {
            // A title row with no list stays empty after the clear above.
            if (item.getList() == null) {
                return;
            }
            for (int i = 0; i < item.getList().size(); i++) {
                TextOrderView textOrderView = new TextOrderView(mContext);
                textOrderView.setWidth(width);
                textOrderView.setStatue(item.getList().get(i).getState());
                // The index tells the callback which column was tapped, and cells keep list order.
                textOrderView.setIndex(i);
                textOrderView.setText(item.getList().get(i).getStatName());
                textOrderView.setOrderListener(funClick);
                textOrderView.render();
                linearLayout.addView(textOrderView);
            }
            // pad the row with empty cells
            for (int i = item.getList().size(); i <= 5; i++) {
                TextOrderView textOrderView = new TextOrderView(mContext);
                textOrderView.setWidth(width);
                textOrderView.setStatue(0);
                textOrderView.setText("");
                textOrderView.render();
                linearLayout.addView(textOrderView);
            }
        } else {
            linearLayout.setOnClickListener(v -> {
                // Data rows navigate with sport id 1, unlike the basketball standings, which pass
                // 2.
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withSerializable("sportId", 1).withSerializable("teamId", item.getTeamId()).navigation(mContext);
            });
            for (int i = 0; i < item.getTotal().size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setWidth(width);
                textView.setTextSize(11);
                textView.setTextColor(ColorResolver.getColor(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
                textView.setGravity(Gravity.CENTER);
                // Each total entry is cast to CharSequence and shown as it is.
                textView.setText((CharSequence) item.getTotal().get(i));
                linearLayout.addView(textView);
            }
            // pad the row with empty cells
            for (int i = item.getTotal().size(); i <= 5; i++) {
                TextView textView = new TextView(mContext);
                textView.setWidth(width);
                textView.setTextSize(11);
                textView.setTextColor(ColorResolver.getColor(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
                textView.setGravity(Gravity.CENTER);
                textView.setText("");
                linearLayout.addView(textView);
            }
        }
    }


}
