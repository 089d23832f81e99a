/*
 * Shows a sliding banner on the left or right of a football match screen when an event for the
 * current match arrives on the "eventPhrase" bus. observeEvents must run first, because it stores
 * the match id, reads the alert and vibration preferences, fills the icon map and subscribes.
 * Until it runs, matchId is 0, the flags are false and no icons are loaded. Each accepted event
 * fills one side's views, slides that panel in over 600 ms, schedules a slide-out 5 s later and
 * plays a sound. The panel last looked up is kept in eventLayout and also serves as the token for
 * the pending hide.
 */
package com.galvarel.app.score.ui.match.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.score.utils.Constants;
import com.galvarel.app.score.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.MatchTeamInfo2;
import unnamed.VoiceUtils;
import unnamed.SpUtil;

public class FootBallEventView extends LinearLayout {
    View rootView;
    Button actionButton;
    LinearLayout eventLayout;
    /**
     * Created on the constructing thread, normally the UI thread, so the delayed hide runs there.
     */
    Handler handler = new Handler();
    /**
     * Icons keyed by event type id; filled only by observeEvents.
     */
    Map<Integer, Drawable> eventDrawables;
    private TextView eventNameView;
    private TextView eventCountView;
    private ImageView eventImageView;

    int matchId = 0;

    String voiceType;
    boolean goalVibration;
    boolean redVoice;
    boolean redVibration;

    private MatchHttpApi matchHttpApi = new MatchHttpApi();

    boolean cornerKickWarn;
    boolean yellowCardWarn;

    public FootBallEventView(Context context) {
        super(context);
        // Each constructor creates the icon map before inflating, so the map exists even before
        // observeEvents.
        this.eventDrawables = new HashMap<Integer, Drawable>();
        initView();
    }

    public FootBallEventView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.eventDrawables = new HashMap<Integer, Drawable>();
        initView();
    }

    public FootBallEventView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.eventDrawables = new HashMap<Integer, Drawable>();
        initView();
    }

    /**
     * @param teamNo 1 for the left side, otherwise the right side
     * @param type 1 show, 2 hidden
     */
    private void slideEventView(int teamNo, final int type) {
        // Offsets are in dp. Team 1 moves between 102 dp off to the left and 0; any other team
        // moves between 102 dp off to the right and 0.
        float dtx1 = 0, dtx2 = 0, dpi = 0;
        ObjectAnimator animator;

        // Also assigns eventLayout to this side's panel, which showEventView then uses as the
        // handler token.
        if (teamNo == 1) {
            eventLayout = rootView.findViewById(R.id.rl_top_event_left);

            if (type == 1) {
                dtx1 = -102;
                dtx2 = 0;
            } else {
                dtx1 = 0;
                dtx2 = -102;
            }

        }
        else {
            eventLayout = rootView.findViewById(R.id.rl_top_event_right);

            if (type == 1) {
                dtx1 = 102;
                dtx2 = 0;
            } else {
                dtx1 = 0;
                dtx2 = 102;
            }

        }
        // dp are turned into pixels with the display density plus 0.5. For example, at density 3,
        // showing the left panel animates translationX from -305.5 to 0.5 px.
        dpi = getContext().getResources().getDisplayMetrics().density;
        animator = ObjectAnimator.ofFloat(eventLayout, "translationX", dtx1 * dpi + 0.5f, dtx2 * dpi + 0.5f);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(600);
        set.play(animator);
        set.start();
    }

    private void showEvent(MatchTeamInfo2 matchEvent) {
        if (matchEvent == null)
            return;

        if (matchEvent.getMatchId() != this.matchId) {
            //不显示 非当前赛事对应的事件
            return;
        }

        int team = matchEvent.getTeam();
        int eventType = matchEvent.getEventId();

        // Only types 30, 18, 21 and 22 pass this filter; any other type returns before logging.
        if (eventType != 30 && eventType != 18 && eventType != 21 && eventType != 22)
            return;

        Logan.d(" 读取到足球推送事件", matchEvent);

        Drawable drawable = this.eventDrawables.get(eventType);

        // countomg is the count text shown under the name, made by removing the label prefix from
        // the event text.
        String name = "";
        String countomg = "";

        switch (eventType) {
            case 30:
                name = "角球";
                // For example, the first info "角球第4球" becomes "第4球".
                countomg = matchEvent.getFirstInfo().replace("角球", "");
                //1.角球

                if (!cornerKickWarn) {
                    // Returning here skips both the banner and the sound while corner alerts are
                    // off; the yellow case does the same with its own flag.
                    return;
                }
                break;
            case 9:
                //2.进球
                String[] sBuf = matchEvent.getSecondInfo().split("-");
                long g1 = Long.parseLong(sBuf[0]);
                long g2 = Long.parseLong(sBuf[1]);
                name = "进球";
                countomg = String.valueOf((g1+g2));
                break;
            case 18:
                //3. 黄牌
                name = "黄牌";
                countomg = matchEvent.getFirstInfo().replace("黄牌，全场", "");

                if (!yellowCardWarn) {
                    return;
                }
                break;
            case 21:
                //3.1 二黄变红黄牌
                name = "红黄牌";
                countomg = matchEvent.getFirstInfo().replace("黄牌，全场", "");
                break;
            case 22:
                //4. 红牌
                name = "红牌";
                countomg = matchEvent.getFirstInfo().replace("红牌，全场", "");
                break;
            default:
                return;
        }

        // Shown first, then the sound, and both happen only for events that passed every check
        // above.
        showEventView(team, name, countomg, drawable);
        playEventSound(eventType);
    }

    /**
     * Bound to the button in initView. Builds a corner event for the current match, taking team 0
     * or 1 from the parity of the current second, so taps land on either side, and sends it
     * through the normal path.
     */
    private void sendTestEvent(View view) {
        MatchTeamInfo2 testEvent = new MatchTeamInfo2();
        testEvent.setMatchId(matchId);
        Date current = new Date();
        testEvent.setFirstInfo("角球第4球");
        testEvent.setTeam((int)(current.getTime()/1000 %2));
        testEvent.setEventId(30);
        showEvent(testEvent);
    }

    private void onEventReceived(MatchTeamInfo2 matchEvent) {
        showEvent(matchEvent);
    }

    private void hideEventView(int side) {
        slideEventView(side, 2);
    }

    private void showEventView(int teamNo, String name, String count, Drawable image) {
        // Team 1 uses the left views; any other value, including 0, uses the right ones.
        if (teamNo == 1) {
            eventNameView = rootView.findViewById(R.id.txtEventNameLeft);
            eventCountView = rootView.findViewById(R.id.txtEventCountLeft);
            eventImageView = rootView.findViewById(R.id.imgEventLeft);
        }
        else {
            eventNameView = rootView.findViewById(R.id.txtEventNameRight);
            eventCountView = rootView.findViewById(R.id.txtEventCountRight);
            eventImageView = rootView.findViewById(R.id.imgEventRight);
        }

        eventNameView.setText(name);
        eventCountView.setText(count);
        eventImageView.setBackground(image);

        // Must come before the removal below, because slideEventView assigns eventLayout for this
        // side.
        slideEventView(teamNo, 1);

        // Any pending hide for this side is cancelled, so only this side's latest card's 5-second timer runs.
        handler.removeCallbacksAndMessages(eventLayout);
        // Scheduled 5000 ms ahead on the uptime clock, with eventLayout as the token;
        // hideEventView slides the same side back out.
        handler.postAtTime(() -> {
            hideEventView(teamNo);
        }, eventLayout, SystemClock.uptimeMillis() + 5000);
    }

    /**
     * Types 30, 18 and 21 share one sound with no preference check. Type 22 plays and vibrates per
     * the red-card preferences. Type 9 plays the stored voice type only when it maps to a non-zero
     * id.
     */
    private void playEventSound(int eventKind) {
        switch (eventKind) {
            case 30:
            case 18:
            case 21:
                VoiceUtils.playVoice(R.raw.f_goal_corners);
                return;
            case 9:
                int voiceId = VoiceUtils.getVoicePath(voiceType);

                if (voiceId != 0)
                    VoiceUtils.playVoice(voiceId);

                if (goalVibration)
                    VoiceUtils.vibrate();
                return;
            case 22:
                if (redVoice)
                    VoiceUtils.playVoice(R.raw.f_goal_redcard);

                if (redVibration)
                    VoiceUtils.vibrate();
        }
    }

    public void initView() {

        // Inflated with attachToRoot true, so the returned rootView is this view and the layout
        // becomes its child.
        rootView = LayoutInflater.from(this.getContext()).inflate(R.layout.activity_football_match_live_event, this, true);


        // Both panels are raised above their siblings so the sliding banners draw on top.
        rootView.findViewById(R.id.rl_top_event_left).bringToFront();
        rootView.findViewById(R.id.rl_top_event_right).bringToFront();

        actionButton = rootView.findViewById(R.id.button);
        actionButton.setOnClickListener(this::sendTestEvent);

    }

    public void observeEvents(LifecycleOwner owner, int matchId) {
        this.matchId = matchId;

        // Preferences are read once per call, so later changes take effect only when observeEvents
        // runs again.
        voiceType = SpUtil.getString("FOOTBALL_GET_SCORE_VOICE_TYPE", "Voice_Default");

        Constants.ScoreSetConstant.Companion scc = Constants.ScoreSetConstant.Companion;
        this.goalVibration = SpUtil.getBoolean("FOOTBALL_GOAL_VIBRATION", scc.getGoal_vibration());
        this.redVoice = SpUtil.getBoolean("FOOTBALL_RED_VOICE", scc.getRed_voice());
        this.redVibration = SpUtil.getBoolean("FOOTBALL_RED_VIBRATION", scc.getRed_vibration());
        this.cornerKickWarn = SpUtil.getBoolean("f_cornerkick_warn", scc.getFootball_cornerkick_warn());
        this.yellowCardWarn = SpUtil.getBoolean("f_yellow_card_warn", scc.getFootball_yellow_card_warn());

        // Each call reloads the icons and replaces earlier entries under the same keys.
        eventDrawables.put(30, this.getResources().getDrawable(R.mipmap.icon_jiaoqiu_l));
        eventDrawables.put(18, this.getResources().getDrawable(R.mipmap.icon_huangpai_l));
        eventDrawables.put(21, this.getResources().getDrawable(R.mipmap.icon_lhfx_l));
        eventDrawables.put(22, this.getResources().getDrawable(R.mipmap.icon_hongpai_l));
        eventDrawables.put(9, this.getResources().getDrawable(R.mipmap.ic_score_football));

        // Events reach onEventReceived through an observer tied to the owner's lifecycle.
        LiveEventBus.get("eventPhrase", MatchTeamInfo2.class).observe(owner, this::onEventReceived);
    }

    /**
     * Both overrides only delegate to LinearLayout.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
