/*
 * Binds a multi-type list of lineup rows: header rows show each side's name and picture, player
 * rows show one player from each side next to each other, and divider rows bind nothing. Each
 * MatchBattleArrayItem reports its own type, which the constructor maps to a layout, and convert
 * switches on the holder's type to fill that layout. The sportType given at construction is read
 * on every bind: when it is 2 the guest data goes on the left and the host data on the right,
 * otherwise host is left and guest right.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.MatchBattleArrayItem;
import com.galvarel.app.score.R;

import java.util.List;

import unnamed.ImageLoader2;

/**
 * 足球赛事球场上阵表数据层Adapter
 */
public class MatchBattleArrayAdapter extends BaseMultiItemQuickAdapter<MatchBattleArrayItem, BaseViewHolder> {

    /**
     * Compared only against 2 in convert; any other value keeps host data on the left.
     */
    private int sportType;
    /**
     * Passed to ImageLoader2.loadImage for every picture this adapter binds.
     */
    private Context context;

    public MatchBattleArrayAdapter(Context context, List<MatchBattleArrayItem> data, int sportType) {
        super(data);
        this.context = context;
        this.sportType = sportType;
        // Type codes must match what each item returns as its type: 1 is the header, 3 a player
        // row and 2 a divider.
        addItemType(1, R.layout.rv_item_football_match_battle_array_header);
        addItemType(3, R.layout.rv_item_match_battle_arrty_content);
        addItemType(2, R.layout.rv_item_football_match_battle_array_divider);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchBattleArrayItem item, int position) {
        // The holder's view type comes from the item's type through the mapping registered in the
        // constructor, so these case numbers mirror those codes.
        switch (helper.getItemViewType()) {
            case 1:
                String hostName = item.getHostName();
                String guestName = item.getGuestName();
                String hostPicUrl = item.getHostPicUrl();
                String guestPicUrl = item.getGuestPicUrl();
                ImageView homeCoachPortrait = helper.getView(R.id.iv_home_coach_portrait);
                ImageView guestCoachPortrait = helper.getView(R.id.iv_guest_coach_portrait);
                // Swapped case: the guest picture and name fill the home-side views and the host
                // fills the other side, the same swap the player rows do below.
                if (sportType == 2) {
                    ImageLoader2.loadImage(context, guestPicUrl, homeCoachPortrait);
                    ImageLoader2.loadImage(context, hostPicUrl, guestCoachPortrait);
                    helper.setText(R.id.tv_home_coach_name, guestName)
                            .setText(R.id.tv_home_guest_name, hostName);

                } else {
                    ImageLoader2.loadImage(context, hostPicUrl, homeCoachPortrait);
                    ImageLoader2.loadImage(context, guestPicUrl, guestCoachPortrait);
                    helper.setText(R.id.tv_home_coach_name, hostName)
                            .setText(R.id.tv_home_guest_name, guestName);
                }
                break;

            case 3:
                //主队头像
                String hostHead = item.getHostPicUrl();
                //客队头像
                String guestHead = item.getGuestPicUrl();
                //主队球员名称
                String hostPlayerName = item.getHostName();
                //客队球员名称
                String guestPlayerName = item.getGuestName();
                //主队球员号码
                String hostPlayerNum = item.getHostNum();
                //客队球员号码
                String guestPlayerNum = item.getGuestNum();
                //左侧球员位置
                String homePosition = item.getHostPositionOften();
                //右侧球员位置
                String guestPosition = item.getGuestPositionOften();
                // All ten views are fetched up front so either branch can assign them; the
                // branches differ only in which side's fields go left or right.
                ImageView leftIcon = helper.getView(R.id.iv_left_player_icon);
                ImageView rightIcon = helper.getView(R.id.iv_right_player_icon);
                TextView leftName = helper.getView(R.id.tv_left_player_name);
                TextView rightName = helper.getView(R.id.tv_right_player_name);
                TextView leftNumber = helper.getView(R.id.tv_left_player_num);
                TextView rightNumber = helper.getView(R.id.tv_right_player_num);
                TextView leftPosition = helper.getView(R.id.tv_left_player_pos);
                TextView rightPosition = helper.getView(R.id.tv_right_player_pos);
                View leftDot = helper.getView(R.id.v_dot_left);
                View rightDot = helper.getView(R.id.v_dot_right);
                // The two branches are mirror images, and each sets a value and a visibility on
                // every view, so a recycled holder never keeps the previous row's state.
                if (sportType == 2) {
                    //交换数据
                    //在没有球员号码或者没有位置的时候隐藏左边圆点
                    if (TextUtils.isEmpty(guestPlayerNum) || TextUtils.isEmpty(guestPosition)) {
                        // GONE drops the dot's space from the layout; the dot shows only when both
                        // number and position are non-empty, so number "10" with an empty position
                        // still hides it.
                        leftDot.setVisibility(View.GONE);
                    } else {
                        leftDot.setVisibility(View.VISIBLE);
                    }

                    //在没有球员号码或者没有位置的时候隐藏右边圆点
                    if (TextUtils.isEmpty(hostPlayerNum) || TextUtils.isEmpty(homePosition)) {
                        rightDot.setVisibility(View.GONE);
                    } else {
                        rightDot.setVisibility(View.VISIBLE);
                    }
                    // Names, numbers and positions are set even when empty, which clears any text
                    // left over from a recycled row.
                    leftName.setText(guestPlayerName);
                    rightName.setText(hostPlayerName);
                    leftNumber.setText(guestPlayerNum);
                    rightNumber.setText(hostPlayerNum);
                    leftPosition.setText(guestPosition);
                    rightPosition.setText(homePosition);
                    //如果没有球员名称代表没有球员数据，左右隐藏头像占位
                    if (TextUtils.isEmpty(guestPlayerName)) {
                        // INVISIBLE, not GONE, keeps the icon's space in the row; no image load is
                        // issued for a side without a name.
                        leftIcon.setVisibility(View.INVISIBLE);
                    } else {
                        leftIcon.setVisibility(View.VISIBLE);
                        ImageLoader2.loadImage(context, guestHead, leftIcon);
                    }
                    //如果没有球员名称代表没有球员数据，左右隐藏头像占位
                    if (TextUtils.isEmpty(hostPlayerName)) {
                        rightIcon.setVisibility(View.INVISIBLE);
                    } else {
                        rightIcon.setVisibility(View.VISIBLE);
                        ImageLoader2.loadImage(context, hostHead, rightIcon);
                    }
                } else {
                    //在没有球员号码或者没有位置的时候隐藏左边圆点
                    if (TextUtils.isEmpty(hostPlayerNum) || TextUtils.isEmpty(homePosition)) {
                        // Same rule as the swapped branch, but the left dot now depends on the
                        // host number and position.
                        leftDot.setVisibility(View.GONE);
                    } else {
                        leftDot.setVisibility(View.VISIBLE);
                    }

                    //在没有球员号码或者没有位置的时候隐藏右边圆点
                    if (TextUtils.isEmpty(guestPlayerNum) || TextUtils.isEmpty(guestPosition)) {
                        rightDot.setVisibility(View.GONE);
                    } else {
                        rightDot.setVisibility(View.VISIBLE);
                    }
                    leftName.setText(hostPlayerName);
                    rightName.setText(guestPlayerName);
                    leftNumber.setText(hostPlayerNum);
                    rightNumber.setText(guestPlayerNum);
                    leftPosition.setText(homePosition);
                    rightPosition.setText(guestPosition);

                    //如果没有球员名称代表没有球员数据，隐藏左右头像占位
                    if (TextUtils.isEmpty(hostPlayerName)) {
                        // Mirrors the swapped branch: the host picture is loaded on the left only
                        // when a host name exists.
                        leftIcon.setVisibility(View.INVISIBLE);
                    } else {
                        leftIcon.setVisibility(View.VISIBLE);
                        ImageLoader2.loadImage(context, hostHead, leftIcon);
                    }
                    //如果没有球员名称代表没有球员数据，隐藏左右头像占位
                    if (TextUtils.isEmpty(guestPlayerName)) {
                        rightIcon.setVisibility(View.INVISIBLE);
                    } else {
                        rightIcon.setVisibility(View.VISIBLE);
                        ImageLoader2.loadImage(context, guestHead, rightIcon);
                    }
                }
                break;

            // Divider rows are layout only, so nothing is bound.
            case 2:
                break;

            // Any type not registered in the constructor is left unbound.
            default:
                break;
        }
    }
}
