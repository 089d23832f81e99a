/*
 * Shows a list of strings in a drop-down popup with a partial shadow, highlighting the selected
 * entry and reporting taps through OnDropDownSelectListener. onContentViewCreated creates the
 * RecyclerView and its adapter, so setItems needs the content view to exist first. selectedIndex
 * is shared by setItems, the bind callback and the click handler. A tap records the new index,
 * passes the index and its text to the listener, dismisses when autoDismiss is set, and rebinds
 * all rows so the highlight moves.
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

import com.galvarel.app.base.common.widget.xpopup.impl.PartShadowPopupView;
import com.galvarel.app.match.R;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;
import unnamed.ColorResolver;
import unnamed.OnDropDownSelectListener;

public class CompetetionDropDownDialog extends PartShadowPopupView {

    private RecyclerView recyclerView;

    private EasyAdapter<String> adapter;

    /**
     * Index of the highlighted row; it defaults to the first entry and is compared with each bound
     * position.
     */
    private int selectedIndex = 0;

    private OnDropDownSelectListener listener;

    public CompetetionDropDownDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The index is stored before the data is set, so rows bound from the new list compare against
     * it; the scroll then brings that row into view. Returns this so calls can be chained with
     * setOnSelectListener.
     */
    public CompetetionDropDownDialog setItems(List<String> items, int selectedIndex) {
        this.selectedIndex = selectedIndex;
        adapter.setData(items);
        recyclerView.scrollToPosition(selectedIndex);
        return this;
    }

    public CompetetionDropDownDialog setOnSelectListener(OnDropDownSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();

        // without the shadow background the container draws its own background
        if (!popupInfo.hasShadowBg) {
            // A supplied popup background drawable takes precedence over plain white, and
            // elevation is set to zero.
            if (getPopupBackground() == null) {
                popupContainer.setBackgroundColor(Color.WHITE);
            } else {
                popupContainer.setBackgroundDrawable(getPopupBackground());
            }
            popupContainer.setElevation(0);
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup group) {
        return inflater.inflate(R.layout.dialog_dropdown_list, group, false);
    }

    @Override
    protected void onContentViewCreated(@NonNull View contentView) {
        super.onContentViewCreated(contentView);
        recyclerView = contentView.findViewById(R.id.rv_item_contents);
        adapter = new EasyAdapter<String>(new ArrayList<>(), R.layout.item_dialog_drop_down) {
            @Override
            protected void bind(@NonNull ViewHolder holder, @NonNull String s, int position) {
                TextView contentView = holder.getView(R.id.tv_content);
                contentView.setText(s);
                // The selected row uses a fixed colour resource, and other rows use a
                // skin-dependent colour resolved through ColorResolver.
                contentView.setTextColor(selectedIndex == position ? ResourceUtils.getColor(R.color.color_67B6FF) :
                        ColorResolver.getInstance().resolve(R.color.skin_505B71_CCFFFFFF));
                // The last row hides its divider so the list does not end with a separator line.
                holder.getView(R.id.line).setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The index is saved before the listener call and before the final
                // notifyDataSetChanged, so the rebind draws the new highlight.
                selectedIndex = position;
                if (listener != null) {
                    listener.onSelected(position, adapter.getData().get(position));
                }
                if (popupInfo.autoDismiss) {
                    CompetetionDropDownDialog.this.dismiss();
                }
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
