/*
 * Rebuilds the hot list's single header on each call. Old headers are removed first; a new header
 * is then inflated and added only when there is something to show. Each banner becomes one image
 * in the banner row, and the title and subtitle views hide themselves when their text is empty.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.news.R;

import java.util.List;

/**
 * Puts the head of the hot list above its items: the banners (a tap opens the banner's page), the
 * title and the subtitle. A head with nothing to show is removed.
 */
public class HotHeaderBinder {

    public static void bind(BaseQuickAdapter adapter, Activity activity, List<CommonBannerInfo> topItems, String title, String subtitle) {
        if (adapter == null || activity == null) {
            return;
        }
        // Clearing before the empty check lets a later call with no data remove a header shown
        // earlier. It also drops any other header views the adapter holds.
        adapter.removeAllHeaderView();
        boolean hasBanners = topItems != null && !topItems.isEmpty();
        if (!hasBanners && TextUtils.isEmpty(title) && TextUtils.isEmpty(subtitle)) {
            return;
        }
        View header = LayoutInflater.from(activity).inflate(R.layout.news_hot_header, null, false);
        LinearLayout banners = header.findViewById(R.id.news_hot_banners);
        if (hasBanners) {
            for (CommonBannerInfo banner : topItems) {
                ImageView image = (ImageView) LayoutInflater.from(activity).inflate(R.layout.news_hot_banner_item, banners, false);
                ImageLoader2.load(activity, banner.getImgUrl(), image);
                image.setOnClickListener(v -> {
                    // A banner with no link still shows but ignores taps. Each lambda captures its
                    // own banner, so each image opens its own url.
                    if (!TextUtils.isEmpty(banner.getUrl())) {
                        WebActivity.start(activity, banner.getUrl(), "", true, 0);
                    }
                });
                banners.addView(image);
            }
        } else {
            // Hidden so that an empty banner row takes no space when only text is shown.
            banners.setVisibility(View.GONE);
        }
        setText(header.findViewById(R.id.news_hot_title), title);
        setText(header.findViewById(R.id.news_hot_subtitle), subtitle);
        adapter.addHeaderView(header);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
