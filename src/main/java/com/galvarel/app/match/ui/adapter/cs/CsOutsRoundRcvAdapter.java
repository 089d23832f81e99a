/*
 * Draws a fixed number of round cells from a CsOutsRound list, taking the cell count from the
 * constructor rather than from the list size. With a count of 15 each cell maps to the round at
 * the same position and every fifth cell is tinted. Any other count uses a layout with a marker
 * cell at position 3, which has no round, and a score cell at itemCount - 2 that shows hostScore
 * and awayScore. For each cell with a round, a win-reason icon goes in the top view when hostId
 * matches the winning team and in the bottom view otherwise, picked by getId from that side's camp
 * and the reason.
 */
package com.galvarel.app.match.ui.adapter.cs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.match.R;
import com.galvarel.app.match.model.cs.CsOutsRound;

import java.util.List;

import unnamed.ColorResolver;
import unnamed.StringUtil;

public class CsOutsRoundRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<CsOutsRound> dataList;
    /**
     * Cells to draw regardless of dataList size; cells past the end of the data show no result
     * icon.
     */
    private final int itemCount;
    private final String hostId;
    private final String hostScore;
    private final String awayScore;

    public CsOutsRoundRcvAdapter(Context context, List<CsOutsRound> dataList, int itemCount,
                                 String hostId, String hostScore, String awayScore) {
        this.context = context;
        this.itemCount = itemCount;
        this.dataList = dataList;
        this.hostId = hostId;
        this.hostScore = hostScore;
        this.awayScore = awayScore;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (!(viewHolder instanceof RoundViewHolder)) {
            return;
        }
        RoundViewHolder vh = (RoundViewHolder) viewHolder;

        // Example: position 4 shows "5" and, as 5 % 5 == 0, gets the tinted background; positions
        // 9 and 14 do the same.
        if (itemCount == 15) {
            vh.roundNumView.setText(String.valueOf(position + 1));
            if ((position + 1) % 5 == 0) {
                vh.rootLayout.setBackgroundColor(ColorResolver.getColor(vh.itemView.getContext(), R.color.skin_66EDF3FC_0AFFFFFF));
            } else {
                vh.rootLayout.setBackgroundColor(ColorResolver.getColor(vh.itemView.getContext(), R.color.skin_white_transparent));
            }
        } else {
            // Labels in the other layout: positions 0-2 show 1-3, position 3 gets no number, and
            // later positions show their own index, so position 4 shows "4". The score cell is
            // tested before the numeric case so it gets the score label instead of a number.
            if (position < 3) {
                vh.roundNumView.setText(String.valueOf(position + 1));
            } else if (position == itemCount - 2) {
                vh.roundNumView.setText("比分");
                vh.topScoreView.setText(hostScore);
                vh.bottomScoreView.setText(awayScore);
            } else if (position > 3) {
                vh.roundNumView.setText(String.valueOf(position));
            }

            // The marker cell shows a fixed top icon and hides both center views; every other cell
            // resets the white background and center views, which a recycled holder needs.
            if (position == 3) {
                vh.rootLayout.setBackgroundColor(0xfff8fafd);
                vh.topAchieveView.setVisibility(View.VISIBLE);
                vh.bottomAchieveView.setVisibility(View.INVISIBLE);
                vh.topAchieveView.setImageResource(R.drawable.icon_csgo_hui);
                vh.centerView1.setVisibility(View.INVISIBLE);
                vh.centerView2.setVisibility(View.INVISIBLE);
            } else {
                vh.rootLayout.setBackgroundColor(0xffffffff);
                vh.centerView1.setVisibility(View.VISIBLE);
                vh.centerView2.setVisibility(View.VISIBLE);
            }
        }

        // Data index equals the position for 15 cells; otherwise position 3 has no round and
        // positions above it read position - 1, e.g. position 5 reads dataList index 4. Positions
        // beyond the list leave the round null.
        CsOutsRound csOutsRound = null;
        if (itemCount == 15) {
            if (position < dataList.size()) {
                csOutsRound = dataList.get(position);
            }
        } else {
            if (position < 3) {
                if (position < dataList.size()) {
                    csOutsRound = dataList.get(position);
                }
            } else if (position > 3) {
                if ((position - 1) < dataList.size()) {
                    csOutsRound = dataList.get(position - 1);
                }
            }
        }
        // With no round for this slot, both result icons are hidden, except on the marker slot,
        // which keeps the icon set above.
        if (csOutsRound == null) {
            if (itemCount == 15 || position != 3) {
                vh.topAchieveView.setVisibility(View.INVISIBLE);
                vh.bottomAchieveView.setVisibility(View.INVISIBLE);
            }
            return;
        }
        // A match with hostId puts the icon on top, using the round's host camp; any other winner
        // puts it on the bottom, using the away camp. Each branch shows one view and hides the
        // other.
        if (StringUtil.isSameTeam(hostId, csOutsRound.getWinTeamId())) {
            vh.topAchieveView.setVisibility(View.VISIBLE);
            vh.bottomAchieveView.setVisibility(View.INVISIBLE);

            final int id = getId(csOutsRound.getHostCamp(), csOutsRound.getWinReason());
            // Visibility is already switched here. With no drawable the image is cleared.
            if (id <= 0) {
                vh.topAchieveView.setImageDrawable(null);
                return;
            }
            vh.topAchieveView.setImageResource(id);
        } else {
            vh.topAchieveView.setVisibility(View.INVISIBLE);
            vh.bottomAchieveView.setVisibility(View.VISIBLE);

            final int id = getId(csOutsRound.getAwayCamp(), csOutsRound.getWinReason());
            if (id <= 0) {
                // As in the top branch, the visible view is cleared when no drawable matches.
                vh.bottomAchieveView.setImageDrawable(null);
                return;
            }
            vh.bottomAchieveView.setImageResource(id);
        }
    }

    /**
     * Maps reasons 1-4 with camp 1 to the host drawables and camp 2 to the away drawables; any
     * other reason or camp returns 0, which the caller treats as no icon. Example: reason 3 with
     * camp 2 gives csgo_round_win_type_3_away.
     */
    private int getId(int camp, int reason) {
        int id = 0;
        switch (reason) {
            case 1:
                if (camp == 1) {
                    id = R.drawable.csgo_round_win_type_1_host;
                } else if (camp == 2) {
                    id = R.drawable.csgo_round_win_type_1_away;
                }
                break;
            case 2:
                if (camp == 1) {
                    id = R.drawable.csgo_round_win_type_2_host;
                } else if (camp == 2) {
                    id = R.drawable.csgo_round_win_type_2_away;
                }
                break;
            case 3:
                if (camp == 1) {
                    id = R.drawable.csgo_round_win_type_3_host;
                } else if (camp == 2) {
                    id = R.drawable.csgo_round_win_type_3_away;
                }
                break;
            case 4:
                if (camp == 1) {
                    id = R.drawable.csgo_round_win_type_4_host;
                } else if (camp == 2) {
                    id = R.drawable.csgo_round_win_type_4_away;
                }
                break;
            default:
                break;
        }
        return id;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The layout is inflated with a null parent, so the RecyclerView is not used to resolve
        // the root view's layout params.
        return new RoundViewHolder(View.inflate(context, R.layout.match_item_cs_outs_round, null));
    }

    /**
     * Holds the views of one round cell, looked up once when the holder is created so binding does
     * not repeat findViewById.
     */
    private static class RoundViewHolder extends RecyclerView.ViewHolder {

        private final TextView roundNumView;
        private final ImageView topAchieveView;
        private final ImageView bottomAchieveView;
        private final LinearLayout rootLayout;
        private final TextView topScoreView;
        private final TextView bottomScoreView;
        private final View centerView1;
        private final View centerView2;

        public RoundViewHolder(@NonNull View itemView) {
            super(itemView);
            roundNumView = itemView.findViewById(R.id.tv_item_round_num);
            topAchieveView = itemView.findViewById(R.id.iv_item_top_achieve);
            bottomAchieveView = itemView.findViewById(R.id.iv_item_bottom_achieve);
            rootLayout = itemView.findViewById(R.id.ll_item_root);
            topScoreView = itemView.findViewById(R.id.tv_item_top_score);
            bottomScoreView = itemView.findViewById(R.id.tv_item_bottom_score);
            centerView1 = itemView.findViewById(R.id.view_center_1);
            centerView2 = itemView.findViewById(R.id.view_center_2);
        }
    }
}
