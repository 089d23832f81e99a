/*
 * Shows a fixed row of four rune slots. Each slot is labelled with a level number derived from its
 * position. A slot's icon and name come from the rune list entry at the same index, when one
 * exists.
 */
package com.galvarel.app.match.ui.adapter.dota;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.match.R;
import com.galvarel.app.match.model.dota.PlayerRune;

import java.util.List;

import unnamed.ImageLoader2;

public class DotaOutsSubRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Must be non-null, since onBindViewHolder reads its size.
     */
    private final List<PlayerRune> dataList;

    public DotaOutsSubRcvAdapter(Context context, List<PlayerRune> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // Always four slots, whatever the list size, so entries past the fourth are never shown.
        return 4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
        // Only holders created by this adapter are bound.
        if (!(viewHolder instanceof SubRuneViewHolder)) {
            return;
        }
        SubRuneViewHolder holder = (SubRuneViewHolder) viewHolder;
        // levels 10, 15, 20, 25
        holder.runeNum.setText(String.valueOf((pos + 2) * 5));
        // A slot without a matching entry gets only its level label; its icon and name are not
        // set.
        if (pos >= 0 && pos < dataList.size()) {
            PlayerRune playerRune = dataList.get(pos);
            ImageLoader2.loadWithPlaceholder(context, playerRune.getIconUrl(), holder.runeIcon, R.drawable.img_img_dota_2_tf_2);
            // The Chinese rune name is preferred, falling back to the English name when it is null
            // or empty.
            holder.runeDesc.setText(!TextUtils.isEmpty(playerRune.getCnNameRune()) ? playerRune.getCnNameRune():playerRune.getEnNameRune());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching lets the item layout's XML layout params
        // apply.
        return new SubRuneViewHolder(LayoutInflater.from(context).inflate(R.layout.match_item_dota_outs_player_sub,
                viewGroup, false));
    }

    private static class SubRuneViewHolder extends RecyclerView.ViewHolder {

        private final ImageView runeIcon;
        private final TextView runeDesc;
        private final TextView runeNum;

        public SubRuneViewHolder(@NonNull View itemView) {
            super(itemView);
            runeIcon = itemView.findViewById(R.id.iv_item_rune);
            runeDesc = itemView.findViewById(R.id.tv_item_desc);
            runeNum = itemView.findViewById(R.id.tv_item_num);
        }
    }
}
