/*
 * Bottom sheet for picking one CompetitionTeamWorldRankingType from a list, titled either "时间" or
 * "赛区". onContentViewCreated wires the cancel button, the title and the RecyclerView, so
 * setOptions needs the content view to exist first. selectedIndex is shared by setOptions, row
 * binding and the click handler, and a tap reports only the chosen index to
 * OnRankingSelectListener.
 */
package com.galvarel.app.match.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.common.widget.xpopup.BottomPopupView;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.CompetitionTeamWorldRankingType;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;

public class ScoreRankingSelectBottomDialog extends BottomPopupView implements View.OnClickListener {

    /**
     * Receives only the tapped position, so callers map it back to the option list they passed in.
     */
    public interface OnRankingSelectListener {
        void onSelected(int selectedIndex);
    }

    private RecyclerView recyclerView;

    private TextView titleView;

    private EasyAdapter<CompetitionTeamWorldRankingType> adapter;

    private int selectedIndex = 0;

    private OnRankingSelectListener listener;

    public ScoreRankingSelectBottomDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns true only when items is empty, and items must not be null. Example: six options wrap
     * the list height, while seven or more fix it at 315 dp.
     */
    public boolean setOptions(List<CompetitionTeamWorldRankingType> items, int selectedIndex, boolean isTime) {
        titleView.setText(isTime ? "时间" : "赛区");
        this.selectedIndex = selectedIndex;
        // long lists get a fixed height so the sheet stays scrollable
        if (items.size() <= 6) {
            recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            recyclerView.getLayoutParams().height = DensityUtils.dp2px(315);
        }
        adapter.setData(items);
        // The whole list is rebound after the data is set, so the highlight follows the new
        // selectedIndex.
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(selectedIndex);
        return items.size() == 0;
    }

    @Override
    public void onClick(View v) {
        // Cancel is the only view registered with this listener, and it dismisses the sheet
        // without notifying the selection listener.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup group) {
        return inflater.inflate(R.layout.dialog_score_ranking_filter, group, false);
    }

    public void setListener(OnRankingSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onContentViewCreated(@NonNull View contentView) {
        super.onContentViewCreated(contentView);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        titleView = contentView.findViewById(R.id.tv_title);
        recyclerView = contentView.findViewById(R.id.rv_item_contents);
        adapter = new EasyAdapter<CompetitionTeamWorldRankingType>(new ArrayList<>(), R.layout.item_dialog_score_randing) {
            @Override
            protected void bind(@NonNull ViewHolder holder, @NonNull CompetitionTeamWorldRankingType s, int position) {
                TextView contentView = holder.getView(R.id.tv_content);
                contentView.setText(s.value);
                // The selected row and the other rows each get a fixed colour, parsed from a hex
                // string at bind time.
                contentView.setTextColor(Color.parseColor(selectedIndex == position ? "#4E42E2" : "#333333"));
                // The last row hides its divider so the sheet does not end with a separator line.
                holder.getView(R.id.line).setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The index is saved first so the final notifyDataSetChanged moves the highlight;
                // the listener is notified before any automatic dismissal.
                selectedIndex = position;
                if (listener != null) {
                    listener.onSelected(position);
                }
                if (popupInfo.autoDismiss) {
                    ScoreRankingSelectBottomDialog.this.dismiss();
                }
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
