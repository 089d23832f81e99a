/*
 * Feeds a banner one page per tracking item. onCreateHolder builds a full size single-line
 * TextView in code, and onBindView puts the item's description in it and picks its colour from the
 * words the text contains.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.api.data.TeamDataTracking;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * The rolling one-line banner of the MATCH tab's data tracking: one page per tracked team trend ("3连胜", "5场大球"
 * ...), red for winning / over trends, green for the others.
 */
public class FlipperTextAdapter extends BannerAdapter<TeamDataTracking.TeamDataTrackingV3, FlipperTextAdapter.TextHolder> {
    private final Context context;

    public FlipperTextAdapter(List<TeamDataTracking.TeamDataTrackingV3> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public TextHolder onCreateHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        return new TextHolder(textView);
    }

    @Override
    public void onBindView(TextHolder holder, TeamDataTracking.TeamDataTrackingV3 data, int position, int size) {
        // A null description shows as empty text and is tested as such, so it takes the second
        // colour.
        String text = data.getTypeDes() == null ? "" : data.getTypeDes();
        holder.textView.setText(text);
        // True when the text contains any of 胜, 赢 or 大; for example "3连胜" takes the first colour,
        // and a text with none of them takes the other.
        boolean up = text.contains("胜") || text.contains("赢") || text.contains("大");
        holder.textView.setTextColor(up ? Color.parseColor("#FFF26161") : Color.parseColor("#FF16A854"));
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        /**
         * Kept on the holder so binding needs no view lookup.
         */
        final TextView textView;

        TextHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
