/*
 * Shows a fixed number of hero slots for one side's bans or picks, using a plain RecyclerView
 * adapter. The slot count comes from the constructor, not from the list, so slots past the
 * supplied URLs show only their numbered default image. onBindViewHolder picks a default drawable
 * by position and ban/pick mode, loads the URL over it, and greys out ban slots that have a URL.
 * One ColorMatrixColorFilter is built on first use and shared by every ban slot.
 */
package com.galvarel.app.match.ui.adapter.dota;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.match.R;

import java.util.List;

import unnamed.ImageLoader2;

public class DotaBanPickRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> dataList;
    private boolean isBan;
    /**
     * Independent of dataList.size(). A count of 5 with 3 URLs gives 5 slots, and the last two
     * show only placeholders.
     */
    private int itemCount;
    private ColorMatrixColorFilter colorFilter;

    public DotaBanPickRcvAdapter(Context context, List<String> dataList, boolean isBan, int count){
        this.context = context;
        this.dataList = dataList;
        this.isBan = isBan;
        this.itemCount = count;
    }

    private void setBlackWhite(ImageView imageView){
        if(imageView == null){
            return;
        }

        // Built once and reused, because a saturation of 0 always produces the same grayscale
        // matrix.
        if(colorFilter == null) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            colorFilter = new ColorMatrixColorFilter(colorMatrix);
        }

        imageView.setColorFilter(colorFilter);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Fallback for any position the switch does not cover, that is beyond 6, in either mode.
        int defaultId = R.drawable.match_ban_1;
        // In ban mode, positions 0 to 6 map to ban_1 through ban_7. In pick mode, 0 to 4 map to
        // pick_1 through pick_5, and 5 and 6 use pick_1.
        switch (position){
            case 0:
                if(isBan){
                    defaultId = R.drawable.match_ban_1;
                }else{
                    defaultId = R.drawable.match_pick_1;
                }
                break;
            case 1:
                if(isBan){
                    defaultId = R.drawable.match_ban_2;
                }else{
                    defaultId = R.drawable.match_pick_2;
                }
                break;
            case 2:
                if(isBan){
                    defaultId = R.drawable.match_ban_3;
                }else{
                    defaultId = R.drawable.match_pick_3;
                }
                break;
            case 3:
                if(isBan){
                    defaultId = R.drawable.match_ban_4;
                }else{
                    defaultId = R.drawable.match_pick_4;
                }
                break;
            case 4:
                if(isBan){
                    defaultId = R.drawable.match_ban_5;
                }else{
                    defaultId = R.drawable.match_pick_5;
                }
                break;
            case 5:
                if(isBan){
                    defaultId = R.drawable.match_ban_6;
                }else{
                    defaultId = R.drawable.match_pick_1;
                }
                break;
            case 6:
                if(isBan){
                    defaultId = R.drawable.match_ban_7;
                }else{
                    defaultId = R.drawable.match_pick_1;
                }
                break;
        }

        String imageUrl = "";
        // Keeps get() within the list. A slot past the end keeps the empty URL, so only its
        // default drawable shows.
        if(dataList.size() > position){
            imageUrl = dataList.get(position);
        }

        if(holder instanceof HeroViewHolder){
            HeroViewHolder viewHolder = (HeroViewHolder) holder;
            ImageLoader2.loadWithPlaceholder(context, imageUrl,
                    viewHolder.avatar, defaultId);
            // Only a ban slot with a real image turns grayscale. The else branch clears the filter
            // because holders are recycled, and a holder that last showed a banned hero would
            // otherwise stay grey.
            if(!TextUtils.isEmpty(imageUrl) && isBan){
                setBlackWhite(viewHolder.avatar);
            }else{
                viewHolder.avatar.clearColorFilter();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root drops the root element's layout size attributes, so
        // RecyclerView assigns default layout params to the item.
        return new HeroViewHolder(View.inflate(context, R.layout.match_item_dota_achieve, null));
    }

    /**
     * Keeps the single avatar view, looked up once when the holder is created rather than on every
     * bind.
     */
    private static class HeroViewHolder extends RecyclerView.ViewHolder{

        private ImageView avatar;

        public HeroViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_hero_avatar);
        }
    }
}
