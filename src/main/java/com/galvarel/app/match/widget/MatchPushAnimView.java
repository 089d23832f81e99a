/*
 * Shows incoming match push events as short-lived cards stacked in a content layout. addEvents
 * appends events to a pending queue and starts a Handler chain in which dispatchNext shows the
 * head event and re-posts itself every 500 ms until the queue is empty. Each card is inflated and
 * filled from its event, then runs a delayed exit animation that removes it; showEvent keeps at
 * most four cards, dropping the oldest early and cancelling its animation. Clicking a card opens
 * the detail screen matching the event's game, and showing a card can also play a sound and
 * vibrate depending on the alert settings. clearEvents ends the chain permanently by dropping the
 * Handler.
 */
package com.galvarel.app.match.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvarel.app.base.baselib.data.AchieveEnum;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.MatchPushEvent;
import com.galvarel.app.match.ui.activity.CsDetailESportsActivity;
import com.galvarel.app.match.ui.activity.DotaDetailESportsActivity;
import com.galvarel.app.match.ui.activity.KogDetailESportsActivity;
import com.galvarel.app.match.ui.activity.LolDetailESportsActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutModeChecker;
import unnamed.CsResourceHelper;
import unnamed.ResourceUtils;
import unnamed.ColorResolver;
import unnamed.AppContextHolder;
import unnamed.ViewClickListener;

public class MatchPushAnimView extends FrameLayout {

	/**
	 * Consumed from index 0, so events are shown in the order they were added.
	 */
	private List<MatchPushEvent> pendingEvents;
	private Runnable dispatchRunnable;
	private Handler handler;
	private LinearLayout contentLayout;
	private Context context;

	public MatchPushAnimView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public MatchPushAnimView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public MatchPushAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	private View createEventView(MatchPushEvent event) {
		// Inflated with no parent so the card is not attached yet; showEvent adds it to
		// contentLayout.
		View view = inflate(getContext(), R.layout.common_layout_anim_push, null);
		ImageView logo = view.findViewById(R.id.iv_anim_match_logo);
		TextView hostName = view.findViewById(R.id.tv_anim_host_name);
		TextView awayName = view.findViewById(R.id.tv_anim_away_name);
		TextView hostScore = view.findViewById(R.id.tv_anim_host_score);
		TextView awayScore = view.findViewById(R.id.tv_anim_away_score);
		ImageView eventIcon = view.findViewById(R.id.iv_anim_event_icon);
		TextView eventName = view.findViewById(R.id.tv_anim_event_name);
		TextView eventTeam = view.findViewById(R.id.tv_anim_event_team);
		TextView eventDesc = view.findViewById(R.id.tv_anim_first_get);
		LinearLayout content = view.findViewById(R.id.ll_root);
		ImageView curtain1 = view.findViewById(R.id.iv_anim_1);
		ImageView curtain2 = view.findViewById(R.id.iv_anim_2);
		content.setBackground(ColorResolver.getDrawable(getContext(), R.drawable.img_pop_img));
		curtain1.setImageDrawable(ColorResolver.getDrawable(getContext(), R.drawable.match_img_anim_alpha_2));
		curtain2.setImageDrawable(ColorResolver.getDrawable(getContext(), R.drawable.match_img_anim_alpha_2));
		eventDesc.setTextColor(ColorResolver.getColor(getContext(), R.color.color_skin_push));
		hostName.setText(event.getHostName());
		awayName.setText(event.getAwayName());
		hostScore.setText(String.valueOf(event.getHostScore()));
		awayScore.setText(String.valueOf(event.getAwayScore()));
		int matchTypeCode = event.getMatchType();
		int eventCode = event.getType();
		int teamId = event.getTeam();
		// Game types other than these four keep whatever logo the card layout defines.
		switch (MatchEnum.typeOfValue(event.getMatchType())) {
			case LOL:
				logo.setImageResource(R.drawable.logo_lol);
				break;
			case DOTA:
				logo.setImageResource(R.drawable.logo_dota);
				break;
			case CS:
				logo.setImageResource(R.drawable.logo_csgo);
				break;
			case KOG:
				logo.setImageResource(R.drawable.logo_kog);
				break;
		}
		// A non-positive id means no icon for this game and event, and the icon view is removed
		// from layout with GONE.
		final int icon = CsResourceHelper.getEventIcon(matchTypeCode, eventCode);
		if (icon > 0) {
			eventIcon.setImageResource(icon);
		} else {
			eventIcon.setVisibility(View.GONE);
		}
		eventName.setText(AchieveEnum.getDesc(eventCode));
		// Team 1 is the host and any other value is treated as away; the opposing side's name and
		// score are dimmed to white at alpha 0x80, about half opacity.
		if (teamId == 1) {
			eventTeam.setText(event.getHostName());
			awayName.setTextColor(0x80FFFFFF);
			awayScore.setTextColor(0x80FFFFFF);
		} else {
			eventTeam.setText(event.getAwayName());
			hostName.setTextColor(0x80FFFFFF);
			hostScore.setTextColor(0x80FFFFFF);
		}
		// The exit animation starts before the card is added; its 3500 ms start delay covers the
		// time the card is on screen.
		animateOut(view);
		return view;
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.common_layout_float_window, this, true);

		contentLayout = findViewById(R.id.ll_anim_content);
		// Animates cards as they are added to or removed from the stack.
		contentLayout.setLayoutTransition(new LayoutTransition());

		pendingEvents = new ArrayList<>();
		// The no-argument Handler binds to the looper of the thread building the view, so
		// dispatchNext runs on that thread.
		handler = new Handler();
		// Kept as one instance so clearEvents can remove exactly this callback.
		dispatchRunnable = this::dispatchNext;
	}

	private void dispatchNext() {
		// An empty queue ends the chain; the next addEvents that makes the queue size 1 starts it
		// again.
		if (pendingEvents == null || pendingEvents.isEmpty()) return;
		MatchPushEvent event = pendingEvents.get(0);
		showEvent(event);
		pendingEvents.remove(0);
		// Re-posted even if this was the last event; the next run then finds the queue empty and
		// stops.
		handler.postDelayed(dispatchRunnable, 500);
	}

	private void playGoalSound() {
		try {
			// MediaPlayer.create returns null when the player cannot be created, which is handled
			// by returning early; the completion listener releases the player after one playback.
			MediaPlayer mp = MediaPlayer.create(ResourceUtils.getAppContext(), R.raw.f_goal_);
			if (mp == null) {
				return;
			}
			mp.setOnCompletionListener(MediaPlayer::release);
			mp.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	private void animateOut(View view) {
		// After the 3500 ms delay the card shrinks to 30% width and moves 400 px up over 400 ms,
		// about 3.9 s in total before it is removed.
		ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.3f);
		ObjectAnimator transAnim = ObjectAnimator.ofFloat(view, "translationY", -400);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setStartDelay(3500);
		animatorSet.setDuration(400);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				if (contentLayout != null) {
					contentLayout.removeView(view);
				}
			}
		});
		animatorSet.playTogether(scaleAnim, transAnim);
		animatorSet.start();
		// Stored on the view so showEvent can cancel this animation if the card is evicted early.
		view.setTag(animatorSet);
	}

	private void showEvent(MatchPushEvent event) {
		if (event == null) return;
		if (contentLayout == null) return;
		View eventView = createEventView(event);
		// With four cards already shown, the oldest at index 0 is removed before adding the new
		// one, so the stack never holds more than four.
		if (contentLayout.getChildCount() >= 4) {
			View oldView = contentLayout.getChildAt(0);
			contentLayout.removeView(oldView);
			Object tag = oldView.getTag();
			if (tag instanceof AnimatorSet) {
				((AnimatorSet) tag).cancel();
			}
		}
		contentLayout.addView(eventView);
		//点击跳转
		eventView.setOnClickListener(new ViewClickListener() {
			@Override
			public void onViewClick(View view) {
				Intent intent = null;
				// A game type matching none of the four branches leaves intent null, so the click
				// does nothing.
				if (event.getMatchType() == MatchEnum.CS.code) {
					intent = new Intent(context, CsDetailESportsActivity.class);
				} else if (event.getMatchType() == MatchEnum.DOTA.code) {
					intent = new Intent(context, DotaDetailESportsActivity.class);
				} else if (event.getMatchType() == MatchEnum.KOG.code) {
					intent = new Intent(context, KogDetailESportsActivity.class);
				} else if (event.getMatchType() == MatchEnum.LOL.code) {
					intent = new Intent(context, LolDetailESportsActivity.class);
				}
                if (intent != null) {
                    intent.putExtra("matchId", event.getMatchId());
                    intent.putExtra("battleId", "");
                    // NEW_TASK lets startActivity work when the stored context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
			}
		});
		// The card is always shown; sound and vibration happen only when alerts are enabled, each
		// behind its own setting.
		if (!AppContextHolder.isAlertEnabled()) return;
		if (LayoutModeChecker.isSoundEnabled()) {
			playGoalSound();
		}

		if (LayoutModeChecker.isVibrateEnabled()) {
			vibrate2();
		}
	}

	@SuppressLint("MissingPermission")
	private void vibrate2() {
		try {
			// Vibrates for 300 ms; any failure, including a missing service, is caught and
			// printed.
			Vibrator vibrator = (Vibrator) ResourceUtils.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(300);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addEvents(List<MatchPushEvent> events) {
		// After clearEvents the handler is null, so every later call returns here and adds
		// nothing.
		if (events == null || events.isEmpty() || pendingEvents == null) return;
		if (handler == null || dispatchRunnable == null) return;
		for (MatchPushEvent event : events) {
			pendingEvents.add(event);
			// Posts only when the queue goes from empty to one item; adding three events to an
			// empty queue posts once, and they appear at about 500, 1000 and 1500 ms.
			if (pendingEvents.size() == 1) {
				handler.postDelayed(dispatchRunnable, 500);
			}
		}
	}

	public void clearEvents() {
		if (pendingEvents != null) {
			pendingEvents.clear();
		}
		if (handler != null) {
			// Nulling the handler and runnable afterwards means this view cannot dispatch again.
			handler.removeCallbacks(dispatchRunnable);
			handler = null;
			dispatchRunnable = null;
		}
	}
}
