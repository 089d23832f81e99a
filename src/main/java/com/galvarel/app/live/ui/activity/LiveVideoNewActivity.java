/*
 * Plays one live or recorded stream described by a serialized LiveVideoParams extra, with a
 * LiveAdvertisingManager panel and an anchor info fragment beneath the player. initVM reads the
 * params, falling back to an empty instance, and initView builds the LiveAdvertisingManager, sizes
 * the status spacer and a 16:9 video area, configures the player controller and adds the fragment.
 * initData then starts playback. The player follows the activity lifecycle: it is paused in
 * onPause, resumed in onResume and released in onDestroy. A new intent that carries params
 * replaces them and restarts playback in the same player.
 */
package com.galvarel.app.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.anchor.WatermarkView;
import com.dueeeke.videocontroller.component.news.NewsErrorView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.dueeeke.videocontroller.component.news.NewsTitleView;
import com.dueeeke.videocontroller.component.news.NewsVodControlView;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveActivitiesParam;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.live.R;
import com.galvarel.app.live.ui.fragment.AnchorInfoNewFragment;
import com.galvarel.app.live.vm.AdvertisingVM;
import com.galvarel.app.live.vm.LiveVideoVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.AppSettings;
import unnamed.AppStateManager;
import unnamed.EmptyChecker;
import unnamed.ImageLoader2;
import unnamed.LiveAdvertisingManager;
import unnamed.LiveVideoParams;
import com.galdanex.sports1.base.ScreenUtils;
import unnamed.ToastUtils;

/**
 * 新直播间
 */
@Route(path = "/LIVE/LiveVideoActivity")
public class LiveVideoNewActivity extends BaseRefreshActivity {

    private DKVideoView dkVideoView;

    /**
     * Launch parameters. After initVM this is not null, because a missing extra is replaced by a
     * default instance; onNewIntent may swap it for a new value.
     */
    private LiveVideoParams params;

    private NewsVideoController newsVideoController;

    private RecyclerView rvActivitiesTop;

    private NewsTitleView titleView;

    private LiveVideoVM mPresenter;
    private LiveAdvertisingManager liveAdvertisingManager;

    private View statusView;

    @Override
    protected void bindEvent() {

        // Observed with this activity as lifecycle owner, so callbacks stop once it is destroyed.
        // Each login success event calls setLoginVisible(true) on the LiveAdvertisingManager.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                liveAdvertisingManager.setLoginVisible(true);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_video_new_layout;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    protected boolean getStatusBarDarkFont() {
        return false;
    }

    @Override
    public void initVM() {
        Intent i = getIntent();
        if(i!=null){
            params = (LiveVideoParams) i.getSerializableExtra("params");
        }
        // Falls back to an empty LiveVideoParams so later reads such as params.getAnchorId() do
        // not hit null.
        if(params==null){
            params=new LiveVideoParams();
        }

        mPresenter = getViewModel(LiveVideoVM.class);
    }

    @Override
    protected void initData() {
        startPlay();
    }


    @Override
    protected void initView() {
        // Relies on initVM having set params. The anchor id is copied into the activities request
        // that the LiveAdvertisingManager uses while it renders into rlActivities.
        LiveActivitiesParam liveActivitiesParam = new LiveActivitiesParam();
        liveActivitiesParam.setAnchorId(params.getAnchorId());
        AdvertisingVM advertisingVM = getViewModel(AdvertisingVM.class);
        liveAdvertisingManager = new LiveAdvertisingManager(this, advertisingVM,
                findView(R.id.rlActivities), liveActivitiesParam, null);

        rvActivitiesTop = findView(R.id.rvActivitiesTop);
        statusView = findViewById(R.id.statusView);

        dkVideoView = (DKVideoView) findViewById(R.id.dkVideoView);

        //give the status view the height of the statusbar
        int statusHeight = getStatusHeight();
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusHeight;
        statusView.setLayoutParams(layoutParams);
        //give the video view a 16:9 height by default
        ViewGroup.LayoutParams videoLayoutParams = dkVideoView.getLayoutParams();
        // Derives the height from the width at 16:9. For example, a 1080 px wide screen gives 1080
        // * 9 / 16 = 607.5, which the cast truncates to 607 px.
        videoLayoutParams.height = (int) (ScreenUtils.getScreenWidth() * 9.0f / 16.0f);
        dkVideoView.setLayoutParams(videoLayoutParams);
        initDKVideoPlayer();
        initFragment();
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Uses the Ijk player engine and a NewsVideoController that carries the watermark, completion,
     * error, prepare, title, bottom control and gesture components. titleView is kept in a field
     * so startPlay can set the title later.
     */
    private void initDKVideoPlayer() {
        dkVideoView.setPlayerFactory(IjkPlayerFactory.create());
        //自定义控制器
        newsVideoController = new NewsVideoController(this);

        CompleteView completeView = new CompleteView(this);

        NewsErrorView errorView = new NewsErrorView(this);

        NewsPrepareView newsPrepareView = new NewsPrepareView(this);
        newsPrepareView.setClickStart();//点击开始播放

        titleView = new NewsTitleView(this); //标题栏

        NewsVodControlView controlView = new NewsVodControlView(this); //底部控制栏

        controlView.setmMuteButtonVisible(false);

        GestureView gestureView = new GestureView(this);//手势控制

        WatermarkView wartermarkView = new WatermarkView(this);

        newsVideoController.addControlComponent(wartermarkView, completeView, errorView, newsPrepareView, titleView, controlView, gestureView);

        newsVideoController.setCanChangePosition(true);

        //适配刘海屏方案
        newsVideoController.setAdaptCutout(true);
        newsVideoController.setEnableOrientation(true);//全屏时可以旋转屏幕,手机系统旋转按钮开启时,可以自动控制旋转
        //设置控制器
        dkVideoView.setVideoController(newsVideoController);
        //播放器的各种状态
        dkVideoView.addOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {}

            @Override
            public void onPlayerStateChanged(int playerState) {

                // Player state 11 is the only value that reveals the LiveAdvertisingManager's
                // player part and keeps the screen on. Every other state releases the screen-on
                // hold, so the hold lasts only while state 11 is current.
                if (11 == playerState) {
                    liveAdvertisingManager.setPlayerVisible(true);
                }
                //保持屏幕常亮 特殊显示
                if (11 == playerState) {
                    AppStateManager.getInstance().keepScreenOn(LiveVideoNewActivity.this);
                } else {
                    AppStateManager.getInstance().releaseScreenOn(LiveVideoNewActivity.this);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (dkVideoView != null) {
            dkVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (dkVideoView != null) {
            dkVideoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (dkVideoView != null) {
            dkVideoView.release();
        }
        liveAdvertisingManager.release();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent!=null){
            // Only an intent that carries params restarts playback; an intent without them leaves
            // the current stream playing.
            LiveVideoParams p = (LiveVideoParams) intent.getSerializableExtra("params");
            if(p!=null){
                params = p;
                startPlay();
            }
        }
    }

    /**
     * 启动
     */
    private void startPlay() {
        try {
            if(params==null){
                ToastUtils.show("暂未找到视频地址");
            }

            //封面接收url --  新闻资讯
            if (!TextUtils.isEmpty(params.getCoverUrl())) {
                try {
                    ImageView imageView = newsVideoController.findViewById(R.id.thumb);
                    ImageLoader2.display(this, params.getCoverUrl(), imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //接收直播返回的字段
            if (titleView != null) {
                titleView.setTitle(params.getTitle());
            }

            // Playback starts only when the play URL is non-empty and EmptyChecker does not report
            // the status, turned into a string, as invalid. Otherwise the page shows the cover and
            // title without starting the player.
            boolean isRecord = EmptyChecker.isInvalid(String.valueOf(params.getStatus()));

            //播放地址
            if (!TextUtils.isEmpty(params.getPlayUrl()) && !isRecord) {
                //线上播放/录播地址
                String playUrl;
                // RTMP URLs are used as given; any other value goes through judgeEnvSplitUrl to
                // gain a scheme.
                if (params.getPlayUrl().startsWith("rtmp://")) {
                    playUrl = params.getPlayUrl();
                } else {
                    playUrl = judgeEnvSplitUrl(params.getPlayUrl());
                }
                // Releasing first lets a URL that arrives through onNewIntent replace a stream
                // that is already playing. The new stream starts muted.
                dkVideoView.release();
                dkVideoView.setUrl(playUrl);
                dkVideoView.setMute(true);
                dkVideoView.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拼接直播 域名 根据当前app 环境
     */
    private String judgeEnvSplitUrl(String host) {
        if (!host.startsWith("http://") && !host.startsWith("https://")) {
            if (AppSettings.isHttps()) {
                host = "https:" + host;
            } else {
                host = "http:" + host;
            }
        }
        return host;
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // Built once from the launch params' live id and anchor id and placed into layout_content.
        AnchorInfoNewFragment leftChatFragment = AnchorInfoNewFragment.newInstance(params.getLiveId(),
                params.getAnchorId());
        fm.beginTransaction()
                .add(R.id.layout_content, leftChatFragment)
                .commit();
    }


    /**
     * Stores params under the key that initVM and onNewIntent read.
     */
    public static void startActivity(Context context, LiveVideoParams params) {
        Intent intent = new Intent(context, LiveVideoNewActivity.class);
        intent.putExtra("params",params);
        context.startActivity(intent);
    }
}
