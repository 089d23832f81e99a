/*
 * Shows a tournament's standings list and a knockout bracket, with two tabs that switch between
 * the frame1 and frame2 panels. A refresh asks the view model for the list and for the stages.
 * Each stage result becomes a row of selectable tabs, and selecting a tab requests that stage's
 * promotion data. The promotion observer groups the entries by sequence type, sorts them, and has
 * setXY work out each card's x and y. addGroupViews then places the cards in container_jjt, and
 * drawLine paints the connector lines onto a bitmap that becomes the container's background. The
 * views found in initView and the view model from initVM must exist before any observer fires.
 */
package com.galvarel.app.match.ui.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.widget.ZoomLayout;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.score.utils.StringUtils;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseRefreshESportsFragment;
import com.galvarel.app.match.model.MatchIntegral;
import com.galvarel.app.match.model.MatchIntegralData;
import com.galvarel.app.match.model.MatchIntegralPromotion;
import com.galvarel.app.match.model.MatchIntegralStage;
import com.galvarel.app.match.ui.adapter.MatchIntegralAdapter;
import com.galvarel.app.match.vm.MatchIntegralVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ApiResult;
import unnamed.ClickTracker;
import unnamed.ColorResolver;
import unnamed.DateUtils;
import unnamed.DensityUtils;
import unnamed.ErrorMessageFormatter;
import unnamed.ImageLoader2;
import unnamed.LiveRoomNavigator;
import unnamed.ResourceUtils;

public class MatchIntegralFragment extends BaseRefreshESportsFragment {

    /**
     * The base refresh class drives pull-to-refresh through getRefreshLayout; stopRefresh is
     * called from every observer.
     */
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    /**
     * Empty state for the stage and bracket area, kept apart from the page-level placeholderView.
     */
    private PlaceholderView pv_placeholder_sub;
    private MatchIntegralAdapter adapter;
    private MatchIntegralVM matchIntegralVM;
    private LinearLayout btn1;
    private LinearLayout btn2;
    private TextView tv_integral;
    private TextView tv_rank;
    /**
     * Bracket canvas: cards and round titles are added with margin offsets, and the connector
     * bitmap is set as its background.
     */
    private FrameLayout container_jjt;
    /**
     * Sent with gameId on every view model request.
     */
    String tournamentId;

    /**
     * Read from the "typeName" argument; comparing it with MatchEnum.CS.code switches on the
     * CS-only adapter mode and the extra source lookup in setXY.
     */
    int gameId;


    /**
     * Highlights the tab at index and dims the others; only the highlighted tab triggers a
     * promotion request, so the bracket follows the chosen stage.
     */
    void setTitleSub(int index) {
        LinearLayout titleSub = findView(R.id.titleSub);

        for (int i = 0; i < titleSub.getChildCount(); i++) {
            TextView textView = (TextView) titleSub.getChildAt(i);
            // Only tabs carrying a stage tag are restyled; children without a tag are left
            // untouched and can never trigger a request.
            MatchIntegralStage matchIntegralStage = (MatchIntegralStage) textView.getTag();
            if (matchIntegralStage != null) {
                if (i == index) {
                    textView.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_20242D_ccFFFFFF));
                    textView.setBackgroundResource(R.drawable.common_corner4_fff3e8);
                    // The stage's id and part id select which bracket the view model loads, and
                    // its result reaches the getMatchListPromotionResult observer.
                    matchIntegralVM.getPromote(gameId, matchIntegralStage.getId(), tournamentId, matchIntegralStage.getPartId());

                } else {
                    textView.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_9BA7BD_99FFFFFF));
                    textView.setBackgroundColor(ColorResolver.getColor(getContext(), R.color.skin_ffffff_0affffff));
                }
            }
        }
    }


    /**
     * The "typeName" key carries gameId and must match newInstance; without arguments, gameId
     * stays 0 and isDetailActivity stays false.
     */
    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            tournamentId = arguments.getString("tournamentId");
            gameId = arguments.getInt("typeName");
            // When arguments exist but lack this key, the value defaults to true, unlike the
            // field's own default of false.
            isDetailActivity = arguments.getBoolean("isDetailActivity", true);
        }
    }

    boolean isDetailActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_integral;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void initData() {
        // Starts both loads, turns off load-more because the list arrives complete, and opens the
        // panel that changeBtn(false) selects, frame2.
        showPageLoading();
        onRefreshData();
        enableLoadMore(false);
        changeBtn(false);
    }

    @Override
    protected void initVM() {
        matchIntegralVM = getViewModel(com.galvarel.app.match.vm.MatchIntegralVM.class);
    }

    /**
     * Uses gameId, so getIntentData must already have run or the CS check compares against 0.
     */
    private void initRecyclerView() {
        adapter = new MatchIntegralAdapter(getContext(), gameId == MatchEnum.CS.code);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Glide image requests are paused while the list moves and resumed once it settles on
        // SCROLL_STATE_IDLE.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getBaseActivity()).resumeRequests();
                } else {
                    Glide.with(getBaseActivity()).pauseRequests();
                }
            }
        });
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.srl_refresh);
        recyclerView = findView(R.id.rcv_recycler);
        placeholderView = findView(R.id.pv_placeholder);
        pv_placeholder_sub = findView(R.id.pv_placeholder_sub);

        btn1 = findView(R.id.btn1);
        btn2 = findView(R.id.btn2);


        tv_integral = findView(R.id.tv_integral);
        tv_rank = findView(R.id.tv_rank);
        container_jjt = findView(R.id.container_jjt);

        initRefreshLayout();
        initRecyclerView();

    }

    @Override
    protected void loadOnResume() {
        onRefreshData();
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void onRefreshData() {
        refreshData();
    }

    /**
     * Sends two requests that finish independently; the list result and the stage result are
     * handled by separate observers.
     */
    private void refreshData() {
        matchIntegralVM.getMatchList(gameId, tournamentId);
        matchIntegralVM.getStage(gameId, tournamentId);
    }

    @Override
    protected void bindVM() {
        // On success, the old rows are cleared before the new ones are appended, so a refresh
        // replaces the list instead of extending it.
        matchIntegralVM.getMatchListResult.observe(this, new LiveDataObserver<List<MatchIntegral>>() {
            @Override
            public void onSuccess(List<MatchIntegral> data) {
                stopRefresh();
                hidePageLoading();
                if (data != null && !data.isEmpty()) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.addData(data);
                } else {
                    // An empty or null list shows the page empty state and leaves the adapter's
                    // current rows as they are.
                    showPageEmpty();
                }
            }

            @Override
            public void onFailed(int code, @Nullable String error) {
                stopRefresh();
                hidePageLoading();
                // The error page is shown only when getTag() returns a Boolean false; any other
                // failure just ends the loading and refresh indicators.
                Object tag = getTag();
                if (tag instanceof Boolean && !((Boolean) tag)) {
                    showPageError(ErrorMessageFormatter.format(error));
                }
            }
        });

        // Rebuilds the stage tabs from the result and then auto-selects the first one, which loads
        // its bracket.
        matchIntegralVM.getMatchListStageResult.observe(this, (Observer<ApiResult<List<MatchIntegralStage>>>) apiResult -> {
            stopRefresh();
            // Hidden first, so a later successful result clears an empty state left by an earlier
            // one.
            pv_placeholder_sub.hide();
            if (apiResult == null) {
                pv_placeholder_sub.showEmpty("暂无数据");
                return;
            }
            LinearLayout titleSub = findView(R.id.titleSub);
            HorizontalScrollView hs_title_sub = findView(R.id.hs_title_sub);
            // Old tabs are removed before the empty check, so an empty stage list also leaves no
            // stale tabs; a null result returns before this and keeps them.
            titleSub.removeAllViews();
            if (apiResult.getData() == null || apiResult.getData().isEmpty()) {
                pv_placeholder_sub.showEmpty("暂无数据");
                return;
            }

            // With a single stage there is nothing to choose, so the tab strip is hidden, but that
            // tab is still selected below to load its bracket.
            if (apiResult.getData().size() <= 1) {
                hs_title_sub.setVisibility(View.GONE);
            } else {
                hs_title_sub.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < apiResult.getData().size(); i++) {
                TextView textView = new TextView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ResourceUtils.getDimensionPixelSize(R.dimen.dp_24));
                params.setMarginStart(ResourceUtils.getDimensionPixelSize(R.dimen.dp_8));
                textView.setLayoutParams(params);
                textView.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.dp_8), ResourceUtils.getDimensionPixelSize(R.dimen.dp_2), ResourceUtils.getDimensionPixelSize(R.dimen.dp_8), ResourceUtils.getDimensionPixelSize(R.dimen.dp_2));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.sp_12));
                MatchIntegralStage matchIntegralStage = apiResult.getData().get(i);
                // The Chinese name is preferred and the English one used when it is empty; a
                // non-empty part name is joined with a dash, so "Groups" and "A" give "Groups-A".
                String nameZh = TextUtils.isEmpty(matchIntegralStage.getNameZh()) ? matchIntegralStage.getNameEn() : matchIntegralStage.getNameZh();
                String partNameZh = TextUtils.isEmpty(matchIntegralStage.getPartNameZh()) ? matchIntegralStage.getPartNameEn() : matchIntegralStage.getPartNameZh();
                textView.setText(nameZh + (TextUtils.isEmpty(partNameZh) ? "" : "-" + partNameZh));
                textView.setSingleLine(true);
                // setTitleSub reads this tag to find which stage to request.
                textView.setTag(apiResult.getData().get(i));
                textView.setGravity(Gravity.CENTER);
                titleSub.addView(textView);
                // A final copy of i is taken for the click lambda to capture.
                final int index = i;
                textView.setOnClickListener(v -> setTitleSub(index));

            }


            // Always true here, because an empty list returned above; selecting index 0 fires the
            // first promotion request.
            if (apiResult.getData().size() > 0) {
                setTitleSub(0);
            }
        });

        // Turns the promotion data into a bracket: it groups and sorts the entries, positions and
        // adds the cards, sizes the container and then draws the connectors.
        matchIntegralVM.getMatchListPromotionResult.observe(this, (Observer<ApiResult<MatchIntegralData>>) apiResult -> {
            stopRefresh();
            pv_placeholder_sub.hide();
            if (apiResult == null) {
                pv_placeholder_sub.showEmpty("暂无数据");
                return;
            }
            // Cards from the previous stage are removed first, so switching stages does not stack
            // brackets on top of each other.
            container_jjt.removeAllViews();

            MatchIntegralData data = apiResult.getData();
            if (data == null) {
                return;
            }
            // Buckets the promotions by sequence type; only types 1, 2 and 0 are laid out below.
            Map<Integer, List<MatchIntegralPromotion>> groups = new HashMap<>();
            List<MatchIntegralPromotion> promotions = data.getPvpList();
            List<List<Object>> promotionLineList = data.getPvpLineList();
            if (promotions == null || promotions.isEmpty()) {
                return;
            }

            for (int index = 0; index < promotions.size(); index++) {
                MatchIntegralPromotion promotion = promotions.get(index);
                if (!groups.containsKey(promotion.getSequenceType())) {
                    List<MatchIntegralPromotion> matchIntegralPromotions = new ArrayList<>();
                    matchIntegralPromotions.add(promotion);
                    groups.put(promotion.getSequenceType(), matchIntegralPromotions);
                } else
                    groups.get(promotion.getSequenceType()).add(promotion);
            }
            Set<Integer> keySet = groups.keySet();
            for (Integer key : keySet) {
                // Sorts by column and then by row, so an entry at column 1, row 3 comes before one
                // at column 2, row 1. setXY therefore places earlier columns first, and later
                // columns can average their positions.
                Collections.sort(groups.get(key), (o1, o2) -> {
                    if (o1.getColumnNum() < o2.getColumnNum()) return -1;
                    if (o1.getColumnNum() > o2.getColumnNum()) return 1;
                    if (o1.getRowNum() < o2.getRowNum()) return -1;
                    if (o1.getRowNum() > o2.getRowNum()) return 1;
                    return 0;
                });
            }
            // Group 1 starts 8dp down and each call returns the lowest card bottom, so the next
            // group is placed below the previous one.
            int top = DensityUtils.dp2px(8);
            List<MatchIntegralPromotion> group1 = groups.get(1);
            if (group1 != null && group1.size() > 0) {
                top = addGroupViews(group1, promotions, promotionLineList, top);
            }
            List<MatchIntegralPromotion> group2 = groups.get(2);
            if (group2 != null && group2.size() > 0) {
                // Group 2 starts 28dp below group 1's lowest card, or at 36dp when group 1 is
                // missing.
                top = addGroupViews(groups.get(2), promotions, promotionLineList, top + DensityUtils.dp2px(32 - 4));
            }
            List<MatchIntegralPromotion> group0 = groups.get(0);
            if (group0 != null && group0.size() > 0) {
                // Group 0 is laid out last so it can average positions already set for groups 1
                // and 2. It starts from 8dp, not from top, and its bottom is added to top only to
                // size the container.
                int finalTop = addGroupViews(groups.get(0), promotions, promotionLineList, DensityUtils.dp2px(8));
                top = top + finalTop;
            }

            // Reads x after setXY has changed the shared objects, so the widest card sets the
            // width; 120dp is added, and the result is never narrower than the screen.
            int width = 0;
            for (int i = 0; i < data.getPvpList().size(); i++) {
                if (width < data.getPvpList().get(i).getX()) {
                    width = data.getPvpList().get(i).getX();
                }
            }
            width += +DensityUtils.dp2px(120);
            if (width < DensityUtils.getScreenWidth(getContext())) {
                width = DensityUtils.getScreenWidth(getContext());
            }  //最小宽度
            // The explicit pixel size set here is what drawLine uses for its bitmap, so drawLine
            // must run after this line.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width + ResourceUtils.getDimensionPixelSize(R.dimen.dp_100), top + ResourceUtils.getDimensionPixelSize(R.dimen.dp_200));
            container_jjt.setLayoutParams(params);

            // Group order 1, 2, 0 matches the layout order; entries of any other sequence type get
            // no connectors.
            List<MatchIntegralPromotion> lines = new ArrayList<>();
            if (group1 != null) {
                lines.addAll(group1);
            }
            if (group2 != null) {
                lines.addAll(group2);
            }
            if (group0 != null) {
                lines.addAll(group0);
            }

            //画线
            drawLine(lines);
        });
    }

    /**
     * Positions the group with setXY and then adds one card per entry, plus a round title when the
     * entry has a round name. Returns the largest card bottom, counting each card as 56dp tall.
     */
    int addGroupViews(List<MatchIntegralPromotion> group, final List<MatchIntegralPromotion> promotions, final List<List<Object>> promotionLineList, int top) {
        setXY(group, promotions, promotionLineList, top);
        int width = DensityUtils.getScreenWidth(getBaseActivity());
        // Each bracket column is a third of the screen width, for example 360 px on a 1080 px
        // screen; a card takes that width minus 20dp.
        int class_promotion_width = width / 3;
        int finaltop = 0;
        for (int index = 0; index < group.size(); index++) {
            MatchIntegralPromotion promotion = group.get(index);
            RelativeLayout view = (RelativeLayout) View.inflate(getContext(), R.layout.match_fragment_integral_sub_team, null);
            RelativeLayout titleSub = view.findViewById(R.id.rl_content);

            TextView homeTeamName = view.findViewById(R.id.homeTeamName);
            TextView awayTeamName = view.findViewById(R.id.awayTeamName);
            TextView homeTeamScore = view.findViewById(R.id.homeTeamScore);
            TextView awayTeamScore = view.findViewById(R.id.awayTeamScore);
            TextView titleTv = view.findViewById(R.id.tv_top_promotion);
            TextView bottomTv = view.findViewById(R.id.tv_bottom_promotion);

            ImageLoader2.loadImage(getBaseActivity(), promotion.getHomeTeamLogo(), view.findViewById(R.id.homeTeamLogo));
            ImageLoader2.loadImage(getBaseActivity(), promotion.getAwayTeamLogo(), view.findViewById(R.id.awayTeamLogo));
            //主队名称
            homeTeamName.setText(promotion.getHomeTeamName());
            //客队名称
            awayTeamName.setText(promotion.getAwayTeamName());
            homeTeamScore.setText(String.valueOf(promotion.getHomeTeamScore()));
            awayTeamScore.setText(String.valueOf(promotion.getAwayTeamScore()));
            // When home wins, the promotion name goes in the top label, the home score turns red
            // and only awaybg is selected.
            if (promotion.getHomeTeamScore() > promotion.getAwayTeamScore()) {
                if (!TextUtils.isEmpty(promotion.getPromotionName())) {
                    titleTv.setVisibility(View.VISIBLE);
                    titleTv.setText(promotion.getPromotionName());
                }
                awayTeamScore.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_20242D_ccFFFFFF));
                homeTeamScore.setTextColor(ResourceUtils.getColor(R.color.color_f26161));
                view.findViewById(R.id.homebg).setSelected(false);
                view.findViewById(R.id.awaybg).setSelected(true);
            } else if (promotion.getHomeTeamScore() < promotion.getAwayTeamScore()) {
                // When away wins, the bottom label shows the name, or is hidden when there is
                // none, and only homebg is selected.
                bottomTv.setVisibility(TextUtils.isEmpty(promotion.getPromotionName()) ? View.GONE : View.VISIBLE);
                bottomTv.setText(promotion.getPromotionName());
                homeTeamScore.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_20242D_ccFFFFFF));
                awayTeamScore.setTextColor(ResourceUtils.getColor(R.color.color_f26161));
                view.findViewById(R.id.homebg).setSelected(true);
                view.findViewById(R.id.awaybg).setSelected(false);
            } else {
                // On a tie, the top label shows the name only when both scores are 0, which covers
                // a match not yet played.
                if (promotion.getHomeTeamScore() == 0 && !TextUtils.isEmpty(promotion.getPromotionName())) {
                    titleTv.setVisibility(View.VISIBLE);
                    titleTv.setText(promotion.getPromotionName());
                }
                awayTeamScore.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_20242D_ccFFFFFF));
                homeTeamScore.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_20242D_ccFFFFFF));
                view.findViewById(R.id.homebg).setSelected(false);
                view.findViewById(R.id.awaybg).setSelected(false);
            }

            if (!StringUtils.isEmpty(promotion.getMatchTime())) {
                TextView tvTime = view.findViewById(R.id.time);
                tvTime.setText(DateUtils.formatTime(promotion.getMatchTime()));
            } else {
                TextView tvTime = view.findViewById(R.id.time);
                tvTime.setText("");
            }

            // A matchId of 0 marks a placeholder card, and tapping it does nothing.
            view.setOnClickListener(v -> {
                if (promotion.getMatchId() == 0) {
                    return;
                }
                LiveRoomNavigator.openMatch(getBaseActivity(), gameId, String.valueOf(promotion.getMatchId()),
                        "", false);
            });
            ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(class_promotion_width - DensityUtils.dp2px(20), RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The left and top margins put the card at the x and y that setXY computed inside
            // container_jjt.
            params.setMargins(promotion.getX(), promotion.getY(), DensityUtils.dp2px(10), DensityUtils.dp2px(10));
            view.setLayoutParams(params);
            container_jjt.addView(view);

            if (!TextUtils.isEmpty(promotion.getRoundNameZh())) {
                LinearLayout subTitleView = (LinearLayout) View.inflate(getContext(), R.layout.match_fragment_integral_sub_title, null);
                TextView textView = subTitleView.findViewById(R.id.subtitle);
                textView.setText(promotion.getRoundNameZh());
                LinearLayout.LayoutParams subTitleParams = new LinearLayout.LayoutParams(class_promotion_width - DensityUtils.dp2px(20), DensityUtils.dp2px(24));
                // Every round title in the group sits at the group's top, above the cards, which
                // by default start 40dp lower.
                subTitleParams.setMargins(promotion.getX(), top, DensityUtils.dp2px(10), DensityUtils.dp2px(10));
                subTitleView.setLayoutParams(subTitleParams);
                container_jjt.addView(subTitleView);
            }

            // Tracks the largest y plus 56dp; the caller uses it as the next group's start and for
            // the container height.
            if (finaltop < promotion.getY() + DensityUtils.dp2px(56)) {
                finaltop = promotion.getY() + DensityUtils.dp2px(56);
            }
        }

        return finaltop;
    }

    /**
     * up true highlights btn1 and tv_integral and shows frame1; false highlights btn2 and tv_rank
     * and shows frame2.
     */
    private void changeBtn(boolean up) {
        if (up) {
            btn1.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4));
            btn2.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4_un));
            tv_integral.setTextColor(getResources().getColor(R.color.white));
            tv_rank.setTextColor(ColorResolver.getColor(mContext, R.color.skin_9BA7BD_99FFFFFF));
        } else {
            btn2.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4));
            btn1.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4_un));
            tv_rank.setTextColor(getResources().getColor(R.color.white));
            tv_integral.setTextColor(getResources().getColor(R.color.skin_9BA7BD_99FFFFFF));
        }
        findView(R.id.frame1).setVisibility(up ? View.VISIBLE : View.GONE);
        findView(R.id.frame2).setVisibility(up ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void setListener() {
        // Retrying shows the loading page again and repeats both requests.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            onRefreshData();
        });

        // The zoom buttons scale the ZoomLayout that holds the bracket.
        findView(R.id.scaleBig).setOnClickListener(v -> ((ZoomLayout) findView(R.id.scallZoom)).zoomIn());
        findView(R.id.scaleSmall).setOnClickListener(v -> ((ZoomLayout) findView(R.id.scallZoom)).zoomOut());
        // Each tab click is reported to ClickTracker before the panels are switched.
        findView(R.id.btn1).setOnClickListener(v -> {
            ClickTracker.INSTANCE.onClick();
            changeBtn(true);
        });
        findView(R.id.btn2).setOnClickListener(v -> {
            ClickTracker.INSTANCE.onClick();
            changeBtn(false);

        });
    }

    /**
     * The keys must match those read in getIntentData; gameId is stored under "typeName".
     */
    public static MatchIntegralFragment newInstance(int gameId, String tournamentId, boolean isDetailActivity) {
        Bundle args = new Bundle();
        args.putInt("typeName", gameId);
        args.putString("tournamentId", tournamentId);
        args.putBoolean("isDetailActivity", isDetailActivity);
        MatchIntegralFragment fragment = new MatchIntegralFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Paints every connector into one bitmap the size of container_jjt and sets it as the
     * background, so the lines appear behind the cards.
     */
    void drawLine(List<MatchIntegralPromotion> lines) {
        container_jjt.setDrawingCacheEnabled(true);
        // The layout params must already hold explicit pixel sizes; WRAP_CONTENT or MATCH_PARENT
        // values are negative and Bitmap.createBitmap throws on them.
        Bitmap newBitmap = Bitmap.createBitmap(container_jjt.getLayoutParams().width, container_jjt.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        //画布
        Canvas canvas = new Canvas(newBitmap);
        //画笔
        Paint paint = new Paint();
        paint.setColor(ColorResolver.getColor(getContext(), R.color.skin_b3b3b3_3d4158));
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND); //笔刷样式
        paint.setStrokeWidth(1);


        for (MatchIntegralPromotion promotion : lines) {
            // An entry with no team on either side and no hasLine flag gets no connector.
            if (promotion.getAwayTeamId() == 0 && promotion.getHomeTeamId() == 0 && !promotion.isHasLine()) {
                continue;
            }
            // form holds the x and y of each source card that setXY found; one line is drawn from
            // each source.
            if (promotion.getForm() != null && promotion.getForm().size() > 0) {
                for (int i = 0; i < promotion.getForm().size(); i++) {

                    //绘制路径
                    int startx = promotion.getForm().get(i)[0] + DensityUtils.dp2px(200 / 2);
                    // The start is offset 100dp right of the source card's left edge, and the 28dp
                    // plus dp_8 offset sets the line's height on both cards.
                    int starty = promotion.getForm().get(i)[1] + DensityUtils.dp2px(28) + ResourceUtils.getDimensionPixelSize(R.dimen.dp_8);
                    // The end is 5dp left of the target card's left edge, plus 10 px.
                    int endx = promotion.getX() + DensityUtils.dp2px(-5) + 10;
                    int endy = promotion.getY() + DensityUtils.dp2px(28) + ResourceUtils.getDimensionPixelSize(R.dimen.dp_8);
                    // Cards at the same height are joined by one straight segment.
                    if (endy == starty) {
                        canvas.drawLine(startx, starty, endx, endy, paint);
                        continue;
                    }
                    // Otherwise the line bends at the horizontal midpoint. From (300,100) to
                    // (500,200) it draws (300,100) to (400,100), then (400,100) to (400,200), then
                    // (400,200) to (500,200).
                    canvas.drawLine(startx, starty, startx + (endx - startx) / 2, starty, paint);
                    canvas.drawLine(startx + (endx - startx) / 2, starty, startx + (endx - startx) / 2, endy, paint);
                    canvas.drawLine(startx + (endx - startx) / 2, endy, endx, endy, paint);

                }
            }
        }
        BitmapDrawable background = new BitmapDrawable(Resources.getSystem(), newBitmap);
        container_jjt.setBackground(background);
    }

    /**
     * Sets x, y and the list of source positions for every entry in the group. Sources come from
     * the line list, then from the nearest earlier column, then, for CS only, from the previous
     * column of the same group. A position is an average of its sources, and otherwise a grid
     * slot.
     */
    void setXY(List<MatchIntegralPromotion> group, List<MatchIntegralPromotion> promotions, List<List<Object>> promotionLineList, int top) {
        // One bracket column is a third of the screen width, matching addGroupViews.
        int class_promotion_width = DensityUtils.getScreenWidth(getBaseActivity()) / 3;
        for (int index = 0; index < group.size(); index++) {
            MatchIntegralPromotion promotion = group.get(index);
            // num is the id that the line list uses to link entries.
            int currentNum = promotion.getNum();
            List<int[]> formList = new ArrayList<>();

            int sumX = 0, sumY = 0, offset = 0;
            // Each line entry holds a source num and then a list whose first value is the target
            // num. Both are read as Double and cast to int.
            for (int j = 0; j < promotionLineList.size(); j++) {
                List<Object> line = promotionLineList.get(j);
                //将num值确定
                MatchIntegralPromotion foundPromotion = null;
                int from = ((Double) line.get(0)).intValue();
                List<Double> lines = (List<Double>) line.get(1);
                // Only lines that point at this entry are used, and their source is looked up
                // among all promotions, not just this group.
                if (lines.get(0).intValue() == currentNum) {
                    for (int k = 0; k < promotions.size(); k++) {
                        if (promotions.get(k).getNum() == from) {
                            foundPromotion = promotions.get(k);
                            break;
                        }
                    }
                }
                // A source still at x 0 or y 0 is taken as not yet placed and skipped. offset
                // keeps the column gap of the last source found.
                if (foundPromotion != null && foundPromotion.getX() != 0 && foundPromotion.getY() != 0) {
                    formList.add(new int[]{foundPromotion.getX(), foundPromotion.getY()});
                    sumX += foundPromotion.getX();
                    sumY += foundPromotion.getY();
                    offset = promotion.getColumnNum() - foundPromotion.getColumnNum();
                }
            }

            // With no linked source, columns are searched backward from this one until one holds
            // matches of the same sequence type. For type 0, entries of any type match.
            if (formList.size() <= 0) {
                int foundCol = promotion.getColumnNum();
                List<MatchIntegralPromotion> subList = new ArrayList<>();
                int offset_offset = 1;
                while (foundCol != 1 && (foundCol - offset_offset) >= 1) {
                    for (MatchIntegralPromotion subPromotion : promotions) {
                        if (subPromotion.getColumnNum() == foundCol - offset_offset && (subPromotion.getSequenceType() == promotion.getSequenceType() || promotion.getSequenceType() == 0)) {
                            subList.add(subPromotion);
                        }
                    }
                    if (subList.size() > 0) {
                        break;
                    }
                    offset_offset++;
                }
                // Only sources whose winner appears among this entry's team names are used, but
                // type 0 takes every one. On a tie, the away name counts as the winner.
                for (MatchIntegralPromotion subPromotion : subList) {
                    if (subPromotion.getSequenceType() == promotion.getSequenceType() || promotion.getSequenceType() == 0) {
                        String teamName = subPromotion.getHomeTeamScore() > subPromotion.getAwayTeamScore() ? subPromotion.getHomeTeamName() : subPromotion.getAwayTeamName();
                        if (!TextUtils.isEmpty(teamName) && (teamName.equals(promotion.getHomeTeamName()) || teamName.equals(promotion.getAwayTeamName())) || promotion.getSequenceType() == 0) {
                            offset = promotion.getColumnNum() - subPromotion.getColumnNum();
                            formList.add(new int[]{subPromotion.getX(), subPromotion.getY()});
                            sumX += subPromotion.getX();
                            sumY += subPromotion.getY();
                        }
                    }
                }
            }
            // For CS, an entry still without sources and missing a team name uses every group
            // member in the column just before it.
            if (MatchEnum.CS.code == gameId && formList.size() == 0) {
                if (TextUtils.isEmpty(promotion.getHomeTeamName()) || TextUtils.isEmpty(promotion.getAwayTeamName())) {
                    int foundCol = promotion.getColumnNum();
                    List<MatchIntegralPromotion> subList = new ArrayList<>();
                    for (int i = 0; i < group.size(); i++) {
                        if ((group.get(i).getColumnNum() + 1) == (foundCol)) {
                            subList.add(group.get(i));

                        }
                    }
                    for (int i = 0; i < subList.size(); i++) {
                        offset = promotion.getColumnNum() - subList.get(i).getColumnNum();
                        formList.add(new int[]{subList.get(i).getX(), subList.get(i).getY()});
                        sumX += subList.get(i).getX();
                        sumY += subList.get(i).getY();
                    }

                }
            }
            // Integer averages plus the column gap: sources at x 40 and 40 and y 100 and 300, one
            // column back at 360 px, give x 400 and y 200.
            if (formList.size() > 0) {
                promotion.setX(sumX / formList.size() + offset * class_promotion_width);
                promotion.setY(sumY / formList.size());
                promotion.setForm(formList);
            } else {
                // Grid fallback: the column picks the x, and the row relative to the group's first
                // entry picks the y, 96dp per row below top plus 40dp.
                promotion.setX(ResourceUtils.getDimensionPixelSize(R.dimen.dp_10) + (promotion.getColumnNum() - 1) * class_promotion_width);
                promotion.setY(top + ResourceUtils.getDimensionPixelSize(R.dimen.dp_40) + (promotion.getRowNum() - group.get(0).getRowNum()) * ResourceUtils.getDimensionPixelSize(R.dimen.dp_96));
            }
        }

    }
}
