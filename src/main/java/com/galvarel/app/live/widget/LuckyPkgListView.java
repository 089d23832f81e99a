/*
 * A self-inflating panel that lists LuckyPkg entries in a RecyclerView and passes taps on its back
 * text and close icon to a LuckyPkgDialog.OnViewClickListener as codes 3 and 0. The constructor
 * inflates and looks up the child views before it binds the click handlers, because the handlers
 * are set on those views. Callers replace the list with setNewData, or redraw the adapter's
 * current list with notifyDataChanged.
 */
package com.galvarel.app.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.data.live.data.entity.LuckyPkg;
import com.galvarel.app.live.R;
import com.galvarel.app.live.R;
import com.galvarel.app.live.ui.adapter.LuckyPkgListAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.LuckyPkgDialog;

public class LuckyPkgListView extends RelativeLayout {

    private TextView backText;
    private ImageView closeIcon;
    private RecyclerView recyclerView;
    private LuckyPkgListAdapter adapter;

    private Context context;

    /**
     * Stays null until setOnViewClickListener is called, and taps before that are dropped.
     */
    private LuckyPkgDialog.OnViewClickListener viewClickListener;

    public LuckyPkgListView(Context context) {
        this(context, null);
    }

    public LuckyPkgListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyPkgListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be stored before initViews, which inflates the layout from this context.
        this.context = context;
        initViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        backText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener != null) {
                    // Code 3 means back in this view, and the close icon below sends 0.
                    viewClickListener.onViewClick(3);
                }
            }
        });
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener != null) {
                    viewClickListener.onViewClick(0);
                }
            }
        });
    }

    private void initViews() {
        // Attaching to this view with attachToRoot true is what lets the findViewById calls below
        // find the children.
        LayoutInflater.from(context).inflate(R.layout.layout_red_packet_4, this, true);
        backText = findViewById(R.id.tv_back);
        closeIcon = findViewById(R.id.iv_close);
        recyclerView = findViewById(R.id.rv_lucky_result_list);
        // Starting with an empty list means the adapter exists before any data arrives, so
        // notifyDataChanged and setNewData can reach it at any time.
        adapter = new LuckyPkgListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setNewData(List<LuckyPkg> data) {
        // A null list is ignored, so the rows already shown stay on screen.
        if (data == null) {
            return;
        }
        if (null != adapter) {
            adapter.setNewData(data);
        }
    }

    public void setOnViewClickListener(LuckyPkgDialog.OnViewClickListener listener) {
        this.viewClickListener = listener;
    }

}
