/*
 * Plays a video whose address comes in the "url" intent extra, on a screen with a close button.
 * The presenter built in initVM is attached to the layout's player view in initView. The activity
 * lifecycle callbacks then pause, resume and release it, each guarded against a null presenter.
 */
package com.galvarel.app.news.information.ui.home.view;

import android.view.View;

import com.dueeeke.videoplayer.player.DKVideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.news.R;

import unnamed.VideoPlayPresenter2;

public class TestActivity extends BaseRefreshActivity {
    private DKVideoView dkVideoView;
    private VideoPlayPresenter2 playPresenter;

    @Override
    protected void initView() {
        dkVideoView = findViewById(R.id.dkVideoView);
        // Null when the launching intent has no "url" extra; the value is passed to play
        // unchanged.
        String videoUrl = getIntent().getStringExtra("url");
        getIntent().getStringExtra("imgUrl");

        findViewById(R.id.rl_finish_av).setOnClickListener(view -> {
            this.finish();
        });

        // Playback only starts if initVM has already created the presenter; otherwise this block
        // is skipped and nothing plays.
        if (playPresenter != null) {
            playPresenter.attach(TestActivity.this, dkVideoView, true);
            playPresenter.play(videoUrl,"","");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_test;
    }

    @Override
    protected void initVM() {
        super.initVM();
        playPresenter = new VideoPlayPresenter2();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(R.color.transparent_00)
                .init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the player after the superclass teardown; the null check covers a presenter
        // that was never created.
        super.onDestroy();
        if (playPresenter != null) {
            playPresenter.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playPresenter != null) {
            playPresenter.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playPresenter != null) {
            playPresenter.resume();
        }
    }
}
