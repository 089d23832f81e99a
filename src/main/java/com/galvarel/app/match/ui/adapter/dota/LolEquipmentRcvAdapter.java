/*
 * Shows a caller-chosen number of equipment image slots, loading the image URL at each slot's
 * index when the list has one. Slots past the end of the list get no image.
 */
package com.galvarel.app.match.ui.adapter.dota;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.match.R;

import java.util.List;

import unnamed.ImageLoader2;

public class LolEquipmentRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<String> dataList;
    /**
     * Reported as given, with no cap; DotaOutsRcvAdapter passes 7 for LOL and 6 for other non-DOTA
     * types.
     */
    private final int itemCount;

    public LolEquipmentRcvAdapter(Context context, List<String> dataList, int itemCount) {
        this.context = context;
        this.dataList = dataList;
        this.itemCount = itemCount;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // dataList must be non-null; with 5 URLs and 7 slots, positions 5 and 6 return here and
        // load nothing.
        if (pos < 0 || pos >= dataList.size() || !(holder instanceof EquipmentViewHolder)) {
            return;
        }
        EquipmentViewHolder equipmentViewHolder = (EquipmentViewHolder) holder;
        ImageLoader2.loadEquipment(context, dataList.get(pos), equipmentViewHolder.equipmentImage);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The slot view is inflated without a parent and wrapped in the holder, which looks up its
        // image view once.
        View itemView = View.inflate(context, R.layout.match_item_lol_equipment, null);
        return new EquipmentViewHolder(itemView);
    }

    private static class EquipmentViewHolder extends RecyclerView.ViewHolder {

        private ImageView equipmentImage;

        public EquipmentViewHolder(@NonNull View itemView) {
            super(itemView);
            equipmentImage = itemView.findViewById(R.id.iv_equipment);
        }
    }
}
