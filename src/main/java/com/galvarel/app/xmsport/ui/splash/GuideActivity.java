/*
 * Shows a three-page first-run guide in a ViewPager and then opens MainNewActivity. onCreate
 * builds one full-screen ImageView per guide image and keeps them in images, and a PagerAdapter
 * hands those same instances to the pager by position. The activity listens to its own page
 * changes to swap the two indicator dots and to show or hide the next-step button and the
 * indicator row near the last page. Tapping the next-step button or the third image calls
 * complete, which starts the main screen and finishes this one.
 */
package com.galvarel.app.xmsport.ui.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvarel.app.xmsport.ui.main.MainNewActivity;
import com.galdanex.sports.R;

import java.util.ArrayList;

import unnamed.ViewUtils;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {

    private static final String TAG = "GuideActivity";

    private ViewPager guidePager;
    /**
     * Page views in page order; getCount, instantiateItem and destroyItem all index this list.
     */
    private ArrayList<ImageView> images = new ArrayList<>();
    private ImageView guideNextStep;
    /**
     * The indicator row and its first two dots, found in onCreate and updated by the page
     * callbacks.
     */
    private View guideIndicatorOne, guideIndicatorTwo, guideIndicatorlayout;

    private float computeSize(float maxSize, int screenWidth, int designWidth, float scaleFactor) {
        return ViewUtils.INSTANCE.adapt(maxSize + screenWidth * scaleFactor / designWidth);
    }

    private void adjustUI() {
        // 获取屏幕宽度
        int screenWidth = ViewUtils.INSTANCE.getScreenWidth();
        int oldScreenHeight = 1675;
        int screenHeightDiff = screenWidth - oldScreenHeight;

        // 下一步按钮的布局参数
        ImageView imageView = (ImageView) findViewById(R.id.guideNextStep);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        marginLayoutParams.bottomMargin = (int) computeSize(41, screenHeightDiff, 491, 14.5f);
        marginLayoutParams.height = (int) computeSize(24, screenHeightDiff, 491, 4.0f);
        marginLayoutParams.width = (int) computeSize(72, screenHeightDiff, 491, 12.0f);

        // 获取下一步的图片
        imageView = (ImageView) findViewById(R.id.guideNextStep);

        // 获取指示器父容器的Layout params
        marginLayoutParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.guide_indicatorLayout).getLayoutParams();
        marginLayoutParams.bottomMargin = (int) computeSize(17.7f, screenHeightDiff, 491, 4.7f);

        // 第一个指示器的布局参数
        ViewGroup.LayoutParams layoutParams = findViewById(R.id.guide_indicator_one).getLayoutParams();
        // 指示器的尺寸与间距
        int indMargin = (int) computeSize(7.4f, screenHeightDiff, 491, 2.2f);
        layoutParams.width = indMargin;
        layoutParams.height = indMargin;

        // 设置指示器<2>
        marginLayoutParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.guide_indicator_two).getLayoutParams();
        try {
            marginLayoutParams.width = indMargin;
            marginLayoutParams.height = indMargin;
            marginLayoutParams.setMarginStart(indMargin);
            marginLayoutParams.setMarginEnd(indMargin);
        } catch (Exception e) {
            e.printStackTrace();
            marginLayoutParams.leftMargin = indMargin;
            marginLayoutParams.rightMargin = indMargin;
        }

        // 设置指示器<3>
        layoutParams = findViewById(R.id.guide_indicator_three).getLayoutParams();
        layoutParams.width = indMargin;
        layoutParams.height = indMargin;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, because Android throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guide);

        View decorView = getWindow().getDecorView();
        // Content is laid out behind the status bar area and the status bar is hidden.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        // Below API 26 portrait is forced, and from API 28 the window may extend into the display
        // cutout on short edges; on 26 and 27 neither setting is applied.
        int version = Build.VERSION.SDK_INT;
        if (version < 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制为竖屏
        } else {
            if (version >= 28) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        }

        guideNextStep = this.findViewById(R.id.guideNextStep);

        guidePager = this.findViewById(R.id.guidePager);

        // 获取指示器父容器
        guideIndicatorlayout = findViewById(R.id.guide_indicatorLayout);

        guideIndicatorOne = findViewById(R.id.guide_indicator_one);

        guideIndicatorTwo = findViewById(R.id.guide_indicator_two);

        // The array must hold at least three ids, because indices 0 to 2 are read below and a
        // shorter array throws ArrayIndexOutOfBoundsException.
        Integer[] guide_image_ids = ViewUtils.INSTANCE.getGuideImageIds();

        //指导页面的第一页
        ImageView image = new ImageView(this);
        image.setBackgroundColor(getResources().getColor(R.color.white));
        image.setImageResource(guide_image_ids[0]);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        images.add(image);

        //指导页面的第二页
        image = new ImageView(this);
        image.setBackgroundColor(getResources().getColor(R.color.white));
        image.setImageResource(guide_image_ids[1]);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        images.add(image);

        //指导页面的第三页
        image = new ImageView(this);
        image.setBackgroundColor(getResources().getColor(R.color.white));
        image.setImageResource(guide_image_ids[2]);
        image.setScaleType(ImageView.ScaleType.FIT_XY);

        // Only the third page is clickable; tapping it leaves the guide the same way the next-step
        // button does.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
        images.add(image);

        // The adapter hands out the prebuilt views instead of creating new ones, so each view also
        // serves as its page key.
        guidePager.setAdapter(new PagerAdapter() {

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removal is required because the same instance is added again if the page comes
                // back, and a view can have only one parent.
                container.removeView(images.get(position));
            }

            @Override
            public int getCount() {
                return images.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(images.get(position));
                // Default ViewPager.LayoutParams match the parent, so each image fills the pager.
                images.get(position).setLayoutParams(new ViewPager.LayoutParams());
                return images.get(position);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Identity comparison works because instantiateItem returns the view itself.
                return view == object;
            }
        });

        //添加页面切换的回调
        guidePager.addOnPageChangeListener(this);

        guideNextStep.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                complete();
            }
        });
    }

    private void complete() {
        Intent intent = new Intent(getBaseContext(), MainNewActivity.class);

        // With FLAG_ACTIVITY_CLEAR_TOP, if MainNewActivity is already in the task, the activities
        // above that instance are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        // The guide is finished so that Back from the main screen does not return to it.
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // On the last page (position 2) the next-step button is shown. While dragging from page 1
        // toward page 2, past 80 percent of the way the button appears and the indicator row
        // hides, and below that the reverse holds. Example: offset 0.85 shows the button and 0.5
        // shows the dots. Scrolling between pages 0 and 1 changes neither.
        if (position == 2) {
            guideNextStep.setVisibility(View.VISIBLE);

        } else if (position == 1 && positionOffsetPixels > 0) {

            if (positionOffset > 0.8) {
                guideNextStep.setVisibility(View.VISIBLE);

                guideIndicatorlayout.setVisibility(View.INVISIBLE);
            } else {
                guideNextStep.setVisibility(View.INVISIBLE);

                guideIndicatorlayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

        // Selecting page 0 or 1 gives that page's dot the grey shape and the other dot the black
        // one. Selecting page 2 hides both the indicator row and the next-step button.
        switch (position) {
            case 0:
                switchBtnImage(guideIndicatorOne, guideIndicatorTwo);
                break;
            case 1:
                switchBtnImage(guideIndicatorTwo, guideIndicatorOne);
                break;
            case 2:
                guideIndicatorlayout.setVisibility(View.INVISIBLE);

                guideNextStep.setVisibility(View.INVISIBLE);

                break;

            default:
                break;
        }
    }

    private void switchBtnImage(View imageView1, View imageView2) {
        imageView1.setBackgroundResource(R.drawable.btn_grey_dot_shape);
        imageView2.setBackgroundResource(R.drawable.btn_black_dot_shape);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
