/*
 * Shows one image, whose URL comes from the fragment arguments, in a zoomable PhotoView, and
 * closes the host activity when the photo is tapped. Both bindEvent and initData use the view that
 * initView looks up.
 */
package com.galvarel.app.base.common.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.baselib.R;

import unnamed.ImageLoader2;
import unnamed.OnPhotoTapListener;

/**
 * 大图
 */
public class BigImageFragment extends BaseFragment {

    /**
     * Argument key under which callers pass the image URL read in initData.
     */
    public static final String IMG_URL = "imgUrl";

    PhotoView mIvPic;

    @Override
    protected void bindEvent() {
        mIvPic.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // A tap on the photo closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_big_image;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initView() {
        mIvPic = (PhotoView) findView(R.id.pv_pic);
    }

    @Override
    protected void initData() {
        // With no arguments or no host activity, nothing is loaded and the view stays empty.
        if (getArguments() == null) {
            return;
        }
        String url = getArguments().getString(IMG_URL);
        if (getActivity() == null) {
            return;
        }
        ImageLoader2.load(getActivity(), url, mIvPic);
    }
}
