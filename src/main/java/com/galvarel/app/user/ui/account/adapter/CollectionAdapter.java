/*
 * Renders a mixed list of news, community posts and micro videos, where each item's type code
 * picks its layout and its concrete class picks what convert binds. Type 0 rows are date headers,
 * types 11 and 12 are interval rows with nothing bound, and the other types fill in titles,
 * counts, images and click handlers. Title taps open detail screens through ARouter, while star
 * taps hand the item id and type to cancelListenter, which the owner sets. The owner also keeps
 * pageNum and pageSize current, because they are copied into the parameters sent when a micro
 * video is opened.
 */
package com.galvarel.app.user.ui.account.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.galvarel.app.base.common.widget.multiview.NineGridView;
import com.galvarel.app.user.R;
import com.galvarel.app.user.entity.CollectionNewsList;
import com.galvarel.app.user.entity.CommunityPostList;
import com.galvarel.app.user.entity.MicroVideoList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import kotlin.jvm.functions.Function2;

import unnamed.MatchItem2;
import unnamed.ImageGridAdapter;
import unnamed.ScreenUtils2;
import unnamed.NumberFormatUtils;
import unnamed.ImageLoader2;
import unnamed.PostImage;
import unnamed.DateUtils;
import unnamed.NumberUtils;

public class CollectionAdapter extends BaseMultiItemQuickAdapter<MatchItem2, BaseViewHolder> {
    /**
     * Paging state written by the owner; the click handler in convert copies both values as
     * strings into the params map when a micro video is tapped.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Width of one cell in a two-column grid, used to scale micro video thumbnails.
     */
    private int itemWidth;
    public CollectionAdapter(List<MatchItem2> data, Activity mContext) {
        super(data);

        // Type codes map to layouts: 1 and 4 share the detail layout, and 2 and 5 share the space
        // layout; convert later hides the star button for 4 and 5.
        addItemType(0, R.layout.user_colloction_date);
        addItemType(1, R.layout.user_colloction_detail);
        addItemType(2, R.layout.user_colloction_space);
        addItemType(3, R.layout.user_colloction_videol);
        addItemType(4, R.layout.user_colloction_detail);
        addItemType(5, R.layout.user_colloction_space);
        addItemType(11, R.layout.user_colloction_interval);
        addItemType(12, R.layout.user_colloction_interval2);
        // Half the screen minus dp_17; for example, a 1080 px screen with dp_17 resolving to 51 px
        // gives 540 - 51 = 489.
        itemWidth = (int) (ScreenUtils2.getScreenWidth(mContext) * 1f / 2f - mContext.getResources().getDimension(R.dimen.dp_17));

    }

    /**
     * Returns "date / label", where today's date gets 今天 and any other date gets its weekday name
     * from dayForWeek. Null becomes empty text, and a parse failure is logged and leaves the label
     * empty, so the result ends in " / ".
     */
    private String getCreateDate(String dateTime) {
        if (dateTime == null) {
            dateTime = "";
        }
        // Checked before parsing, so today's date is labelled 今天 whatever its weekday.
        if (isNow(dateTime)) {
            return dateTime + " / 今天";
        }
        String week = "";
        try {
            switch (dayForWeek(dateTime)) {
                case 1:
                    week = "星期一";
                    break;
                case 2:
                    week = "星期二";
                    break;
                case 3:
                    week = "星期三";
                    break;
                case 4:
                    week = "星期四";
                    break;
                case 5:
                    week = "星期五";
                    break;
                case 6:
                    week = "星期六";
                    break;
                case 7:
                    week = "星期日";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime + " / " + week;
    }


    /**
     * Placeholder drawables shown in a micro video thumbnail while its cover loads.
     */
    private final int[] thumbs = {
            R.drawable.bg_micro_video_stub_violet,
            R.drawable.bg_micro_video_stub_blue,
            R.drawable.bg_micro_video_stub_yellow,
            R.drawable.bg_micro_video_stub_red,
            R.drawable.bg_micro_video_stub_light_red,
    };

    /**
     * Picks one stub drawable at random on each bind, falling back to the yellow stub if anything
     * throws.
     */
    private int getRandomThumbs() {
        try {
            Random random = new Random();
            int target = random.nextInt(thumbs.length);
            return thumbs[target];
        } catch (Exception e) {
            e.printStackTrace();
            return R.drawable.bg_micro_video_stub_yellow;
        }
    }

    // Day of week for a yyyy-MM-dd date: 1 = Monday ... 7 = Sunday
    public int dayForWeek(String pTime) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // Throws ParseException when the text does not match yyyy-MM-dd; getCreateDate catches it.
        c.setTime(format.parse(pTime));
        int dayForWeek = 0;
        // Calendar numbers Sunday 1 through Saturday 7, so Sunday is moved to 7 and every other
        // day shifts down by one, e.g. Monday (2) becomes 1.
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            dayForWeek = 7;
        } else {
            dayForWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
        }
        return dayForWeek;
    }


    /**
     * True only when the text equals today's date formatted as yyyy-MM-dd in the default time
     * zone; text in any other format never matches.
     */
    private boolean isNow(String day) {
        if (day == null) {
            day = "";
        }
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return day.equals(simpleDateFormat.format(date));
    }


    @Override
    protected void convert(BaseViewHolder helper, MatchItem2 item, int position) {
        // Interval rows carry no data to bind.
        if (item.getItemType() == 11 || item.getItemType() == 12) return;

        //新闻
        if (item instanceof CollectionNewsList) {
            CollectionNewsList news = (CollectionNewsList) item;
            // A news date header prefers the footprint date and falls back to the created date,
            // then returns before any detail view is looked up.
            if (item.getItemType() == 0) {
                if (!TextUtils.isEmpty(news.getFootprintDate()))
                    ((TextView) helper.getView(R.id.tv_colloction_datetime)).setText(getCreateDate(news.getFootprintDate()));
                else
                    ((TextView) helper.getView(R.id.tv_colloction_datetime)).setText(getCreateDate(news.getCreatedDate()));
                return;
            }

            // Opens the news detail screen for this news id, with NEWS_TYPE true and IS_REVIEW
            // "2".
            helper.getView(R.id.tv_colloction_title).setOnClickListener(v -> {
                ARouter.getInstance().build("/INFORMATION/NewsTextDetailActivity")
                        .withString("NEWS_ID", news.getId())
                        .withBoolean("NEWS_TYPE", true)
                        .withString("IS_REVIEW", "2").navigation(mContext);
            });

            ((TextView) helper.getView(R.id.tv_colloction_title)).setText(news.getTitle());
            // Reports the id and item type to cancelListenter; the tap does nothing when no
            // listener is set.
            helper.getView(R.id.sb_hisfrStarIv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListenter != null) {
                        cancelListenter.invoke(news.getId(), item.getItemType());
                    }
                }
            });

            // Types 4 and 5 hide the star, so their rows cannot reach the cancel callback.
            if (item.getItemType() == 4 || item.getItemType() == 5) {
                helper.getView(R.id.sb_hisfrStarIv).setVisibility(View.GONE);
            }
            ((TextView) helper.getView(R.id.tv_colloction_num)).setText(news.getCommentCount() + "");

            // The cover picture wins, and the plain image URL is used only when the cover is null
            // or empty.
            ImageLoader2.load(mContext, TextUtils.isEmpty(news.getCoverPicture()) ? news.getImgUrl() : news.getCoverPicture(), (ImageView) helper.getView(R.id.iv_colloction_img));
        }
        //帖子
        if (item instanceof CommunityPostList) {
            CommunityPostList post = (CommunityPostList) item;
            // Post headers use only the created date.
            if (item.getItemType() == 0) {
                ((TextView) helper.getView(R.id.tv_colloction_datetime)).setText(getCreateDate(post.getCreatedDate()));
                return;
            }

            // Opens the topic detail screen keyed by the post id.
            helper.getView(R.id.tv_colloction_title).setOnClickListener(v -> {
                ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                        .withString("topicId", post.getId())
                        .navigation(mContext);
            });

            // A post puts its author's head image where news rows put their cover.
            ImageLoader2.load(mContext, post.getHeadImgUrl(), (ImageView) helper.getView(R.id.iv_colloction_img));
            ((TextView) helper.getView(R.id.tv_colloction_title)).setText(post.getContent());

            helper.getView(R.id.sb_hisfrStarIv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListenter != null) {
                        cancelListenter.invoke(post.getId(), item.getItemType());
                    }
                }
            });

            if (item.getItemType() == 4 || item.getItemType() == 5) {
                helper.getView(R.id.sb_hisfrStarIv).setVisibility(View.GONE);
            }
            ((TextView) helper.getView(R.id.name)).setText(post.getNickname() + "");
            ((TextView) helper.getView(R.id.tv_time)).setText(DateUtils.formatTime(post.getCreatedDate()));
            ((TextView) helper.getView(R.id.tv_colloction_num)).setText(post.getSonNum() + "");
            ((TextView) helper.getView(R.id.tv_dianzhan_num)).setText(post.getLikeCount() + "");
            // The media area shows the video card when videoUrl is set, else the nine-image grid
            // when image URLs exist, else neither. Each branch sets both views because recycled
            // holders keep the state of their last bind.
            CardView cardVideo = helper.getView(R.id.cardVideo);
            NewsPrepareView newsPrepareView = helper.getView(R.id.newsPrepareView);
            NineGridView nineGridView = helper.getView(R.id.nineGridView);
            if (!TextUtils.isEmpty(post.videoUrl)) {
                // The thumb view inside the prepare view is loaded directly, and the callback also
                // loads any thumb URL the prepare view asks for.
                ImageView thumb = newsPrepareView.findViewById(R.id.thumb);
                newsPrepareView.setThumbURL(post.getImgUrl());
                newsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
                    @Override
                    public void onLoadThumb(ImageView demoImageView, String url) {
                        ImageLoader2.loadCircle(mContext, url, demoImageView);
                    }
                });

                ImageLoader2.loadCircle(mContext, post.getImgUrl(), thumb);
                // The visible view gets a dp_5 top margin, and the hidden one gets zero.
                setViewVisibliltyWithMargin(cardVideo, View.VISIBLE, (int) mContext.getResources()
                        .getDimension(R.dimen.dp_5));
                setViewVisibliltyWithMargin(nineGridView, View.GONE, 0);
            } else if (post.getPostImgLists() != null && !post.getPostImgLists().isEmpty()) {
                // Wraps each image URL string in a PostImage, the element type ImageGridAdapter
                // takes.
                List<PostImage> imgs = new ArrayList<>();
                for (int i = 0; i < post.getPostImgLists().size(); i++) {
                    PostImage postImage = new PostImage();
                    postImage.url = post.getPostImgLists().get(i);
                    imgs.add(postImage);
                }
                nineGridView.setAdapter(new ImageGridAdapter(mContext, imgs));
                setViewVisibliltyWithMargin(cardVideo, View.GONE, 0);
                setViewVisibliltyWithMargin(nineGridView, View.VISIBLE, (int) mContext.getResources()
                        .getDimension(R.dimen.dp_5));
            } else {
                setViewVisibliltyWithMargin(nineGridView, View.GONE, 0);
                setViewVisibliltyWithMargin(cardVideo, View.GONE, 0);
            }
        }
        if (item instanceof MicroVideoList) {
            MicroVideoList microVideoList = (MicroVideoList) item;
            ImageView iv_thumb = helper.getView(R.id.iv_thumb);
            ViewGroup.LayoutParams layoutParams = iv_thumb.getLayoutParams();
            int microVideoListWidth = microVideoList.getWidth();
            int microVideoListHeight = microVideoList.getHigh();
            // Keeps the video's aspect ratio at itemWidth: width 720, height 1280 and itemWidth
            // 489 give 489 × 1.7778 ≈ 869 px. A zero or negative dimension falls back to dp_217.
            layoutParams.height =
                    (microVideoListWidth>0&&microVideoListHeight>0)?
                            (int) (itemWidth * (microVideoListHeight * 1f / microVideoListWidth))
                            : (int) helper.itemView.getResources().getDimension(R.dimen.dp_217);
            iv_thumb.setLayoutParams(layoutParams);
            helper.setText(R.id.tv_title, microVideoList.getTitle());
            // Counts go through NumberUtils.shorten, then NumberFormatUtils.format, before
            // display.
            helper.setText(R.id.tv_dianzan_num,
                    NumberFormatUtils.format(NumberUtils.shorten(microVideoList.getLikeCount())));
            helper.setText(R.id.tv_browse_num, NumberFormatUtils.format(NumberUtils.shorten(microVideoList.getPageViews())));
            // Passes the computed cell width and height along with a random stub drawable.
            ImageLoader2.loadWithStub(mContext, microVideoList.getCoverPicture(), iv_thumb, getRandomThumbs(),
                    itemWidth, layoutParams.height);
            // Sends the author id, this adapter's paging state and the bound position to the video
            // detail screen, all as strings in a serializable map.
            iv_thumb.setOnClickListener(v -> {
                HashMap<String, String> data = new HashMap<>();
                data.put("frome", "2");
                data.put("authorId", microVideoList.getUserId());
                data.put("type", "3");
                data.put("pageNum", pageNum + "");
                data.put("pageSize", pageSize + "");
                data.put("isEnableLoadMore", "true");
                data.put("isReset", "false");
                data.put("position", "" + position);
                ARouter.getInstance().build("/INFORMATION/UserVedioDetail")
                        .withSerializable("params", data)
                        .navigation(mContext);
            });
        }
    }

    /**
     * Sets visibility, then the top margin. The cast requires a LinearLayout parent, and with any
     * other parent the exception is logged and only the visibility changes.
     */
    private void setViewVisibliltyWithMargin(View view, int visibility, int margin) {
        view.setVisibility(visibility);
        try {
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) view.getLayoutParams());
            layoutParams.topMargin = margin;
            view.setLayoutParams(layoutParams);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Set by the owner and invoked with the item id and item type when the star is tapped; its
     * Integer result is ignored here.
     */
    public Function2<String, Integer, Integer> cancelListenter;
}
