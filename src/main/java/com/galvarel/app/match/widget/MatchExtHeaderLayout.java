/*
 * Header for a match screen that fills two team columns from a MatchInfo passed to setData: logos,
 * names, camps, battle scores, a round and minute status line, a gold-lead indicator and two
 * achievement strips. setData stores the MatchInfo in a field first, and the private helpers
 * getMatchStatusStr and refreshAchieveLists read that field, so they only run after it is set. The
 * two achievement adapters are created on the first non-null setData, bound to two member lists
 * that later calls refill in place. Touch handling consumes every event and reports mainly
 * vertical swipes to an optional ScrollListener.
 */
package com.galvarel.app.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.MatchStatus;
import com.galvarel.app.match.model.MatchStatusCode;
import com.galvarel.app.match.ui.adapter.MatchAchieveRcvAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.CsResourceHelper;
import unnamed.TimeFormatUtils;
import unnamed.NumberUtils;

/***
 扩展组件头布局
 ***/
public class MatchExtHeaderLayout extends RelativeLayout {

	private TextView nodeText;         //对阵节点
	private ImageView leftLogoView;    //左侧logo
	private TextView leftOddsText;     //左侧队名

	private TextView leftBattleScoreText; //左侧战绩

	private TextView leftCampText;     //左侧阵营

	private LinearLayout awayTrendLayout;  //右侧上升气势

	private TextView awayKValueText;   //右侧经济差
	private RecyclerView leftAchieveRecycler;  //左侧成就

	private LinearLayout hostTrendLayout; //左侧上升气势
	private TextView hostKValueText;   //左侧经济差

	private MatchInfo matchInfo;
	private ImageView rightLogoView;   //右侧logo
	private TextView rightOddsText;    //右侧队名
	private TextView rightBattleScoreText; //右侧战绩

	private TextView rightCampText;    //右侧阵营
	private RecyclerView rightAchieveRecycler; //右侧成就

	private MatchAchieveRcvAdapter leftAchieveAdapter;   //左侧成就适配器
	private MatchAchieveRcvAdapter rightAchieveAdapter;   //右侧成就适配器
	/**
	 * These lists are handed to the adapters once and are never replaced, only cleared and
	 * refilled, so notifyDataSetChanged is enough for the adapters to see new items.
	 */
	private final List<Integer> hostAchieveList = new ArrayList<>();  //成就列表
	private final List<Integer> awayAchieveList = new ArrayList<>();  //成就列表

	public MatchExtHeaderLayout(Context context) {
		super(context);
		initViews();

	}

	public MatchExtHeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public MatchExtHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	/**
	 * Used by onTouchEvent to compare how far a gesture moved horizontally versus vertically.
	 */
	private float abs(float x) {
		return x < 0 ? -x : x;
	}

	private void initViews() {
		// Passing this as parent attaches the inflated children here, so every findViewById below
		// depends on this line running first.
		LayoutInflater.from(getContext()).inflate(R.layout.match_ext_header_layout, this);
		leftLogoView = findViewById(R.id.ivLeftHeaderLogo);
		rightLogoView = findViewById(R.id.ivRightHeaderLogo);
		nodeText = findViewById(R.id.tvNode);
		leftOddsText = findViewById(R.id.tvLeftOdds);
		rightOddsText = findViewById(R.id.tvRightOdds);
		leftBattleScoreText = findViewById(R.id.tvLeftBattleScore);
		rightBattleScoreText = findViewById(R.id.tvRightBattleScore);
		leftCampText = findViewById(R.id.tv_left_camp);
		rightCampText = findViewById(R.id.tv_right_camp);
		awayTrendLayout = findViewById(R.id.ll_up_trend_away);
		hostTrendLayout = findViewById(R.id.ll_up_trend_host);
		awayKValueText = findViewById(R.id.tvKValue_away);
		hostKValueText = findViewById(R.id.tvKValue_host);
		leftAchieveRecycler = findViewById(R.id.rcv_item_left_achieve);
		rightAchieveRecycler = findViewById(R.id.rcv_item_right_achieve);
	}

	private void refreshAchieveLists() {
		// Relies on matchInfo being non-null; setData returns before calling this when it is null.
		List<Integer> newHostAchieve = matchInfo.getHostAchieveList();
		List<Integer> newAwayAchieve = matchInfo.getAwayAchieveList();

		// A null list in the new data leaves the previously shown achievements in place instead of
		// clearing them.
		if (newHostAchieve != null) {
			hostAchieveList.clear();
			hostAchieveList.addAll(newHostAchieve);
		}
		if (newAwayAchieve != null) {
			awayAchieveList.clear();
			awayAchieveList.addAll(newAwayAchieve);
		}

		// On the first call the adapter is built with the current match type; later calls only
		// notify, so the match type passed here stays the one from the first data.
		if (leftAchieveAdapter == null) {
			leftAchieveAdapter = new MatchAchieveRcvAdapter(matchInfo.getMatchType(), hostAchieveList);
			leftAchieveRecycler.setAdapter(leftAchieveAdapter);
			// The left strip uses reverseLayout true, so its items start from the right edge
			// toward the centre, while the right strip starts from the left edge.
			leftAchieveRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
		} else {
			leftAchieveAdapter.notifyDataSetChanged();
		}
		if (rightAchieveAdapter == null) {
			rightAchieveAdapter = new MatchAchieveRcvAdapter(matchInfo.getMatchType(), awayAchieveList);
			rightAchieveRecycler.setAdapter(rightAchieveAdapter);
			rightAchieveRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		} else {
			rightAchieveAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Builds the status text: a running match gives an optional round label plus played minutes, a
	 * not-started match gives "待开", and any other status gives an empty string.
	 */
	private String getMatchStatusStr() {
		if (matchInfo == null) return "";
		String statusStr = "";
		if (matchInfo.getStatus() == MatchStatus.MATCHING.code) {
			String round = "";
			MatchStatusCode code = MatchStatusCode.typeOfValue(matchInfo.getStatusCode());
			// Codes other than the five listed rounds leave round empty, so no round label or
			// trailing space is added.
			switch (code) {
				case FIRST_ROUND:
					round = "第一局";
					break;
				case SECOND_ROUND:
					round = "第二局";
					break;
				case THIRD_ROUND:
					round = "第三局";
					break;
				case FORTH_ROUND:
					round = "第四局";
					break;
				case FIFTH_ROUND:
					round = "第五局";
					break;
			}
			if (!TextUtils.isEmpty(round)) {
				statusStr = statusStr.concat(round).concat(" ");
			}
			// Strictly greater than 60, so a match with FIRST_ROUND and timePlayed 60 shows just
			// "第一局 " with no minute part.
			if (matchInfo.getTimePlayed() > 60) {
				statusStr = statusStr.concat(String.valueOf((matchInfo.getTimePlayed() / 60)).concat("'"));
			}
		} else if (matchInfo.getStatus() == MatchStatus.UN_START.code) {
			statusStr = "待开";
		}
		return statusStr;
	}

	//点击事件
	final float[] downStartX = {0f};
	/**
	 * Single-element arrays keep the ACTION_DOWN position so ACTION_UP can measure the gesture
	 * against it.
	 */
	final float[] downStartY = {0f};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downStartX[0] = event.getX();
				downStartY[0] = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				float end_x = event.getX();
				float end_y = event.getY();
				float dx = end_x - downStartX[0];
				float dy = end_y - downStartY[0];
				// Only gestures that move more vertically than horizontally are reported: down at
				// (10,10) and up at (15,60) gives dx 5, dy 50, so onSwipeDown fires. A tap with dx
				// = dy = 0 reports nothing.
				if (abs(dx) < abs(dy)) {
					if (end_y >= downStartY[0]) {
						if (scrollListener != null) {
							scrollListener.onSwipeDown();
						}
					} else {
						if (scrollListener != null) {
							scrollListener.onSwipeUp();
						}
					}
				}
				break;
		}
		// Returning true for every action keeps this view as the gesture target so ACTION_UP is
		// delivered after ACTION_DOWN.
		return true;
	}

	public void setData(MatchInfo matchInfo) {
		this.matchInfo = matchInfo;
		// The field is assigned before this check, so passing null drops the stored info but
		// leaves the views showing the previous match.
		if (matchInfo == null) return;
		nodeText.setText(getMatchStatusStr());
		Glide.with(getContext()).load(this.matchInfo.getHostLogo())
				.into(leftLogoView);
		Glide.with(getContext()).load(this.matchInfo.getAwayLogo())
				.into(rightLogoView);
		int matchType = matchInfo.getMatchType();
		int hostSide = matchInfo.getHostSide();
		int awaySide = matchInfo.getAwaySide();
		leftCampText.setText(CsResourceHelper.getCampName(matchType, hostSide));
		// The boolean picks the left-side variant; a non-positive result means no resource, and
		// the current background is kept.
		final int left = CsResourceHelper.getCampBackground(matchType, hostSide, true);
		if (left > 0) {
			leftCampText.setBackgroundResource(left);
		}

		rightCampText.setText(CsResourceHelper.getCampName(matchType, awaySide));
		final int right = CsResourceHelper.getCampBackground(matchType, awaySide, false);
		if (right > 0) {
			rightCampText.setBackgroundResource(right);
		}

		leftOddsText.setText(String.valueOf(matchInfo.getHostName()));
		rightOddsText.setText(String.valueOf(matchInfo.getAwayName()));
		// For CS matches this block is skipped entirely, so the trend layouts keep whatever
		// visibility they already had.
		if (matchType != MatchEnum.CS.code) {
			int hostGoldLead = NumberUtils.parseInt(matchInfo.getHostGoldLead());
			int awayGoldLead = NumberUtils.parseInt(matchInfo.getAwayGoldLead());
			// The host lead is checked first, so at most one trend layout is visible; with host
			// "1500" and away "0" only the host side shows the formatted value.
			if (hostGoldLead > 0) {
				hostKValueText.setText(TimeFormatUtils.formatKValue(hostGoldLead));
				hostTrendLayout.setVisibility(View.VISIBLE);
				awayTrendLayout.setVisibility(INVISIBLE);
			} else if (awayGoldLead > 0) {
				awayKValueText.setText(TimeFormatUtils.formatKValue(Math.abs(awayGoldLead)));
				hostTrendLayout.setVisibility(INVISIBLE);
				awayTrendLayout.setVisibility(View.VISIBLE);
			} else {
				hostTrendLayout.setVisibility(INVISIBLE);
				awayTrendLayout.setVisibility(INVISIBLE);
			}
		}
		leftBattleScoreText.setText(matchInfo.getHostBattleScore());
		rightBattleScoreText.setText(matchInfo.getAwayBattleScore());
		// Runs last, after matchInfo has been stored, because it reads the lists and match type
		// from that field.
		refreshAchieveLists();
	}

	/**
	 * Stays null until setExtHeaderScrollListener is called; onTouchEvent checks for null, so
	 * swipes are silently ignored without a listener.
	 */
	private ScrollListener scrollListener;
	public interface ScrollListener {
		public void onSwipeUp();
		public void onSwipeDown();
	}

	public void setExtHeaderScrollListener(ScrollListener listener) {
		this.scrollListener = listener;
	}
}
