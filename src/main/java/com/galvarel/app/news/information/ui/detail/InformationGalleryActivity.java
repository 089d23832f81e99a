/*
 * Each url in the IMG_ARRAY extra becomes one swipeable page, and the pager opens at the IMG_INDEX
 * page. The ViewPager is built in code and is the whole content view. An anonymous PagerAdapter
 * creates an ImageView for each page as the pager asks for it, loads the url into it with Glide,
 * and removes the view again when the pager drops that page.
 */
package com.galvarel.app.news.information.ui.detail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** Full-screen gallery of the IMG_ARRAY image urls, opened at IMG_INDEX. */
public class InformationGalleryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> images = getIntent().getStringArrayListExtra("IMG_ARRAY");
        // When the extra is missing, the list is empty, getCount returns 0 and the pager shows no
        // pages.
        final List<String> urls = images != null ? images : new ArrayList<>();
        ViewPager pager = new ViewPager(this);
        // A view built in code has no id, and the framework saves and restores a view's state,
        // such as its current page, only when the view has an id.
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return urls.size(); }

            // Each page's key object is its ImageView, so a view matches only its own key.
            @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) { return view == object; }

            @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(image).load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
        // This runs after the adapter is set. ViewPager clamps the index to the pages there are,
        // so a missing extra opens the first image and an index past the end opens the last one.
        pager.setCurrentItem(getIntent().getIntExtra("IMG_INDEX", 0));
    }
}
