/*
 * Shows the message-center summary rows, one per message category, with title, relative time,
 * content, an unread badge and a type-specific icon. On each bind, convert fills the text,
 * attaches fresh click listeners that capture the current item, and then sets the icon and the
 * clickability of the title, right area and like area by type. That order matters because
 * assigning a listener makes a view clickable, and setItemEnable must run afterwards to override
 * it. Row, title and right-area taps lead to a system message list, the material-auth route, a
 * personal homepage or a comment target. After most navigations the message type is posted on the
 * "KEY_USER_MESSAGE_READ" event channel.
 */
package com.galvarel.app.user.ui.account.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.activity.SystemMessageListActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;
import java.util.Map;

import unnamed.ClickGuard;
import unnamed.UserMessage;

public class UserMessageNewAdapter extends BaseQuickAdapter<UserMessage, BaseViewHolder> {

    /**
     * Used as the start context for every activity launch and route navigation in this adapter.
     */
    private Context context;

    public UserMessageNewAdapter(Context context, @Nullable List<UserMessage> data) {
        super(R.layout.item_user_message_new, data);
        this.context = context;
    }


    /**
     * Runs on every bind, so recycled views replace the previous row's listeners with ones bound
     * to the current item.
     */
    private void clickView(BaseViewHolder helper, UserMessage item) {
        clickItemView(helper, item);
        clickTitleView(helper, item);
        clickRightLinear(helper, item);
    }

    /**
     * Types 1, 2, 3, 5 and 9 to 12 open the system message list with the row's title, type and
     * user id. Types 7 and 8 open the material-auth route. Any other type takes the default branch
     * and posts nothing.
     */
    private void clickItemView(BaseViewHolder helper, UserMessage content) {
        helper.itemView.setOnClickListener(v -> {

            switch (content.getType()) {
                case 1:
                case 2:
                case 3:
                case 5:
                case 9:
                case 10:
                case 11:
                case 12:
                    SystemMessageListActivity.startActivity(context, content.getTitle(), content.getType(), content.userId);
                    break;
                case 7:
                case 8:
                    ARouter.getInstance().build("/INFORMATION/MaterialAuthActivity").navigation(context);
                    break;

                default:
                    // After this the row ignores taps until convert binds it again and reattaches
                    // a listener.
                    helper.itemView.setOnClickListener(null);
                    return;
            }
            // Reached only after one of the navigating cases, because the default branch returns
            // first.
            LiveEventBus.get("KEY_USER_MESSAGE_READ").post(content.getType());

        });
    }

    /**
     * Only types 2, 4 and 6 react, and each needs ClickGuard.isAllowed() to return true. The
     * homepage is opened with the user id as a string and type 0. Other types do nothing and post
     * no read event.
     */
    public void clickTitleView(BaseViewHolder helper, UserMessage content) {

        // 个人主页
        helper.getView(R.id.tvMsgTitle).setOnClickListener(v -> {
            switch (content.getType()) {
                case 2:
                case 4:
                case 6:
                    if (!ClickGuard.isAllowed()) {
                        return;
                    }
                    ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                            .withString("userId", String.valueOf(content.userId))
                            .withInt("type", 0).navigation(context);
                    break;
            }

        });
    }

    public void clickRightLinear(BaseViewHolder helper, UserMessage content) {
        // 按类型跳转点赞列表、评论或个人主页
        helper.getView(R.id.linear_message).setOnClickListener(v -> {
            // Type 2 opens the like list under a fixed title, type 4 resolves the comment target
            // from extras, and type 6 opens the personal homepage. Any other type returns without
            // posting.
            switch (content.getType()) {
                case 2:
                    SystemMessageListActivity.startActivity(context, "点赞列表", content.getType(), content.userId);
                    break;
                case 4:
                    try {
                        clickComment(content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    // A refused guard returns before the read event, unlike types 2 and 4.
                    if (!ClickGuard.isAllowed()) {
                        return;
                    }
                    ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                            .withString("userId", String.valueOf(content.userId))
                            .withInt("type", 0).navigation(context);
                    break;
                default:
                    return;
            }
            LiveEventBus.get("KEY_USER_MESSAGE_READ").post(content.getType());

        });
    }

    /**
     * Listener for the like area. Only type 2 reacts, opening the like list and posting the read
     * event.
     */
    public void clickDianZan(BaseViewHolder helper, UserMessage content) {
        helper.getView(R.id.linearZan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content.getType() == 2) {
                    SystemMessageListActivity.startActivity(context, "点赞列表", content.getType(), content.userId);
                    LiveEventBus.get("KEY_USER_MESSAGE_READ").post(content.getType());
                }
            }
        });

    }

    // 按评论类型跳转对应页面
    public void clickComment(UserMessage content) {
        // Requires extras to contain a "type" key. A missing key makes the string switch throw
        // NullPointerException, which clickRightLinear catches. Values other than "1" to "4" do
        // nothing.
        Map<String, String> map = content.extras;
        if (map == null) {
            return;
        }
        switch (map.get("type")) {
            case "1":
                String newsId = content.extras.get("newsId");
                String newsType = content.extras.get("newsType");
                String classTypeRoutePath = "";
                // newsType "1" opens the information detail route and "0" opens a text-detail
                // route. Any other value, including null, returns without navigating.
                if ("1".equals(newsType)) {
                    classTypeRoutePath = "/INFORMATION/InformationDetailActivity";
                } else if ("0".equals(newsType)) {
                    // API levels 22 and up use the standard text-detail route, and 21 and below
                    // use the Lollipop route.
                    if (Build.VERSION.SDK_INT > 21) {
                        classTypeRoutePath = "/INFORMATION/NewsTextDetailActivity";
                    } else {
                        classTypeRoutePath = "/INFORMATION/NewsTextDetailActivityLollipop";
                    }
                } else {
                    return;
                }
                startInformation(classTypeRoutePath, newsId);
                break;
            case "2":
                // Opens the topic with mainPostId as its id and asks it to scroll to the first
                // entry.
                String topicId = content.extras.get("mainPostId");
                ARouter.getInstance().build("/INFORMATION/TopicDetailActivity").withString("topicId", topicId)
                        .withBoolean("isToFirst", true).navigation(context);
                break;
            case "3":
                try {
                    String mainCommentId = content.extras.get("mainCommentId");
                    String commentId = content.extras.get("commentId");
                    String newsIdC = content.extras.get("newsId");
                    String newsTypeC = content.extras.get("newsType");
                    // Both ids are parsed with Integer.valueOf, so a missing or non-numeric value
                    // throws before navigate is called and the catch below skips navigation.
                    ARouter.getInstance().build("/INFORMATION/InforCommentActivity")
                            .withInt("MAIN_COMMENT_ID", Integer.valueOf(commentId))
                            .withInt("COMMENT_ID", Integer.valueOf(mainCommentId))
                            .withInt("COMMENT_TYPE", 1)
                            .withString("NEWS_ID", newsIdC)
                            .withString("COMMENT_NEWS_TYPE", newsTypeC).navigation(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "4":
                String topicIdHF = content.extras.get("mainPostId");

                String mainTopictCommentId = content.extras.get("postId");
                // This reads the same "type" key the switch matched on, so TOPIC_TYPE is always 4
                // in this branch.
                String topicType = content.extras.get("type");
                try {
                    // A missing or non-numeric postId or mainPostId throws during parsing and is
                    // caught, so no navigation happens.
                    ARouter.getInstance().build("/INFORMATION/CommunityCommentActivity")
                            .withInt("MAIN_TOPIC_ID", Integer.valueOf(mainTopictCommentId))
                            .withInt("TOPIC_ID", Integer.valueOf(topicIdHF))
                            .withInt("TOPIC_TYPE", Integer.valueOf(topicType)).navigation(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Opens whichever news route clickComment chose, passing the news id, NEWS_TYPE true and
     * IS_REVIEW "2".
     */
    protected void startInformation(String classTypeRoutePath, String newId) {
        ARouter.getInstance().build(classTypeRoutePath)
                .withString("NEWS_ID", newId)
                .withBoolean("NEWS_TYPE", true).withString("IS_REVIEW", "2").navigation(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessage item, int position) {
        // Badge visibility is decided by getUnreadCount, while the shown text comes from
        // getUnreadNumber. A count of zero or less hides the badge.
        if (item.getUnreadCount() <= 0) {
            helper.getView(R.id.tvUnReadNumber).setVisibility(View.GONE);
        } else {
            ((TextView) helper.getView(R.id.tvUnReadNumber)).setText(item.getUnreadNumber());
            helper.getView(R.id.tvUnReadNumber).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tvMsgTitle, item.getTitle());
        helper.setText(R.id.tvDifferTime, item.getDifferTime());
        helper.setText(R.id.tvMsgCotent, item.getContent());

        clickView(helper, item);
        // Must follow clickView, because setting listeners marks the views clickable and this call
        // sets the final clickable state.
        setClickEnableVisible(helper, item);

    }

    // 按消息类型设置可点击状态和图标
    private void setClickEnableVisible(BaseViewHolder helper, UserMessage item) {
        // Types 0, 2, 4, 6 and unknown values pass false to setItemEnable, and types 1, 3, 5 and 7
        // to 12 pass true. Icons match those in the system message list, with 7, 8 and 12 using
        // the default icon.
        switch (item.getType()) {
            case 0:
                setItemEnable(helper, item, false);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_xx);
                break;
            case 1:
                setItemEnable(helper, item, true);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_xx);
                break;
            case 2:
                setItemEnable(helper, item, false);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_dz);
                break;
            case 3:
                setItemEnable(helper, item, true);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_jb);
                break;
            case 4:
                setItemEnable(helper, item, false);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_yhpl);
                break;
            case 5:
                setItemEnable(helper, item, true);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_gx);
                break;
            case 6:
                setItemEnable(helper, item, false);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_gz);
                break;
            case 9:
            case 10:
            case 11:
                setItemEnable(helper, item, true);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_user_message_detail);
                break;
            case 7:
            case 8:
            case 12:
                setItemEnable(helper, item, true);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_xx);
                break;
            default:
                setItemEnable(helper, item, false);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_xx);
                break;

        }

    }

    /**
     * Clickability is set to the inverse of isEnable. For type 4 (false), the title, right area
     * and like area are clickable and receive their own taps. For type 1 (true), they are not
     * clickable, so they do not consume taps and the touch passes to the row.
     */
    private void setItemEnable(BaseViewHolder helper, UserMessage item, boolean isEnable) {
        helper.getView(R.id.tvMsgTitle).setClickable(!isEnable);
        helper.getView(R.id.linear_message).setClickable(!isEnable);
        helper.getView(R.id.linearZan).setClickable(!isEnable);
    }

}
