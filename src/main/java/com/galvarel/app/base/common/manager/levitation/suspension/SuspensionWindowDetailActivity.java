/*
 * Shows the items held by SuspensionManager as a sorted list of rows, each with a cover, a title,
 * a delete button and a tap area that opens the item's page. initData copies the manager's map
 * into datas, sorts it and rebuilds llContainer from it, and onNewIntent runs it again. Deleting a
 * row removes its item from both the manager and datas, then slides the row out; once datas is
 * empty the activity finishes. The static open flag is true from initData until onDestroy, which
 * also clears the suspension state in AppStateManager.
 */
package com.galvarel.app.base.common.manager.levitation.suspension;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.STCircleImageView;
import com.galvarel.app.baselib.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.AppStateManager;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.LiveRoomNavigator;
import unnamed.TextAvatars;

public class SuspensionWindowDetailActivity extends SystemBarActivity {

    /**
     * Set true in initData and false in onDestroy; it is static, so it can be read without an
     * activity instance.
     */
    public static boolean open;

    /**
     * Tag on each delete button: position is the row's child index in llContainer when the rows
     * were built, and itemId matches SuspensionItem.id.
     */
    static class ItemTag {
        int position;
        String itemId;

        public ItemTag(int position, String itemId) {
            this.position = position;
            this.itemId = itemId;
        }
    }

    private LinearLayout sbody;
    private LinearLayout llContainer;
    /**
     * Items in display order. Deleted rows are only hidden, never taken out of llContainer, so the
     * positions stored in ItemTag keep pointing at the right children after items leave this list.
     */
    List<SuspensionItem> datas = new LinkedList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, SuspensionWindowDetailActivity.class));
    }

    @Override
    protected void initView() {
        sbody = (LinearLayout) findViewById(R.id.sbody);
        llContainer = findViewById(R.id.llContainer);
    }

    @Override
    protected void bindEvent() {
        // Any touch on the background closes the screen; returning true consumes the event.
        sbody.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finish();
                return true;
            }
        });
    }

    @Override
    protected void processClick(View v) {
        super.processClick(v);
        Object tag = v.getTag();
        // Only delete buttons carry an ItemTag. The screen closes after the last item is removed.
        if (v.getId() == R.id.ivDel && tag != null) {
            remove((ItemTag) tag);
            if (datas.size() == 0) {
                finish();
            }
        }
    }

    @Override
    protected void initData() {
        open = true;
        datas.clear();
        Map<String, SuspensionItem> items = SuspensionManager.getInstance().getItems();
        for (Map.Entry<String, SuspensionItem> entry : items.entrySet()) {
            datas.add(entry.getValue());
        }
        // Rows appear in ascending sortOrder.
        Collections.sort(datas, new Comparator<SuspensionItem>() {
            @Override
            public int compare(SuspensionItem o1, SuspensionItem o2) {
                return (int) (o1.sortOrder - o2.sortOrder);
            }
        });
        if (datas.size() > 0) {
            sbody.setVisibility(View.VISIBLE);
        } else {
            sbody.setVisibility(View.GONE);
        }

        // Clearing first keeps a second run from onNewIntent from adding a duplicate set of rows.
        llContainer.removeAllViews();

        for (int i = 0; i < datas.size(); i++) {
            final SuspensionItem item = datas.get(i);
            ViewGroup v = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.suspension_window_detail_item, null);
            STCircleImageView ivCover = (STCircleImageView) v.findViewById(R.id.ivCover);
            // Type 4 with a non-blank title gets a text avatar from the title's first trimmed
            // character, or else the loaded avatar. Types 2, 3 and 5 take the avatar loader,
            // because type 4 is already handled above. Every other type takes the cover loader;
            // for example, type 3 gets an avatar and type 1 gets a cover.
            if (item.getType() == 4) {
                if (!TextUtils.isEmpty(item.getTitle().trim())) {
                    ivCover.setImageBitmap(TextAvatars.create(item.getTitle().trim().substring(0, 1), 1));
                } else {
                    ImageLoader2.loadAvatar(this, datas.get(i).getImageUrl(), ivCover);
                }
            } else if (item.getType() == 5 || (item.getType() > 1 && item.getType() < 6)) {
                ImageLoader2.loadAvatar(this, datas.get(i).getImageUrl(), ivCover);
            } else {
                ImageLoader2.loadCover(this, datas.get(i).getImageUrl(), ivCover);
            }
            ((TextView) v.findViewById(R.id.tvTitle)).setText(item.getTitle());
            ImageView imageView = (ImageView) v.findViewById(R.id.ivDel);
            // i equals the child index because rows are added in loop order.
            imageView.setTag(new ItemTag(i, item.id));
            imageView.setOnClickListener(this);

            v.findViewById(R.id.llSuspensionRoot).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goDetail(item);
                }
            });

            llContainer.addView(v);
            // Every row after the first gets a 16dp gap above it. The cast works because
            // LinearLayout.addView gives a view inflated without a parent default
            // LinearLayout.LayoutParams.
            if (i > 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
                params.topMargin = DensityUtils.dpToPx(16.0F);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suspension_window_detail;
    }

    /**
     * 跳转
     */
    private void goDetail(SuspensionItem item) {
        // Types up to 3 open the match detail with a mapped code: 1 becomes 2, 2 becomes 5, 3
        // stays 3, and 0 or below becomes 1. A non-numeric id makes parseInt throw, which is
        // printed and skipped.
        if (item.getType() <= 3) {
            int type;
            if (item.getType() == 1) {
                type = 2;
            } else if (item.getType() == 2) {
                type = 5;
            } else if (item.getType() == 3) {
                type = 3;
            } else {
                type = 1;
            }
            try {
                LiveRoomNavigator.openMatchDetail(this, Integer.parseInt(item.id), type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.getType() == 4) {
            // SDK versions above 21 use the first route, and 21 and below use the Lollipop one.
            String path = Build.VERSION.SDK_INT > 21 ? "/INFORMATION/NewsTextDetailActivity" : "/INFORMATION/NewsTextDetailActivityLollipop";
            ARouter.getInstance().build(path)
                    .withString("NEWS_ID", item.id)
                    .withBoolean("NEWS_TYPE", true)
                    .withString("IS_REVIEW", "2")
                    .navigation(this, 0);
        } else if (item.getType() == 5) {
            ARouter.getInstance().build("/INFORMATION/TopicDetailActivity").withString("topicId", item.id).withBoolean("isToFirst", true).navigation(this);
        } else if (item.getType() > 5) {
            // Other kinds carry their page's route in extra; the page gets the item id as "id".
            if (!TextUtils.isEmpty(item.extra) && item.extra.startsWith("/")) {
                ARouter.getInstance().build(item.extra).withString("id", item.id).navigation(this);
            }
        }
        // Runs after every branch, so the screen also closes when no page was opened, such as a
        // type above 5 whose extra is not a route.
        finish();
    }

    /**
     * 移除当前悬浮窗
     */
    private void remove(ItemTag itemTag) {
        // The loop does not stop at a match, so if two items share an id the last one is removed.
        // Any exception, including a missing child at the stored position, is printed and
        // swallowed.
        try {
            if (datas.size() > 0) {
                SuspensionItem item = null;
                if (datas != null) {
                    for (SuspensionItem data : datas) {
                        if (data.id.equals(itemTag.itemId)) {
                            item = data;
                        }
                    }
                }
                if (item != null) {
                    SuspensionManager.getInstance().removeItem(item.id);
                    datas.remove(item);
                }
            }
            // The row is animated out and then hidden rather than removed, which keeps later
            // ItemTag positions valid.
            final View v = llContainer.getChildAt(itemTag.position);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.pop_hide_right);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    v.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            v.startAnimation(anim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        open = false;
        AppStateManager.getInstance().clearSuspension();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds the list from the manager's current items.
        initData();
    }

}
