/*
 * Shows a player's match record in a non-scrolling vertical list, using an expandable adapter that
 * is rebuilt on every call. When the record is null or empty, the list is emptied and hidden.
 */
package com.galvarel.app.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.match.model.PlayerDetailInfoData;
import com.galvarel.app.match.ui.adapter.PlayerMatchRecordAdapter;

import java.util.ArrayList;

import unnamed.ExpandableNode;

/**
 * A player's recent matches, grouped under tournament-and-day headers, each match unfolding to its battles;
 * hidden when the player has none.
 */
public class PlayerMatchHistoryLayout extends RecyclerView {

    public PlayerMatchHistoryLayout(Context context) {
        this(context, null);
    }

    public PlayerMatchHistoryLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setNestedScrollingEnabled(false);
    }

    /**
     * data must be non-null.
     */
    public void setData(PlayerDetailInfoData data) {
        PlayerMatchRecordAdapter adapter = new PlayerMatchRecordAdapter();
        // The new, empty adapter is set before the check, so an earlier record is cleared even
        // when the view is then hidden.
        setAdapter(adapter);
        if (data.matchRecord == null || data.matchRecord.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        // The records are copied into a new list typed as ExpandableNode, which compiles only
        // because matchRecord's elements are ExpandableNode types.
        adapter.setList(new ArrayList<ExpandableNode>(data.matchRecord));
        setVisibility(View.VISIBLE);
    }
}
