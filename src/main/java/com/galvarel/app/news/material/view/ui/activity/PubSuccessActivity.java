/*
 * Shows the screen that follows a successful material publish and closes it on its own after a
 * short delay unless the user acts first. navigate2publishSuccess puts the material id and the
 * "from" flag into the intent, and initView reads them back before it sets up the title bar and
 * starts the timer. The back arrow and both buttons set a flag on the shared PublishMtlSuccessVM,
 * and the timer task reads that flag when it fires to decide whether to post a FinishMatchEvent
 * and finish. onDestroy cancels the timer so a task still waiting does not run after the screen is
 * gone.
 */
package com.galvarel.app.news.material.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.FinishMatchEvent;
import com.galvarel.app.news.material.model.entity.MaterialMatchSelectParams;
import com.galvarel.app.news.material.model.vm.PublishMtlSuccessVM;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ClickListener;
import unnamed.EventBusUtils;
import unnamed.MaterialParams;
import unnamed.StatusBarUtils2;

/**
 * 发布成功页面
 */
public class PubSuccessActivity extends SystemBarActivity {

    /**
     * Used as the timer delay in milliseconds, so 3 * 1000 = 3000 ms, which is three seconds.
     */
    private static final int THREE_MINUTES = 3 * 1000;

    /**
     * Read from the launching intent in initView, and later passed to the material detail screen
     * when the user taps the scan button.
     */
    private String mtlId;
    private PublishMtlSuccessVM mPresenter;
    /**
     * Holds the single Timer started in initView. onDestroy cancels it and sets it to null.
     */
    private Timer mTimer;
    /**
     * Stays false when the intent is missing or has no "from" extra. When true, the publish-again
     * button reopens the match select screen.
     */
    private boolean fromMatchSelect = false;

    /**
     * 调转到发布成功页面
     *
     * @param context
     */
    public static void navigate2publishSuccess(Context context, String mtlId, boolean fromMatchSelect) {
        // The "from" key must match the key that initView reads. initView passes this whole intent
        // to the view model's getMtlId to get the material id.
        Intent intent = new Intent(context, PubSuccessActivity.class);
        intent.putExtra("MTL_ID", mtlId);
        intent.putExtra("from", fromMatchSelect);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_material_success;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(PublishMtlSuccessVM.class);
    }

    @Override
    protected boolean isTouchHideSoftInput() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initView() {
        // This line needs mPresenter, which initVM assigns, so initVM has to run before initView.
        mtlId = mPresenter.getMtlId(getIntent());

        Intent intent = getIntent();
        // If there is no intent, fromMatchSelect keeps its default of false.
        if (intent != null) {
            fromMatchSelect = intent.getBooleanExtra("from", false);
        }

        F(R.id.view_title_bot_line).setVisibility(View.VISIBLE);
        StatusBarUtils2.setHeight(F(R.id.status_bar_new_tag), getStatusHeight());
        F(R.id.rl_right_sure).setVisibility(View.GONE);
        ((TextView) F(R.id.title_bar_title)).setText(getResources().getString(R.string.mtl_publish_success));
        // The countdown starts here, at the end of view setup, and not when the user first sees
        // the screen.
        ifFinishAfterThreeMites();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        clickEvent();
    }

    private void clickEvent() {
        goBackFinish();
        bindViewsClickEvent();
    }

    /**
     * 左上角返回
     */
    private void goBackFinish() {
        // The back arrow posts the finish event itself and sets the flag, so when the timer fires
        // later it does nothing, and then the screen closes.
        F(R.id.rl_left_back).setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                FinishMatchEvent finishMatchEvent = new FinishMatchEvent();
                finishMatchEvent.setFinishMatch(true);
                EventBusUtils.post(finishMatchEvent);
                mPresenter.setIfNotSendFinish(true);
                finish();
            }
        });
    }

    /**
     * 绑定事件
     */
    private void bindViewsClickEvent() {
        F(R.id.btn_publish_mtl_again).setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // Both branches set the flag and finish. Only the match-select branch starts
                // another screen. Unlike the back arrow, this path posts no FinishMatchEvent.
                if (fromMatchSelect) {
                    //从添加比赛发布
                    MaterialMatchSelectParams params = new MaterialMatchSelectParams();
                    params.setPublish(true);
                    MaterialMatchSelectActivity.start(PubSuccessActivity.this, params);
                }
                mPresenter.setIfNotSendFinish(true);
                finish();
            }
        });

        // The flag is set before the detail screen opens, so the timer stays idle. This handler
        // posts the finish event but does not call finish on this screen.
        F(R.id.btn_scan_mtl_again).setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                //跳转到素材详情
                mPresenter.setIfNotSendFinish(true);
                MaterialDetailActivity.start(PubSuccessActivity.this, new MaterialParams(mtlId));
                FinishMatchEvent finishMatchEvent = new FinishMatchEvent();
                finishMatchEvent.setFinishMatch(true);
                EventBusUtils.post(finishMatchEvent);
            }
        });
    }

    /**
     * 三秒后关闭发布成功页
     */
    private void ifFinishAfterThreeMites() {
        // Any exception here is only printed. If no timer task gets scheduled, the screen stays
        // open until the user acts.
        try {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                // java.util.Timer runs this on its own background thread. The flag is read at the
                // moment the task fires, not when it is scheduled.
                @Override
                public void run() {
                    // True once the user has tapped a button or the back arrow. Then the timer neither posts
                    // the event nor finishes.
                    if (mPresenter.isIfNotSendFinish()) {
                        //如果用户有操作则不需要定时任务
                    } else {
                        FinishMatchEvent finishMatchEvent = new FinishMatchEvent();
                        finishMatchEvent.setFinishMatch(true);
                        EventBusUtils.post(finishMatchEvent);
                        finish();
                    }
                }

            }, THREE_MINUTES);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The cancel runs before super.onDestroy, so a pending task is dropped while the activity
        // is still being torn down.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }
}
