/*
 * Test screen that plays one fixed video URL, muted, in a DKVideoView with a news-style controller
 * attached and a cover image fetched by Glide. A forwarding listener on the view passes play-state
 * changes to the field listener, which logs the video's width and height once playback reaches
 * state 3. The activity's pause, resume and destroy callbacks go straight to the view, so the view
 * must already be found in onCreate before any of them run.
 */
package com.galdanex.sports.xmsport.ui.test;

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
    private DKVideoView mVideoView;

    /**
     * Shared listener that the view's own listener delegates to; it acts only on play-state
     * changes and ignores player-state changes.
     */
    private DKVideoView.OnStateChangeListener mOnStateChangeListener = new DKVideoView.OnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
            // 3: 正在播放
            if (playState == 3) {
                // The size array is read as width at index 0 and height at index 1, as the log
                // labels show. mVideoView must already be assigned in onCreate.
                int[] videoSize = mVideoView.getVideoSize();
                PlayerLog.d("视频宽：" + videoSize[0]);
                PlayerLog.d("视频高：" + videoSize[1]);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.y);
        mVideoView = findViewById(R.id.player);
        if (getIntent() != null) {
            StandardVideoController controller = new StandardVideoController(this);
            //根据屏幕方向自动进入/退出全屏
            controller.setEnableOrientation(true);
            PrepareView prepareView = new PrepareView(this);//准备播放界面
            ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
            // Glide loads the cover URL into the prepare view's thumb image asynchronously, bound
            // to this activity's lifecycle.
            Glide.with(this).load(THUMB).into(thumb);
            controller.addControlComponent(prepareView);
            controller.addControlComponent(new CompleteView(this));//自动完成播放界面
            controller.addControlComponent(new ErrorView(this));//错误界面
            TitleView titleView = new TitleView(this);//标题栏
            controller.addControlComponent(titleView);
            controller.addControlComponent(new VodControlView(this));//点播控制栏
            controller.addControlComponent(new GestureView(this));//滑动控制视图
            controller.setCanChangePosition(true);//设置视频可以改变进度
            titleView.setTitle("啊打发十分");

            // 这是一个新闻UI
            NewsVideoController newsVideoController = new NewsVideoController(this);
            newsVideoController.addDefaultControlComponent("叶问4", false);
            newsVideoController.setAdaptCutout(true);
            // The news controller is the one attached to the view, with its default components
            // added under the given title and cutout adaptation turned on.
            mVideoView.setVideoController(newsVideoController);
            mVideoView.setUrl(VOD_URL);
            mVideoView.setMute(true);
            // Forwards each play-state change to mOnStateChangeListener, so the size logging stays
            // in one place.
            mVideoView.setOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
                @Override
                public void onPlayStateChanged(int i) {
                    mOnStateChangeListener.onPlayStateChanged(i);
                }

                @Override
                public void onPlayerStateChanged(int i) {

                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release frees the player when the activity is destroyed. Pause and resume above keep
        // playback in step with the activity being in the foreground.
        mVideoView.release();
    }

}
