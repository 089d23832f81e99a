package unnamed;

import android.view.View;

/**
 * The pages of a paging list: a page appeared for the first time, was selected, or left.
 */
public interface ViewPagerListener {

    void onPageInit(View itemView);

    void onPageSelected(int position, boolean isBottom, View itemView);

    void onPageRelease(boolean isNext, int position, View itemView);
}
