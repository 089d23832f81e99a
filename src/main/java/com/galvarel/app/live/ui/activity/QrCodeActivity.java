/*
 * Scans a QR code, either with the camera through a CaptureFragment or from one picked image, and
 * returns a value taken from the code to the caller. Both sources feed analyzeResult, which
 * accepts only text that contains name=douqiu and has a non-empty dkl query parameter. On success
 * it returns RESULT_OK with result_type 1 and the value in result_string, then finishes; on
 * failure it opens QrCodeResultActivity. The scanner views are wired once, on the first onStart,
 * and a scan line loops over the camera framing rectangle. A Handler delays the album failure
 * screen and is dropped when the page finishes.
 */
package com.galvarel.app.live.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.live.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.CameraManager;
import unnamed.MediaPicker;
import unnamed.PickerCallback;

/****
 * 二维码扫描Activity
 *
 */
public class QrCodeActivity extends AppCompatActivity {

    private final int REQUEST_CODE_ALBUM = 11;

    /**
     * Created in the constructor on the thread that builds the activity, and set to null in
     * onPause once the page is finishing.
     */
    private Handler handler;
    /**
     * Guards initFragmentView so the listeners and the scan animation are set up only on the first
     * onStart, not again each time the user returns to this page.
     */
    private boolean isLoadView;

    /**
     * Handles camera scan results. Passing isFromAlbum as false makes a failure open the result
     * screen at once.
     */
    private CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            analyzeResult(result, false);
        }

        @Override
        public void onAnalyzeFailed() {
            analyzeFailed(false);
        }
    };

    public QrCodeActivity(){
        this.handler = new Handler();
        this.isLoadView = false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);

        ImmersionBar.with(this)
            .navigationBarColor(R.color.black_00)
            .init();

        CaptureFragment captureFragment = new CaptureFragment();
        // The capture fragment uses the fragment_qr_code layout and reports its decodes to
        // analyzeCallback.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.fragment_qr_code);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_qr_code_container, captureFragment).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(!this.isLoadView) {
            this.isLoadView = true;
            initFragmentView();
        }
    }

    /**
     * 初始化扫描Fragment布局,动画Handler
     *
     */
    private void initFragmentView(){
        CommonTitleBar titleBar = findViewById(R.id.tb_qr_code_title_bar);
        LinearLayout linearLayoutAlbum = findViewById(R.id.ll_qr_code_album);
        LinearLayout linearLayoutLight = findViewById(R.id.ll_qr_code_light);
        TextView textViewLight = findViewById(R.id.tv_qr_code_light);
        ImageView imageViewScan = findViewById(R.id.iv_qr_code_scan);
        FrameLayout frameLayoutScan = findViewById(R.id.fl_qr_code_scan_container);

        titleBar.setListener((view, action, string) -> {

            // Title bar action 2 closes the page; other actions are ignored.
            if (action == 2) {
                finish();
            }
        });

        linearLayoutAlbum.setOnClickListener(v -> {
            openAlbum();
        });

        linearLayoutLight.setOnClickListener(v -> {
            // The selected state is the single source for the light: it is flipped first, then
            // passed to CodeUtils.isLightEnable and used to pick the button label.
            linearLayoutLight.setSelected(!linearLayoutLight.isSelected());
            // 执行自定义开关灯方法
            CodeUtils.isLightEnable(linearLayoutLight.isSelected());
            textViewLight.setText(linearLayoutLight.isSelected() ? "关灯" : "开灯");
        });

        // Posted so it runs after layout, when the line height and the camera framing rectangle
        // are known. With no framing rectangle, nothing is positioned or animated.
        imageViewScan.post(() -> {
            Rect rect = CameraManager.getInstance() != null && CameraManager.getInstance().getFramingRect() != null ? CameraManager.getInstance().getFramingRect() : null;

            if (rect == null) {
                return;
            }

            FrameLayout.LayoutParams  frameParams = (FrameLayout.LayoutParams ) frameLayoutScan.getLayoutParams();
            frameParams.topMargin = rect.top;

            FrameLayout.LayoutParams  lineParams = (FrameLayout.LayoutParams ) imageViewScan.getLayoutParams();
            // A negative margin equal to the line's own height places it just above the top of the
            // scan frame, which is where the sweep starts.
            lineParams.topMargin = - imageViewScan.getHeight();

            imageViewScan.setLayoutParams(lineParams);
            startScanAnim(frameLayoutScan, imageViewScan);
        });
    }

    /**
     * 处理扫码结果
     * @param isFromAlbum 是否回传图片
     */
    private void analyzeResult(String result, boolean isFromAlbum) {
        if (!TextUtils.isEmpty(result) && result.contains("name=douqiu")) {
            String originalValue = "";

            try {
                Uri uri = Uri.parse(result);
                // Takes the dkl value from the parsed URI. An exception leaves the value empty,
                // and an empty value counts as a failure.
                originalValue = uri.getQueryParameter("dkl");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(originalValue)) {
                analyzeSuccess(originalValue);
            } else {
                analyzeFailed(isFromAlbum);
            }
        } else {
            analyzeFailed(isFromAlbum);
        }
    }

    /**
     * 图片扫码回调
     * @param list 获取文件的全路径
     */
    private void onAlbumBack(List<String> list){
        // Only the first picked path is decoded. An empty list, or a path with no file behind it,
        // returns without opening the result screen.
        if(list == null || list.size() == 0){
            return;
        }

        String imgPath = list.get(0);
        File file = new File(imgPath);

        if(!file.exists()){
            return;
        }

        try {
            CodeUtils.analyzeBitmap(imgPath, new CodeUtils.AnalyzeCallback() {
                @Override
                public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                    analyzeResult(result, true);
                }

                @Override
                public void onAnalyzeFailed() {
                    analyzeFailed(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开图片选择器
     *
     */
    private void openAlbum() {
        // Picked paths go to onAlbumBack; a cancel does nothing.
        MediaPicker.open(this, 9, new PickerCallback() {

            @Override
            public void onPicked(ArrayList<String> pathList, ArrayList<Uri> uriList, List<Item> items) {
                onAlbumBack(pathList);
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * 解析成功
     */
    private void analyzeSuccess(String phone) {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", 1);
        bundle.putString("result_string", phone);
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK,resultIntent);
        finish();
    }

    /**
     * 解析失败
     * @param isFromAlbum 是否回传图片
     *
     */
    private void analyzeFailed(boolean isFromAlbum) {
        if(isFromAlbum){
            // Album failures open the result screen 800 ms later through the handler. Camera
            // failures open it at once, but only while onPause has not yet cleared the handler.
            this.handler.postDelayed(() -> {
                startActivity(new Intent(getBaseContext(), QrCodeResultActivity.class));
            }, 800);
        }else {
            if(this.handler != null){
                startActivity(new Intent(getBaseContext(), QrCodeResultActivity.class));
            }
        }
    }

    /**
     * 页面结束时主动回收Handler
     *
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pending callbacks, such as a delayed result screen, are removed only when the page is
        // finishing, so none of them launches after the page has gone.
        if(this.isFinishing()){
            if(this.handler != null){
                this.handler.removeCallbacksAndMessages(null);
                this.handler = null;
            }
        }
    }

    /**
     * 扫码动画
     *
     */
    private void startScanAnim(FrameLayout scanFrame, ImageView imageView){
        if(scanFrame == null || imageView == null){
            return;
        }

        // Animates translationY from 0 to the frame height plus the line height. For example, with
        // a 600 px frame and a 20 px line, the line starts at -20 and ends at 600, just past the
        // bottom of the frame, and it repeats every 2000 ms at constant speed.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "translationY", scanFrame.getHeight() + imageView.getHeight());
        objectAnimator.setDuration(2000);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
    }
}
