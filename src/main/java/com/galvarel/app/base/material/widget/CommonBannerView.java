/*
 * Wraps an MZBannerView inflated from a shared layout and feeds it a list of BannerEntity items
 * with autoplay, looping, indicator and page-transform settings. Callers set these fields through
 * the setters, and the render mode with setCurrentType, before calling setData, which reads them
 * all at that moment and starts the banner. The inner BannerHolder picks a layout per page from
 * currentType: type 1 shows a full-width image, and type 2 treats items as CommonBannerInfo and
 * shows either a lucky-box entrance or a small image. Page clicks go to the item listener with the
 * item and its position.
 */
package com.galvarel.app.base.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.LuckyBoxGroup;
import com.galvarel.app.base.common.widget.banner.MZBannerView;
import com.galvarel.app.base.common.widget.banner.transformer.ScaleInTransformer;
import com.galvarel.app.base.material.entity.BannerEntity;
import com.galvarel.app.baselib.R;

import java.util.List;

import unnamed.BannerViewHolder;
import unnamed.DensityUtils;
import unnamed.HolderCreator;
import unnamed.ImageLoader2;
import unnamed.ResourceUtils;
import com.galdanex.sports1.base.ScreenUtils;
import unnamed.Skinnable;

/**
 *
 * 描述:公共横向banner封装。
 * */
public class CommonBannerView<T extends BannerEntity> extends FrameLayout implements Skinnable {

    private List<T> data;

    /**
     * Render mode read by BannerHolder in both createView and bindView: 1 selects the full-width
     * image layout and 2 the lucky-box or small-image layout.
     */
    private int currentType = 1;

    public interface ItemClickListener<K> {
        void onItemClick(K data, int position);
    }

    private ItemClickListener<T> listener;

    private MZBannerView bannerView;

    public CommonBannerView(@NonNull Context context) {
        super(context);
        initBanner(context);
    }

    public CommonBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBanner(context);
    }

    public CommonBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBanner(context);
    }

    /**
     * Inflated with attachToRoot false and then added by hand, so the returned view is the layout
     * root itself and can be cast straight to MZBannerView.
     */
    private void initBanner(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_common_layout, this, false);
        bannerView = (MZBannerView) view;
        addView(view);
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener){
        if (listener != null && bannerView != null){
            bannerView.addPageChangeListener(listener);
        }
    }

    /**
     * Handed to setDelayedTime only inside setData, so a change takes effect on the next setData
     * call.
     */
    private int delayTime = 5000;

    /**
     * Field initializers run after the FrameLayout super constructor and before initBanner, so
     * getContext() is already set here.
     */
    private ViewPager.PageTransformer pageTransformer = new ScaleInTransformer(0.8f, (int) getContext().getResources().getDimension(R.dimen.dp_5));

    /**
     * If either indicator resource is set to -1, setData skips the whole indicator setup,
     * including its visibility and padding.
     */
    private int unSelectRes = R.drawable.indicator_square_normal_infor;

    private int selectRes = R.drawable.indicator_square_selected_infor;

    private int leftRightMargin = (int) getContext().getResources().getDimension(R.dimen.dp_6);

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
    }


    public void setUnSelectRes(int unSelectRes) {
        this.unSelectRes = unSelectRes;
    }

    public void setSelectRes(int selectRes) {
        this.selectRes = selectRes;
    }

    public void setLeftRightMargin(int leftRightMargin) {
        this.leftRightMargin = leftRightMargin;
    }


    public void setListener(final ItemClickListener<T> listener) {
        this.listener = listener;
    }

    public MZBannerView getBannerView() {
        return bannerView;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    /**
     * A null or empty list is ignored and the previous pages stay. Looping and the indicator are
     * enabled only for more than one item, so a single banner neither loops nor shows dots. Any
     * exception during setup is caught and printed, which can leave the banner partly configured.
     */
    public void setData(List<T> data) {
        if (null != data && !data.isEmpty()) {
            this.data = data;
            try {
                bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                    @Override
                    public void onPageClick(View view, int position) {
                        try {
                            if (CommonBannerView.this.listener != null) {
                                // The click callback reads the list passed to this call; the inner
                                // try catches any failure from the lookup or from the listener.
                                CommonBannerView.this.listener.onItemClick(data.get(position), position);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                bannerView.setDelayedTime(delayTime);
                bannerView.setCanLoop(data.size() > 1);
                //设置指示符显示图片
                if (unSelectRes != -1 && selectRes != -1) {
                    bannerView.setIndicatorRes(unSelectRes, selectRes);
                    bannerView.setIndicatorVisible(data.size() > 1);
                    bannerView.setIndicatorPadding(0, 0, 0, -DensityUtils.dp(4.0F));
                }
                bannerView.setPages(data, new HolderCreator() {
                    @Override
                    public BannerViewHolder createHolder() {
                        return new BannerHolder();
                    }
                });
                bannerView.y(leftRightMargin, leftRightMargin);
                if (pageTransformer != null) {
                    bannerView.setViewPagerTransformer(pageTransformer);
                }
                bannerView.start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void applySkin() {

    }

    /**
     * A holder keeps the views found in createView and uses them in bindView, so it binds data
     * into the views it created itself.
     */
    public class BannerHolder implements BannerViewHolder<T> {
        private ImageView imageView;
        private TextView countText;
        private TextView openText;

        @Override
        public View createView(Context context, int position) {
            View view = null;
            if (currentType == 1) {
                view = LayoutInflater.from(context).inflate(R.layout.item_common_banner_image_view, bannerView, false);
            } else if (currentType == 2) {
                // Type 2 casts the item to CommonBannerInfo; a non-null lucky-box group selects
                // the entrance layout with its count and open labels, otherwise the small-image
                // layout is used.
                LuckyBoxGroup luckyBoxGroup = ((CommonBannerInfo) data.get(position)).getLuckyBoxGroup();
                if (luckyBoxGroup != null) {
                    view = LayoutInflater.from(context).inflate(R.layout.entrance_lucky_box_layout, bannerView, false);
                    countText = view.findViewById(R.id.tv_box_count);
                    openText = view.findViewById(R.id.tv_box_open);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.item_live_small_banner_image_view, bannerView, false);
                }
            }
            imageView = view.findViewById(R.id.iv);
            return view;
        }


        @Override
        public void bindView(Context context, int position, T data, View view) {
            if (data == null) return;
            String url = data.getImgUrl();
            if (currentType == 1) {
                // A default resource id of 0 counts as unset and falls back to icon_default_hor.
                // The image is requested at screen width minus dp_24 by dp_150; with dp_24 at 72px
                // on a 1080px screen, that is 1008px wide.
                int defaultResId = data.getDefaultResId() == 0 ? R.drawable.icon_default_hor : data.getDefaultResId();
                ImageLoader2.load(context, url, imageView, defaultResId, (int) (ScreenUtils.getScreenWidth() - ResourceUtils.getDimension(R.dimen.dp_24)), (int) ResourceUtils.getDimension(R.dimen.dp_150));
            } else if (currentType == 2) {
                // Looks up the outer list by position, the same lookup createView made, so the
                // layout chosen there and the binding here agree.
                LuckyBoxGroup luckyBoxGroup = ((CommonBannerInfo) CommonBannerView.this.data.get(position)).getLuckyBoxGroup();
                if (luckyBoxGroup != null){
                    countText.setText(String.valueOf(luckyBoxGroup.getEnableCount()));

                    // A zero count uses INVISIBLE rather than GONE, so the badge keeps its space
                    // and the layout does not shift.
                    if (luckyBoxGroup.getEnableCount() == 0){
                        countText.setVisibility(View.INVISIBLE);
                    }else {
                        countText.setVisibility(View.VISIBLE);
                    }

                    imageView.setImageResource(R.drawable.ic_luck_box_golden);

                    openText.setVisibility(View.VISIBLE);

                } else {
                    // Type 2 items without a lucky-box group load their image as a dp_52 square
                    // with the generic placeholder.
                    ImageLoader2.load(context, url, imageView, R.drawable.icon_default_placeholder, (int) ResourceUtils.getDimension(R.dimen.dp_52), (int) ResourceUtils.getDimension(R.dimen.dp_52));
                }
            }
        }
    }
}
