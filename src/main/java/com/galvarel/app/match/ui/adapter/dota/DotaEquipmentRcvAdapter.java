/*
 * Shows a horizontal strip of equipment image slots, loading one image URL per slot from the given
 * list. The short constructor keeps six slots and the layout's own image size. The long one caps
 * the slot count at six and forces an image size with small right and bottom margins. Slots beyond
 * the end of the list are created but get no image.
 */
package com.galvarel.app.match.ui.adapter.dota;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.match.R;

import java.util.List;

import unnamed.ImageLoader2;

public class DotaEquipmentRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> dataList;
    /**
     * -1 means no count was given; any other value is capped at six by getItemCount.
     */
    private int itemCount = -1;
    /**
     * height and width stay 0 unless the long constructor sets them, and 0 keeps the layout's own
     * size.
     */
    private int height;
    private int width;

    public DotaEquipmentRcvAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public DotaEquipmentRcvAdapter(Context context, List<String> dataList, int itemCount,
                                   int height, int width) {
        this.context = context;
        this.itemCount = itemCount;
        this.dataList = dataList;
        this.height = height;
        this.width = width;
    }

   @Override
    public int getItemCount() {
        // at most 6 equipment slots
        return itemCount == -1 ? 6 : Math.min(itemCount, 6);
    }

    /**
     * Examples of the slot count: itemCount -1 gives 6, 4 gives 4, and 9 gives 6.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // dataList must be non-null since its size is read; with 3 URLs and 6 slots, positions 3
        // to 5 return here and load nothing.
        if (pos < 0 || pos >= dataList.size() || !(holder instanceof EquipmentViewHolder)) {
            return;
        }
        EquipmentViewHolder equipmentViewHolder = (EquipmentViewHolder) holder;
        // Resizing happens only when both sizes are non-zero, and the cast requires the image's
        // parent to be a FrameLayout; the margins are 0 on the left and top and dp_2 on the right
        // and bottom.
        if (height != 0 && width != 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) equipmentViewHolder.equipmentImage.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            layoutParams.setMargins(0,0,
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_2),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
        }
        ImageLoader2.loadEquipment(context, dataList.get(pos), equipmentViewHolder.equipmentImage);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = View.inflate(context, R.layout.match_item_dota_equipment, null);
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
