/*
 * Shows one vote as a title, the total vote count, a remaining-time or expired label, and a
 * RecyclerView list of its options. Each constructor inflates the layout and creates an empty
 * adapter, so bindVote and setOnItemClickListener can be called right after construction. bindVote
 * works out each option's percentage, may flag the vote as already voted, and then hands the
 * option list and the voted flag to the adapter. The click listener reads the most recently bound
 * vote from the shared field at the moment of each click.
 */
package com.galvarel.app.base.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.common.data.bean.Vote;
import com.galvarel.app.base.common.data.bean.VoteItem;
import com.galvarel.app.baselib.R;

import java.util.ArrayList;

import unnamed.Constants;
import unnamed.NumberUtils;
import unnamed.UserManager;
import unnamed.VoteItemClickListener;

public class VoteLayout extends LinearLayout {
    private TextView titleView;
    private TextView totalNumView;
    private TextView timeView;
    private RecyclerView recyclerView;
    private VoteAdapter voteAdapter;

    /**
     * Holds the last vote passed to bindVote. It stays null until then, and click callbacks pass
     * whatever it holds at click time.
     */
    private Vote vote;

    public VoteLayout(Context context) {
        super(context);
        initView();
    }

    public VoteLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VoteLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated views become children of this LinearLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.vote_layout, this, true);
        titleView = findViewById(R.id.tv_title);
        timeView = findViewById(R.id.tv_time);
        totalNumView = findViewById(R.id.tv_total_num);

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        voteAdapter = new VoteAdapter(new ArrayList<>());
        recyclerView.setAdapter(voteAdapter);

    }

    public void bindVote(Vote vote) {
        // A null vote leaves the views, the adapter and the previously bound vote untouched.
        if (vote == null) return;
        this.vote = vote;
        int totalCount = NumberUtils.parseInt(vote.getVoteSum());
        // With a total of 0 or less no division happens, and each item keeps whatever ratio it
        // already had.
        if (totalCount > 0) {
            for (VoteItem item : vote.getOptionList()) {
                if (item == null) continue;
                // Float division is truncated to a whole percent, so 3 of 7 votes gives 300/7 =
                // 42.85, stored as "42". The result is then clamped to 0..100, and the items
                // inside the passed vote are changed in place.
                int radio = (int) ((NumberUtils.parseInt(item.getVoteSum()) * 100f) / totalCount);
                radio = radio > 100 ? 100 : radio;
                radio = radio < 0 ? 0 : radio;
                item.setRatio(radio + "");
            }
        }
        titleView.setText(vote.getVoteTitle());
        totalNumView.setText(vote.getVoteSum() + Constants.VOTE_COUNT_SUFFIX);
        if (vote.isExpire()) {
            timeView.setText(Constants.VOTE_EXPIRED_TEXT);
        } else {
            long currentTime = NumberUtils.parseLong(vote.getCurrentTime());
            long endDate = NumberUtils.parseLong(vote.getEndDate());
            long remainTime = endDate - currentTime;
            // The remaining milliseconds are split into whole days, leftover hours and leftover
            // minutes, and seconds are dropped. For 90,061,000 ms this gives 1 day; 3,661,000 ms
            // are left over, giving 1 hour; then 61,000 ms give 1 minute.
            long day = (long) (remainTime * 1.0 / (1000 * 60 * 60 * 24));
            long hour = (long) (remainTime % (1000 * 60 * 60 * 24) * 1.0 / (1000 * 60 * 60));
            long minute = (long) (remainTime % (1000 * 60 * 60) * 1.0 / (1000 * 60));

            // An end date already in the past gives negative parts, and these are shown as 0.
            day = day < 0 ? 0 : day;
            hour = hour < 0 ? 0 : hour;
            minute = minute < 0 ? 0 : minute;

            timeView.setText("距结束还有:" + day + "天" + hour + "小时" + minute + "分");

        }
        UserInfo my = UserManager.getUserInfo();
        // If the signed-in user's uid equals the vote's user id, the Vote object itself is flagged
        // as voted before the flag is passed to the adapter.
        if (!vote.isVote() && my != null) {
            Long userId = my.getUid();
            long originId = NumberUtils.parseLong(vote.getUserId());
            if (userId != null && userId == originId) {
                vote.setVote(true);
            }
        }
        voteAdapter.setVote(vote.isVote());
        voteAdapter.setNewData(vote.getOptionList());
    }

    public void setOnItemClickListener(VoteItemClickListener<Vote> listener) {
        if (voteAdapter == null || listener == null) return;
        voteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener == null || adapter == null) return;
                try {
                    // The lookup and cast can throw for a stale position. The catch only prints
                    // the stack trace and skips the callback.
                    VoteItem item = (VoteItem) adapter.getData().get(position);
                    listener.onItemClick(VoteLayout.this, vote, item);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
