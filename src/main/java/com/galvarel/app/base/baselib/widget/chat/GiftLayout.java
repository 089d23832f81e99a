/*
 * Builds a chat gift panel with two tabs: a paged grid of gifts and a paged grid of the user's
 * pack items, plus ticket and diamond balance labels. initViews inflates the layout, wires each
 * tap to a private handler that forwards to a listener the host sets, and opens the gift tab. The
 * host pushes data through setGiftsData, setPacksData, setMoney and setTicket. Each list is cut
 * into pages of eight, and each page becomes a four-column RecyclerView recorded so
 * refreshGiftViews and refreshPackViews can redraw every page after a selection change. Selection
 * lives in shared fields that the adapters flip, and one Handler re-enables action buttons after
 * short lockouts until release() drops it.
 */
package com.galvarel.app.base.baselib.widget.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.Gift;
import com.galvarel.app.base.baselib.data.match.LivePackData;
import com.galvarel.app.baselib.R;
import com.pingerx.banner.BannerView;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.BannerHolderCreator;
import unnamed.BannerPageSupplier;
import unnamed.ClickTracker;
import unnamed.ColorResolver;
import unnamed.DateFormatUtils;
import unnamed.DensityUtils;
import unnamed.GiftUrlResolver;
import unnamed.ListUtils;
import unnamed.LoginState;
import unnamed.NumberFormatUtils2;

public class GiftLayout extends FrameLayout {

    private FrameLayout giftPageFrame;
    /**
     * Default gift: the first entry of the list given to setGiftsData. applySelection promotes it
     * to selectedGiftItem, and a tap in the gift adapter clears its flag.
     */
    private Gift selectedGift;
    private GiftSendListener giftSendListener;
    private BannerView<List<LivePackData>> packBanner;
    private LinearLayout packNullView;
    /**
     * First entry of the last non-empty pack list. applySelection makes it the selected pack, and
     * pack taps clear its flag so it is not drawn selected next to the tapped item.
     */
    private LivePackData firstPack;
    /**
     * Pack item the action buttons act on. setPacksData re-points it at the matching item of a new
     * list by article id, and removePack sets it to null when an item is removed. showPackTab
     * picks which action button to show from it.
     */
    private LivePackData selectedPack;
    /**
     * Use and cancel listeners share one type but are fired by different buttons, both receiving
     * selectedPack.
     */
    private PackActionListener packUseListener;
    private PackActionListener packCancelListener;
    private TicketClickListener ticketClickListener;
    private MoneyClickListener moneyClickListener;
    private View.OnClickListener dismissListener;
    /**
     * Receives the Gift that replaceGift builds from the selected pack when the pack gift button
     * is tapped.
     */
    private GiftSendListener packSendListener;
    private RelativeLayout packLayout;
    /**
     * Floating label for a pack's long-press description, positioned by showPackDesc and hidden
     * when the touch ends or is cancelled.
     */
    private TextView packDescText;

    /**
     * All three constructors run initViews, so every view field is set before any public method
     * can run.
     */
    public GiftLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public GiftLayout(@NonNull Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
        initViews();
    }

    public GiftLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    // ======================
    // Utility Methods
    // ======================

    private static String formatMoney(String money) {
        // Null or empty input yields "0".
        if (TextUtils.isEmpty(money)) {
            return "0";
        }

        try {
            double amount = Double.parseDouble(money);
            // The cast truncates, so comparing it with the parsed value tells whole amounts apart:
            // "12.0" gives "12", while "12.5" falls through and gives "12.50".
            long rounded = (long) amount;
            if (amount == rounded) {
                return rounded + "";
            }
            DecimalFormat df = new DecimalFormat("0.00");
            String result = df.format(amount);
            return TextUtils.isEmpty(result) ? "0" : result;
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    // ======================
    // View Initialization
    // ======================

    private void initViews() {
        // Attaches the inflated layout to this FrameLayout, so each findViewById below searches
        // its children.
        LayoutInflater.from(getContext()).inflate(R.layout.chat_gift_layout, this, true);

        RelativeLayout rlGift = findViewById(R.id.rl_chat_gift);
        packLayout = findViewById(R.id.rl_chat_pack);
        giftPageFrame = findViewById(R.id.frame_gift_layout);
        packDescText = findViewById(R.id.tv_pack_desc);
        livePackPage = findViewById(R.id.rl_live_pack_page);
        giftTab = findViewById(R.id.tv_tab_gift);
        giftTabLine = findViewById(R.id.view_chat_gift_line);
        packTab = findViewById(R.id.tv_tab_pack);
        packTabLine = findViewById(R.id.view_chat_pack_line);
        giftBanner = findViewById(R.id.bannerView);
        packBanner = findViewById(R.id.packView);
        packNullView = findViewById(R.id.ll_pack_null);
        sendButton = findViewById(R.id.tv_send);
        packUseButton = findViewById(R.id.tv_pack_use);
        packNoUseButton = findViewById(R.id.tv_pack_no_use);
        packGiftButton = findViewById(R.id.tv_pack_gift);
        coinText = findViewById(R.id.tv_money);
        // Both balances start at zero with their two-character labels in front, the shape
        // parseTicket and parseMoney expect when they drop the first two characters.
        coinText.setText("球票0");
        diamondText = findViewById(R.id.ballDiamondNumber);
        diamondText.setText("球钻0");
        closeLayout = findViewById(R.id.rl_gift_close);
        coinFlowView = findViewById(R.id.flow_like_view);
        diamondFlowView = findViewById(R.id.flow_like_view2);

        giftBanner.setOverscrollTranslation(0f);
        packBanner.setOverscrollTranslation(0f);

        // 球钻不可用时半透明显示
        if (!LoginState.INSTANCE.isLoggedIn()) {
            // Login is checked only here, so the dimming is not undone by a later login, whereas
            // onMoneyClick checks login on every tap.
            findViewById(R.id.ivBallDiamondNumber).setAlpha(0.5f);
            diamondText.setAlpha(0.5f);
        }

        // Setup enable tasks
        sendEnableTask = new EnableViewTask(sendButton);
        // Each task is one reusable Runnable, so removeCallbacks can cancel a pending re-enable
        // before a new one is posted and only one is ever queued per button.
        packGiftEnableTask = new EnableViewTask(packGiftButton);
        // A single pair task re-enables use and cancel together, because tapping either one
        // disables both.
        packUseEnableTask = new EnablePairTask(packUseButton, packNoUseButton);

        // Starts the send button in its unselected look; this also disables it for 400 ms through
        // sendEnableTask.
        setSendBtSelected(false);

        // Set listeners
        rlGift.setOnClickListener(this::onGiftTabClick);
        // The simulated tap runs onGiftTabClick, so the panel opens on the gift tab.
        rlGift.performClick();

        packLayout.setOnClickListener(this::onPackTabClick);
        sendButton.setOnClickListener(this::onSendClick);
        ClickTracker.INSTANCE.track(sendButton);

        packGiftButton.setOnClickListener(this::onPackGiftClick);
        packUseButton.setOnClickListener(this::onPackUseClick);
        packNoUseButton.setOnClickListener(this::onPackCancelClick);
        coinText.setOnClickListener(this::onTicketClick);
        diamondText.setOnClickListener(this::onMoneyClick);
        // The dismiss listener is read at tap time, so the host may set it after construction;
        // with none set the tap does nothing.
        closeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissListener != null) {
                    dismissListener.onClick(v);
                }
            }
        });

        // Keep the flow views aligned with the balance texts
        coinText.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            // Stores the last handled coinText width, not a position; 0 means no layout has been
            // handled yet.
            private int left = 0;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = coinText.getWidth();
                // Re-aligns only on the first layout or when the width changes, for example when
                // "球票0" becomes "球票120". Setting layout params on the flow view triggers another
                // layout pass, and this guard skips it when the width is unchanged.
                if (width != this.left || this.left == 0) {
                    this.left = width;
                    int[] location = new int[2];
                    // The text's x in the window becomes the flow view's left margin inside this
                    // FrameLayout, so the two line up only while the panel's left edge sits at the
                    // window's left edge.
                    v.getLocationInWindow(location);
                    int x = location[0];
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) coinFlowView.getLayoutParams();
                    params.leftMargin = x;
                    coinFlowView.setLayoutParams(params);
                }
            }
        });

        // Same width-guarded alignment, placing the diamond flow view at diamondText's x in the
        // window.
        diamondText.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            private int width = 0;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int viewWidth = diamondText.getWidth();
                if (viewWidth != width || width == 0) {
                    width = viewWidth;
                    int[] location = new int[2];
                    v.getLocationInWindow(location);
                    int x = location[0];
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) diamondFlowView.getLayoutParams();
                    params.leftMargin = x;
                    diamondFlowView.setLayoutParams(params);
                }
            }
        });
    }

    // ======================
    // Tab Toggle Logic
    // ======================

    private void onGiftTabClick(View v) {
        ClickTracker.INSTANCE.reset();
        showGiftTab();
    }

    private void onPackTabClick(View v) {
        ClickTracker.INSTANCE.reset();
        showPackTab();
    }

    /**
     * Sends the highlighted gift, which is null until a gift is tapped or applySelection promotes
     * the default gift.
     */
    private void onSendClick(View v) {
        if (giftSendListener != null) {
            giftSendListener.onGiftSend(selectedGiftItem);
        }
    }

    private void onPackGiftClick(View v) {
        if (packSendListener == null) {
            return;
        }
        if (selectedPack == null) {
            return;
        }
        // Locks the button for one second. Any earlier pending re-enable is cancelled first, so
        // only one is queued. After release() the handler is null and the button stays disabled.
        packGiftButton.setEnabled(false);
        if (handler != null) {
            handler.removeCallbacks(packGiftEnableTask);
            handler.postDelayed(packGiftEnableTask, 1000);
        }
        packSendListener.onGiftSend(selectedPack.replaceGift());
    }

    private void onPackUseClick(View v) {
        if (packUseListener == null) {
            return;
        }
        if (selectedPack == null) {
            return;
        }
        // Use and cancel share one lockout that disables both buttons, so neither can fire within
        // a second of the other.
        packUseButton.setEnabled(false);
        packNoUseButton.setEnabled(false);
        if (handler != null) {
            handler.removeCallbacks(packUseEnableTask);
            handler.postDelayed(packUseEnableTask, 1000);
        }
        packUseListener.onPackAction(selectedPack);
    }

    private void onPackCancelClick(View v) {
        if (packCancelListener == null) {
            return;
        }
        if (selectedPack == null) {
            return;
        }
        packUseButton.setEnabled(false);
        packNoUseButton.setEnabled(false);
        if (handler != null) {
            handler.removeCallbacks(packUseEnableTask);
            handler.postDelayed(packUseEnableTask, 1000);
        }
        packCancelListener.onPackAction(selectedPack);
    }

    private void onTicketClick(View v) {
        if (ticketClickListener != null) {
            ticketClickListener.onClick();
        }
    }

    private void onMoneyClick(View v) {
        // Taps on the diamond balance are dropped while logged out; login is read on each tap.
        if (!LoginState.INSTANCE.isLoggedIn()) {
            return;
        }
        if (moneyClickListener != null) {
            moneyClickListener.onClick();
        }
    }

    // ======================
    // Currency Parsing
    // ======================

    private double parseMoney(String text) {
        // Drops the first two characters, the currency label, so "球钻12.5" parses as 12.5. Text of
        // two characters or fewer is parsed whole, and any failure returns 0.
        String numberStr = text.length() > 2 ? text.substring(2) : text;
        try {
            return Double.valueOf(numberStr);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private int parseTicket(String text) {
        // Same label stripping, but the value must be an integer: "球票35" gives 35, while "球票3.5"
        // fails and returns 0.
        String numberStr = text.length() > 2 ? text.substring(2) : text;
        try {
            return Integer.valueOf(numberStr);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    // ======================
    // UI State Toggling
    // ======================

    private TextView giftTab;
    private TextView packTab;
    private View giftTabLine;
    private View packTabLine;
    private RelativeLayout livePackPage;
    private TextView packUseButton;
    private TextView packNoUseButton;
    private TextView packGiftButton;
    private TextView sendButton;
    private TextView coinText;
    private TextView diamondText;
    private FlowLikeView coinFlowView;
    private FlowLikeView diamondFlowView;
    private RelativeLayout closeLayout;
    private BannerView<List<Gift>> giftBanner;
    /**
     * Each RecyclerView created for a gift page is added here for refreshGiftViews. The list is
     * not cleared when new gift pages are set, so it also keeps earlier pages.
     */
    private List<RecyclerView> giftRecyclers = new ArrayList<>();
    /**
     * Cleared in setPacksData just before new pack pages are built, then refilled by
     * PackPageFactory.
     */
    private List<RecyclerView> packRecyclers = new ArrayList<>();
    /**
     * Gift currently drawn as selected and passed to the send listener.
     */
    private Gift selectedGiftItem;
    private EnableViewTask sendEnableTask;
    private EnableViewTask packGiftEnableTask;
    private EnablePairTask packUseEnableTask;
    /**
     * Created with the looper of the thread that builds this view. release() sets it to null,
     * after which no re-enable task is posted.
     */
    private Handler handler = new Handler();
    /**
     * Current pack items. setPacksData replaces its contents, and the public mutators edit items
     * in place before rebuilding the pages.
     */
    private List<LivePackData> packs = new ArrayList<>();

    /**
     * Shows the gift banner and send button, hides all three pack action buttons, and colors the
     * gift tab as active.
     */
    private void showGiftTab() {
        giftTabLine.setVisibility(View.VISIBLE);
        packTabLine.setVisibility(View.INVISIBLE);
        giftBanner.setVisibility(View.VISIBLE);
        livePackPage.setVisibility(View.GONE);
        packUseButton.setVisibility(View.GONE);
        packNoUseButton.setVisibility(View.GONE);
        packGiftButton.setVisibility(View.GONE);
        packTab.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_505B71_CCFFFFFF));
        giftTab.setTextColor(ColorResolver.getColor(getContext(), R.color.color_67B6FF));
        sendButton.setVisibility(View.VISIBLE);
    }

    /**
     * Hides every pack action button first, then reveals at most one of them based on the selected
     * pack.
     */
    private void showPackTab() {
        packTabLine.setVisibility(View.VISIBLE);
        giftTabLine.setVisibility(View.INVISIBLE);
        giftBanner.setVisibility(View.GONE);
        livePackPage.setVisibility(View.VISIBLE);
        packUseButton.setVisibility(View.GONE);
        packNoUseButton.setVisibility(View.GONE);
        packGiftButton.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
        giftTab.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_505B71_CCFFFFFF));
        packTab.setTextColor(ColorResolver.getColor(getContext(), R.color.color_67B6FF));

        // With no packs the method stops here, leaving all pack action buttons hidden.
        if (packs.isEmpty()){
            return;
        }
        if (selectedPack != null) {
            // Type 1 items get the gift button. Other types get the cancel button when user status
            // is 1 and the use button otherwise. With nothing selected, the gift button is shown.
            if (selectedPack.getArticleType() == 1) {
                packGiftButton.setVisibility(View.VISIBLE);
            } else {
                if (selectedPack.getUserStatus() == 1) {
                    packNoUseButton.setVisibility(View.VISIBLE);
                } else {
                    packUseButton.setBackgroundResource(R.drawable.bg_send_gift_unselected);
                    packUseButton.setVisibility(View.VISIBLE);
                }
            }
        }else {
            packGiftButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Empty descriptions show nothing. The label's right edge lands 4 dp inside the item's right
     * edge: an item at screen x 300, width 100, with text 80 px wide and 4 dp = 12 px, gives a
     * left margin of 300 + 100 - 80 - 12 = 308. The top margin is the item's top relative to
     * giftPageFrame, minus half the item height, plus 4 dp.
     */
    private void showPackDesc(View v, String content){
        if (TextUtils.isEmpty(content)) {
            return;
        }
        packDescText.setVisibility(View.VISIBLE);
        packDescText.setText(content);
        int[] viewLocation = new int[2];
        int[] frameLocation = new int[2];
        v.getLocationOnScreen(viewLocation);
        giftPageFrame.getLocationOnScreen(frameLocation);
        float textWidth = packDescText.getPaint().measureText(content);
        int x = viewLocation[0] + v.getWidth() - (int)textWidth- DensityUtils.dp2px(4.0F);
        int y = viewLocation[1]- frameLocation[1] - v.getHeight()/2+DensityUtils.dp2px(4.0F);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) packDescText.getLayoutParams();
        lp.setMargins(x, y, 0, 0);
        packDescText.setLayoutParams(lp);
    }

    // ======================
    // Data Refresh & Selection
    // ======================

    private void refreshGiftViews(){
        // Page adapters read the selected flags on shared items, so redrawing every recorded page
        // moves the highlight even across pages. Exceptions are printed and swallowed.
        try {
            for (RecyclerView recycler : giftRecyclers) {
                if (recycler != null && recycler.getAdapter() != null) {
                    recycler.getAdapter().notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshPackViews(){
        try {
            for (RecyclerView recycler : packRecyclers) {
                if (recycler != null && recycler.getAdapter() != null) {
                    recycler.getAdapter().notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ======================
    // Public API Methods
    // ======================

    public void showFlowLike(String text, int type){
        // Empty text shows nothing. Type 1 animates beside the ticket balance; any other type
        // animates beside the diamond balance. The text gets eight leading spaces, and the x
        // offset is the balance text's width plus 10 dp: a 120 px label with 10 dp = 30 px gives
        // 150.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        FlowLikeView target;
        String prefixedText;
        int dx;
        int startY;
        if (type == 1) {
            target = coinFlowView;
            prefixedText = "        " + text;
            dx = coinText.getWidth() + DensityUtil.dip2px(getContext(), 10);
            startY = coinText.getHeight();
        } else {
            target = diamondFlowView;
            prefixedText = "        " + text;
            dx = diamondText.getWidth() + DensityUtil.dip2px(getContext(), 10);
            startY = diamondText.getHeight();
        }
        target.showText(prefixedText, dx, startY);
    }

    /**
     * Cancels every pending re-enable task and drops the handler. Later lockouts still disable
     * buttons but no longer re-enable them.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Sets user status 0 on the packs matching both type and id, rebuilds the pages, then returns
     * the pager to the index read before the rebuild. A null articleId throws inside the try, and
     * the rest of the method is skipped silently.
     */
    public void resetPackStatus(String articleId, int articleType) {
        try {
            int currentIndex =-1;
            if (packBanner.getViewPager() != null) {
                currentIndex = packBanner.getViewPager().getCurrentItem();
            }
            if (!packs.isEmpty()) {
                // The new list holds the same item objects, so the status change is also seen
                // through selectedPack when it points at one of them.
                List<LivePackData> updated = new ArrayList<>();
                for (LivePackData item : packs) {
                    if (articleType == item.getArticleType() && articleId.equals(item.getArticleId())) {
                        item.setUserStatus(0);
                    }
                    updated.add(item);
                }
                // A fresh list is passed because setPacksData clears packs before copying from its
                // argument.
                setPacksData(updated);
            }
            if (-1 != currentIndex){
                packBanner.getViewPager().setCurrentItem(currentIndex);
            }
         } catch (Exception ignore) {
         }
    }

    /**
     * Resets both grids to their defaults. The previous selection is unflagged, the first gift and
     * first pack are flagged and become current, and every page redraws. If no gift list was ever
     * set, selectedGiftItem is only unflagged, not replaced.
     */
    public void applySelection() {
        if (selectedGiftItem != null) {
            selectedGiftItem.setSelected(false);
        }
        if (selectedGift != null) {
            selectedGift.setSelected(true);
            selectedGiftItem = selectedGift;
        }
        refreshGiftViews();
        if (selectedPack != null) {
            selectedPack.setSelected(false);
        }
        if (firstPack != null) {
            firstPack.setSelected(true);
            selectedPack = firstPack;
        }
        refreshPackViews();
    }

    /**
     * Only the first pack with this article id is changed. Count 3 becomes 2 and the item stays;
     * count 1 removes the item. Any removal also clears selectedPack, whichever item it was, so
     * showPackTab falls back to the gift button.
     */
    public void removePack(String articleId) {
        try {
            int currentIndex = -1;
            if (packBanner.getViewPager() != null) {
                currentIndex = packBanner.getViewPager().getCurrentItem();
            }
            if (!packs.isEmpty()) {
                LivePackData target = null;
                for (LivePackData item : packs) {
                    if (item.getArticleId().equals(articleId)) {
                        if (item.getCount() > 1) {
                            item.setCount(item.getCount() - 1);
                        } else {
                            target = item;
                        }
                        break;
                    }
                }
                if (target != null) {
                    packs.remove(target);
                    selectedPack = null;
                }
                // Passes a copy because setPacksData clears packs first; passing packs itself
                // would leave it empty and show the no-pack view.
                setPacksData(new ArrayList<>(packs));
            }

            if (-1 != currentIndex){
                // If the saved index is past the pager's child count minus one, the pager steps
                // back one index; otherwise it returns to the same index.
                if (currentIndex > packBanner.getViewPager().getChildCount() -1){
                    packBanner.getViewPager().setCurrentItem(currentIndex-1);
                }else {
                    packBanner.getViewPager().setCurrentItem(currentIndex);
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Among packs of the given type, the one with the matching id gets status 1 and every other
     * one gets 0; items of other types are untouched. With two items of one type where A is in
     * use, marking B leaves A at 0 and B at 1.
     */
    public void markPackInUse(String articleId, int articleType) {
        try {
            int currentIndex = -1;
            if (packBanner.getViewPager() != null) {
                currentIndex = packBanner.getViewPager().getCurrentItem();
            }
            if (!packs.isEmpty()) {
                List<LivePackData> updated = new ArrayList<>();
                for (LivePackData item : packs) {
                    if (articleType == item.getArticleType()) {
                        if (articleId.equals(item.getArticleId())) {
                            item.setUserStatus(1);
                        } else {
                            item.setUserStatus(0);
                        }
                    }
                    updated.add(item);
                }
                setPacksData(updated);
            }
            if (-1 != currentIndex) {
                packBanner.getViewPager().setCurrentItem(currentIndex);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 获取球钻数量
     */
    public double getMoney() {
        // Reads the balance back from the shown text, so the value carries formatMoney's rounding:
        // setMoney("3.456") shows "3.46" and returns 3.46, as long as the label before the number
        // is two characters.
        return parseMoney(diamondText.getText().toString());
    }

    public RelativeLayout getRlPack() {
        return packLayout;
    }

    /**
     * 获取球票数量
     */
    public int getTicket() {
        // Parsed from the label text as well; a ticket value set with decimals reads back as 0.
        return parseTicket(coinText.getText().toString());
    }

    public void setDismissListener(OnClickListener listener) {
        dismissListener = listener;
    }

    public void setGiftSendClickListener(GiftSendListener listener) {
        giftSendListener = listener;
    }

    /**
     * A null list changes nothing. An empty list leaves selectedGift as it was. Each banner page
     * gets a GiftPageFactory, whose onViewCreated records the page's RecyclerView for later
     * redraws.
     */
    public void setGiftsData(List<Gift> gifts) {
        if (gifts != null) {
            if (!gifts.isEmpty()) {
                selectedGift = gifts.get(0);
            }
            // 按每页8个分页
            List<List<Gift>> subsets = ListUtils.split(gifts, 8);
            // 设置banner
            giftBanner.setPages(subsets, new BannerPageSupplier<List<Gift>, BannerHolderCreator<? super List<Gift>>>() {

                @Override
                public BannerHolderCreator<? super List<Gift>> create() {
                    return new GiftPageFactory();
                }
            });
        }
    }

    public void setMoney(String money) {
        // Shows the label followed by formatMoney's result, for example "12.0" shown as the label
        // plus "12".
        diamondText.setText(getContext().getString(R.string.qiu_zuan) + formatMoney(money));
    }

    public void setOnMoneyClickListener(MoneyClickListener listener) {
        moneyClickListener = listener;
    }

    public void setOnPackCancelListener(PackActionListener listener) {
        packCancelListener = listener;
    }

    public void setOnPackUseListener(PackActionListener listener) {
        packUseListener = listener;
    }

    public void setOnTicketClickListener(TicketClickListener listener) {
        ticketClickListener = listener;
    }

    public void setPackSendGiftListener(GiftSendListener listener) {
        packSendListener = listener;
    }

    /**
     * packs is cleared first, so a null argument leaves it empty while the banner keeps the pages
     * it already had.
     */
    public void setPacksData(List<LivePackData> packData){
        packs.clear();
        if (packData != null) {
            // An empty list swaps in the no-pack view. firstPack keeps pointing at the previous
            // list's first item.
            if (packData.isEmpty()) {
                // 无礼包数据
                packNullView.setVisibility(VISIBLE);
                packBanner.setVisibility(GONE);
                packUseButton.setVisibility(View.GONE);
                packNoUseButton.setVisibility(View.GONE);
                packGiftButton.setVisibility(View.GONE);
                return;
            }
            packs.addAll(packData);
            firstPack = packs.get(0);
            packNullView.setVisibility(GONE);
            packBanner.setVisibility(VISIBLE);
            // Carries the selection across a rebuild by article id, so the highlight and action
            // button follow the item even when the list holds new objects. If no id matches,
            // selectedPack keeps its old object.
            if (selectedPack != null) {
                for (LivePackData item : packs) {
                    if (item.getArticleId().equals(selectedPack.getArticleId())) {
                        item.setSelected(true);
                        selectedPack = item;
                        break;
                    }
                }
                showPackTab();
            }
            // 按每页8个分页
            List<List<LivePackData>> subsets = ListUtils.split(packs, 8);
            // Pack pages register themselves again through PackPageFactory, so the old recyclers
            // are dropped first.
            packRecyclers.clear();
            // 设置banner
            packBanner.setPages(subsets, new BannerPageSupplier<List<LivePackData>, BannerHolderCreator<? super List<LivePackData>>>() {

                @Override
                public BannerHolderCreator<? super List<LivePackData>> create() {
                    return new PackPageFactory();
                }
            });
        }
    }

    /**
     * Replaces only the field returned by getRlPack; the tab click listener set in initViews stays
     * on the originally inflated view.
     */
    public void setRlPack(RelativeLayout packLayout) {
        this.packLayout = packLayout;
    }

    /**
     * 设置发送按钮选中状态
     */
    public void setSendBtSelected(boolean selected) {
        // Guards calls made before initViews has assigned the button.
        if (sendButton == null) {
            return;
        }
        sendButton.isSelected();
        // Selected shows the selected text and background. Unselected restores the send text and
        // look and locks the button for 400 ms.
        if (selected) {
            sendButton.setText(getContext().getString(R.string.lian_ji));
            sendButton.setBackgroundResource(R.drawable.bg_send_gift_selected2);
        } else {
            sendButton.setText(getContext().getString(R.string.zeng_song));
            sendButton.setBackgroundResource(R.drawable.bg_send_gift_unselected);
            sendButton.setEnabled(false);
            if (handler != null) {
                handler.removeCallbacks(sendEnableTask);
                handler.postDelayed(sendEnableTask, 400);
            }
        }
    }

    public void setSendGiftProBtSelected(boolean selected) {
        // A call while the button is locked does nothing, so it cannot extend a running lockout.
        // Otherwise it restores the unselected look and locks the button for 2 seconds.
        if (sendButton == null || !sendButton.isEnabled()) {
            return;
        }

        sendButton.setText(getContext().getString(R.string.zeng_song));
        sendButton.setBackgroundResource(R.drawable.bg_send_gift_unselected);
        sendButton.setEnabled(false);
        if (handler != null) {
            handler.removeCallbacks(sendEnableTask);
            handler.postDelayed(sendEnableTask, 2000);
        }
    }

    public void setTicket(String ticket) {
        // Unlike setMoney, the value is shown unformatted, and getTicket parses whatever follows
        // the label.
        coinText.setText(getContext().getString(R.string.qiu_piao) + ticket);
    }

    // ======================
    // Adapters & ViewHolders
    // ======================

    class PackAdapter extends BaseMultiItemQuickAdapter<LivePackData, BaseViewHolder> {

        /**
         * Kept so taps can be ignored once the host Activity is finishing.
         */
        private Context context;

        public PackAdapter(Context context, List<LivePackData> data) {
            super(data);
            this.context = context;
            // Only item type 0 is registered, so every pack uses holder_banner_pack_item.
            addItemType(0, R.layout.holder_banner_pack_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, LivePackData item, int position) {
            ImageView iconView = helper.getView(R.id.iv_icon);

            // Selected type 1 items whose animation URL contains ".gif" or ".GIF" load that
            // animation; other selected items load the logo. Unselected type 1 items load the URL
            // GiftUrlResolver picks from the animation and image URLs; other types load the logo.
            if (item.isSelected()) {
                helper.getView(R.id.git_contanner).setBackgroundResource(R.drawable.bg_gift_rect_shap);
                if (1 == item.getArticleType() && !TextUtils.isEmpty(item.getAnimationUrl()) &&
                        (item.getAnimationUrl().contains(".gif") || item.getAnimationUrl().contains(".GIF"))) {
                        Glide.with(mContext).load(item.getAnimationUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView)  helper.getView(R.id.iv_icon));

                } else {
                    Glide.with(mContext).load(item.getLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iconView);
                }
            }else {
                helper.getView(R.id.git_contanner).setBackgroundColor(0);
                if (1 != item.getArticleType()) {
                    Glide.with(mContext).load(item.getLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iconView);
                } else {
                    String gifUrl = GiftUrlResolver.resolve(item.getAnimationUrl(), item.getImgUrl());
                    Glide.with(mContext).load(gifUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView)  helper.getView(R.id.iv_icon));
                }
            }

            // 礼物名
            SpannableStringBuilder sb = new SpannableStringBuilder();
            String name = item.getName();
            // Names over four characters are cut to four plus "...", so "ABCDEF" shows "ABCD...".
            sb.append(name.length() > 4 ? name.substring(0, 4) + "..." : name);

            // 礼物数量
            if (item.getArticleType() == 1 && item.getCount() > 1) {
                // Count 3 appends " X3个". The span starts at the builder length minus the suffix
                // length, so only the suffix is colored, never the name.
                String suffix = " X" + item.getCount() + "个";
                sb.append(suffix);
                // 修改数字颜色
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff2d2d"));
                sb.setSpan(span, sb.length() - suffix.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ((TextView) helper.getView(R.id.tv_name)).setText(sb);

            // 礼物价格
            SpannableStringBuilder priceInfo = new SpannableStringBuilder(mContext.getString(R.string.remain));
            // The builder starts with the remain string. Type 1 replaces it with a price; types 2
            // and 5 append a count; other types append remaining days.
            if (item.getArticleType() == 1) {
                priceInfo.clear();
                String byTaNumber = NumberFormatUtils2.format(item.getPrice()) + mContext.getString(R.string.qiu_zuan);
                // Gift type 1 shows the raw price with the ticket label, skipping the
                // NumberFormatUtils2 formatting used for the diamond label.
                if (item.getGiftType() == 1) {
                    byTaNumber = item.getPrice() + mContext.getString(R.string.qiu_piao);
                }
                priceInfo.append(byTaNumber);

            }else if (item.getArticleType() == 2){
                priceInfo.append(item.getCount() + "个");
            } else if (item.getArticleType() == 5) {
                priceInfo.append(item.getCount() + "个");
            } else {
                 // 剩余天数
                long withTaDay = DateFormatUtils.parseMillis(item.getEndDate(), "yyyy-MM-dd hh:mm:SSS")
                        - System.currentTimeMillis();
                String day = DateFormatUtils.toDays(withTaDay) + "天";
                priceInfo.append(day);

                // 使用中
                if (item.getUserStatus() == 1) {
                    priceInfo.append(" 使用中");
                    // 动态设置颜色
                    ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#19bf00"));
                    // The appended " 使用中" is four characters, so a span over the last three colors
                    // the word and leaves the leading space uncolored.
                    priceInfo.setSpan(span2, priceInfo.length() - 3, priceInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            ((TextView) helper.getView(R.id.tv_price)).setText(priceInfo);

            // 选择礼物监听
            helper.getView(R.id.git_contanner).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 判断是否结束activity
                    if (context instanceof Activity) {
                        if (((Activity) context).isFinishing()) {
                            return;
                        }
                    }
                    // Unflags the previous selection and the default first pack, flags this item,
                    // redraws all pack pages, then lets showPackTab pick the action button for the
                    // new selection.
                    if (selectedPack != null) {
                        selectedPack.setSelected(false);
                    }
                    if (firstPack != null) {
                        firstPack.setSelected(false);
                    }
                    item.setSelected(true);
                    selectedPack = item;
                    refreshPackViews();

                    showPackTab();
                }
            });

            helper.getView(R.id.git_contanner).setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The description appears only for an item that is already selected. Returning
                    // false leaves the long press unconsumed, so the click listener still runs
                    // when the finger lifts.
                    if (item.isSelected()) {
                        showPackDesc(v, item.getArticleDesc());
                    }
                    return false;
                }
            });
            helper.getView(R.id.git_contanner).setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()){
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // Lifting or cancelling the touch hides the description. Returning
                            // false keeps normal click and long-press detection working.
                            packDescText.setVisibility(View.GONE);
                            break;
                    }
                    return false;
                }
            });
        }

    }

    /**
     * Both page factories use the same holder layout, whose root view is cast to RecyclerView.
     */
    class GiftPageFactory implements BannerHolderCreator<List<Gift>> {

        @Override
        public int getLayoutId() {
            return R.layout.holder_banner_emoji2;
        }

        @Override
        public void onBind(View view, int position, List<Gift> item) {

        }

        @Override
        public void onViewCreated(View inflatedView, List<Gift> item) {
            RecyclerView recyclerView = (RecyclerView) inflatedView;
            // Recorded so refreshGiftViews can redraw this page when another page's gift is
            // tapped.
            giftRecyclers.add(recyclerView);
            GiftAdapter adapter = new GiftAdapter(inflatedView.getContext(), item);
            recyclerView.setAdapter(adapter);
            // Four columns, so a full page of eight items fills two rows.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }
    }

    class PackPageFactory implements BannerHolderCreator<List<LivePackData>> {

        @Override
        public int getLayoutId() {
            return R.layout.holder_banner_emoji2;
        }

        @Override
        public void onBind(View view, int position, List<LivePackData> item) {

        }

        @Override
        public void onViewCreated(View inflatedView, List<LivePackData> item) {
            RecyclerView recyclerView = (RecyclerView) inflatedView;
            // Recorded so refreshPackViews can redraw this page; setPacksData clears the list
            // before the banner rebuilds.
            packRecyclers.add(recyclerView);
            PackAdapter adapter = new PackAdapter(inflatedView.getContext(), item);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }
    }

    class GiftAdapter extends BaseMultiItemQuickAdapter<Gift, BaseViewHolder> {

        private Context context;

        public GiftAdapter(Context context, List<Gift> data) {
            super(data);
            this.context = context;
            addItemType(0, R.layout.holder_banner_gift_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, Gift item, int position) {

            // Selected gifts load the animation URL directly when it contains ".gif" or ".GIF".
            // Otherwise, and for unselected gifts, the URL comes from GiftUrlResolver.
            if (item.isSelected()) {
                helper.getView(R.id.git_contanner).setBackgroundResource(R.drawable.bg_gift_rect_shap);
                if (!TextUtils.isEmpty(item.getAnimationUrl()) && (item.getAnimationUrl().contains(".gif") || item.getAnimationUrl().contains(".GIF"))) {
                    Glide.with(mContext).load(item.getAnimationUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView)  helper.getView(R.id.iv_icon));
                }else {
                    String gifUrl = GiftUrlResolver.resolve(item.getAnimationUrl(), item.getImgUrl());
                    Glide.with(mContext).load(gifUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView)  helper.getView(R.id.iv_icon));
                }
            }else {
                helper.getView(R.id.git_contanner).setBackgroundColor(0);
                String gifUrl = GiftUrlResolver.resolve(item.getAnimationUrl(), item.getImgUrl());
                Glide.with(mContext).load(gifUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView)  helper.getView(R.id.iv_icon));

            }

            String name = item.getName();
            name = name.length() > 4 ? name.substring(0, 4) + "..." : name;
            ((TextView) helper.getView(R.id.tv_name)).setText(name);
            // Type 1 gifts are priced in integral with the ticket label. All other types show the
            // price, kept in hundredths, in 球钻 with the diamond label.
            if (item.getType() == 1) {
                String currency = item.getIntegral() + mContext.getString(R.string.qiu_piao);
                ((TextView) helper.getView(R.id.tv_price)).setText(currency);
            } else {
                String price = NumberFormatUtils2.formatMoney(item.getPrice()) + mContext.getString(R.string.qiu_zuan);
                ((TextView) helper.getView(R.id.tv_price)).setText(price);
            }

            // 选择礼物监听
            helper.getView(R.id.git_contanner).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 判断是否结束activity
                    if (context instanceof Activity) {
                        if (((Activity) context).isFinishing()) {
                            return;
                        }
                    }
                    // Unflags both the current selection and the default first gift before
                    // flagging this one, then redraws every gift page. The send button's look is
                    // not changed here.
                    if (selectedGiftItem != null) {
                        selectedGiftItem.setSelected(false);
                    }
                    if (selectedGift != null) {
                        selectedGift.setSelected(false);
                    }
                    item.setSelected(true);
                    selectedGiftItem = item;
                    refreshGiftViews();
                }
            });
        }

    }

    // ======================
    // Listener Interfaces
    // ======================

    public interface GiftSendListener {
        void onGiftSend(Gift gift);
    }

    /**
     * Shared by the use and cancel buttons; each passes the currently selected pack item.
     */
    public interface PackActionListener {
        void onPackAction(LivePackData data);
    }

    /**
     * Fired by a tap on the diamond balance, and only while logged in.
     */
    public interface MoneyClickListener {
        void onClick();
    }

    /**
     * Fired by a tap on the ticket balance, with no login check.
     */
    public interface TicketClickListener {
        void onClick();
    }

    // ======================
    // Internal Task Runnables
    // ======================

    private static class EnableViewTask implements Runnable {

        private View view;

        private EnableViewTask(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            // The view is fixed at construction, so one task instance serves every lockout of the
            // same button.
            if (view != null) {
                view.setEnabled(true);
            }
        }
    }

    private static class EnablePairTask implements Runnable {

        private View view1;
        private View view2;

        public EnablePairTask(View v1, View v2){
            view1 = v1;
            view2 = v2;
        }

        @Override
        public void run() {
            // Re-enables both views only when both references are set; with either one null it
            // does nothing.
            if (view1 != null && view2 != null) {
                view1.setEnabled(true);
                view2.setEnabled(true);
            }
        }
    }
}
