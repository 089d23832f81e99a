/*
 * Sets up a screen around one DKVideoView: onCreate inflates the layout, finds the player view and
 * calls video(). video() gives the view a NewsVideoController with its default components, a fixed
 * source, mute and a state listener. It also builds a StandardVideoController holding prepare,
 * complete, error, title, on-demand control and gesture components, with a thumbnail loaded
 * through Glide. Play-state changes reach the view's inline listener, which forwards them to the
 * mOnStateChangeListener field, and that field logs the video size.
 */
package com.galvarel.app.xmsport.ui.test;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.dueeeke.videoplayer.util.PlayerLog;
import com.galdanex.sports.R;

public class TestPlayerActivity extends AppCompatActivity {
    private static final String VOD_URL = "http://vfx.mtime.cn/Video/2019/03/18/mp4/190318231014076505.mp4";
    private static final String THUMB = "https://cms-bucket.nosdn.127.net/eb411c2810f04ffa8aaafc42052b233820180418095416.jpeg";

    /**
     * Assigned in onCreate from R.id.player; video() and the logging listener both dereference it,
     * so it must be set before video() runs.
     */
    private DKVideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_player);
        mVideoView = findViewById(R.id.player);
        // Must come after findViewById, because video() configures mVideoView at once.
        video();
    }

    private void video() {
        // With no intent, the method returns before any controller, source or listener is set,
        // leaving the player view unconfigured.
        if (getIntent() == null) {
            return;
        }

        // Orientation handling is enabled here, and every addControlComponent call below, plus
        // setCanChangePosition, goes to this controller.
        StandardVideoController controller = new StandardVideoController(this);
        controller.setEnableOrientation(true);

        NewsVideoController newsController = new NewsVideoController(this);
        // newsController, not the controller above, is the one handed to the video view a few
        // lines down.
        newsController.addDefaultControlComponent("叶问4",false);
        // 适配刘海屏或水滴屏
        newsController.setAdaptCutout(true);

        mVideoView.setVideoController(newsController);
        mVideoView.setUrl(VOD_URL);
        // The player is set muted; nothing in this class turns sound back on.
        mVideoView.setMute(true);
        // Player-state changes are ignored here; each play-state change is passed on to the
        // mOnStateChangeListener field.
        mVideoView.setOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // The field is initialized when the activity object is constructed, before
                // onCreate, so it is already non-null when a callback arrives.
                mOnStateChangeListener.onPlayStateChanged(playState);
            }
        });

        //准备界面
        PrepareView prepareView = new PrepareView(this);
        // The thumbnail ImageView is part of the prepare component's own layout, so it is looked
        // up on prepareView rather than on the activity.
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        // Glide loads the image asynchronously, tied to this activity's lifecycle.
        Glide.with(this).load(THUMB).into(thumb);
        controller.addControlComponent(prepareView);

        //完成界面
        controller.addControlComponent(new CompleteView(this));

        //错误界面
        controller.addControlComponent(new ErrorView(this));

        //标题界面
        TitleView titleView = new TitleView(this);
        controller.addControlComponent(titleView);

        //点播控制栏
        controller.addControlComponent(new VodControlView(this));

        //手势
        GestureView gestureView = new GestureView(this);
        controller.addControlComponent(gestureView);

        controller.setCanChangePosition(true);
        // Setting the title after titleView was added updates the component the controller already
        // holds.
        titleView.setTitle("啊打发十分");
    }


    /**
     * 当播放器的状态或者播放状态发生变化时会调用此方法
     */
    private DKVideoView.OnStateChangeListener mOnStateChangeListener = new DKVideoView.OnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
            // 播放状态为 3 时打印视频宽高
            if (playState == 3) {
                // Index 0 of the returned array is logged as the width and index 1 as the height.
                int[] videoSize = mVideoView.getVideoSize();
                PlayerLog.d("视频宽："+videoSize[0]);
                PlayerLog.d("视频高："+videoSize[1]);
            }
        }
    };
}
