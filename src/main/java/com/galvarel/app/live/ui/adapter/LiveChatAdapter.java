/*
 * Turns live-room chat messages into RecyclerView rows, each a TextView whose text is built from
 * inline image spans, tinted clickable text and an optional failure icon. convert chooses the path
 * by message type: type -1 gets a plain colored line, and every other type gets a background from
 * setItemViewBgColor and text from setItemViewContent, which runs msgPrefix, msgContent and
 * msgSuffix in that order. Badge images are read from the ImageLoader cache; loadImage requests
 * any that are missing, and rxMainListener rebuilds the row's text once they arrive. The TextView
 * tag holds the pending load so a reused row can cancel it. Taps and long presses go to listeners
 * set after construction, with a click type code and the adapter position.
 */
package com.galvarel.app.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelCodec;
import unnamed.ColorResolver;
import unnamed.Disposable;
import unnamed.ImageLoader;
import unnamed.LinkMovementHelper;
import unnamed.MainThreadCallback;
import unnamed.NobleResources;
import unnamed.NumberUtils;
import unnamed.OnChatLongClickListener;
import unnamed.OnLiveChatClickListener;
import unnamed.ResourceUtils;
import unnamed.SpanUtils;
import unnamed.UserManager;

public class LiveChatAdapter extends BaseQuickAdapter<ChatMsgBody, BaseViewHolder> {
    private static int default_color = 0xff111111;
    /**
     * Placeholder text under every ImageSpan, so each icon takes the width of one full-width
     * character; half_space is the gap placed between an icon and its neighbouring text.
     */
    private static String space = "　";//全角空格
    private static String half_space = " ";//半角空格
    private Context context;
    private OnLiveChatClickListener chatClickListener;
    private OnChatLongClickListener longClickListener;
    /**
     * Pixel sizes read once in the constructor; getDimension returns float pixels and the cast
     * truncates them.
     */
    private final int dp_22, dp_16, dp_24, dp_51;
    private ImageLoader imageLoader;
    /**
     * Never null after construction; isAnchor treats the empty string as "no anchor", so no row
     * matches it.
     */
    private String anchorUserId;
    private String anchorLevelUrl;

    /**
     * Nulls become "" here so later TextUtils.isEmpty checks and equals calls never receive null.
     */
    public LiveChatAdapter(Context context, String anchorUserId, String anchorLevelUrl) {
        // Starts with an empty mutable list; rows appear only after data is added through the base
        // adapter.
        super(R.layout.item_live_chat, new ArrayList<>());
        this.context = context;
        this.imageLoader = new ImageLoader(context);
        anchorLevelUrl = anchorLevelUrl == null ? "" : anchorLevelUrl;
        anchorUserId = anchorUserId == null ? "" : anchorUserId;
        this.anchorLevelUrl = anchorLevelUrl;
        this.anchorUserId = anchorUserId;
        dp_22 = (int) context.getResources().getDimension(R.dimen.dp_22);
        dp_24 = (int) context.getResources().getDimension(R.dimen.dp_24);
        dp_16 = (int) context.getResources().getDimension(R.dimen.dp_16);
        dp_51 = (int) context.getResources().getDimension(R.dimen.dp_51);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMsgBody item, int position) {
        ViewGroup container = helper.getView(R.id.container);
        final TextView textView = helper.getView(R.id.userMsgContent);

        // Runs first so the previous message's pending load is cancelled before this one is shown;
        // its callback would otherwise write that old message into this reused view.
        loadImage(textView, item, position);

        // ClickableSpan.onClick only fires when the TextView has a movement method that passes
        // touches to spans, so it is set on every bind.
        textView.setMovementMethod(LinkMovementHelper.getInstance());

        // This branch clears any long-click listener left from a previous bind.
        if (item.getMsgType() == -1) {
            textView.setOnLongClickListener(null);
            // Fixed tinted background with a 33dp minimum height and 2dp margins, the same sizing
            // that setItemViewBgColor gives rows with a non-transparent color.
            container.setBackgroundColor(ColorResolver.getColor(mContext, R.color.color_fff8faff_0affffff));

            int color;
            if (SkinManager.getInstance().isNightMode()) {
                color = ColorResolver.getColor(mContext, R.color.color_f26161);
            } else {
                color = ColorResolver.getColor(mContext, R.color.color_f26161);
            }
            // The whole text gets one color and no ClickableSpan, so taps on this row report
            // nothing.
            textView.setText(SpanUtils.colorText(item.getContent(), color));
            container.setMinimumHeight((int) ResourceUtils.getDimension(R.dimen.dp_33));
            setMargin(container, (int) ResourceUtils.getDimension(R.dimen.dp_2));
            // Posted so the line count is read after the new text has been laid out; with more
            // than one line the text gets 6dp top and 8dp bottom padding, and with one line it
            // gets none.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    if (textView.getLineCount() > 1) {
                        textView.setPadding(textView.getPaddingLeft(), (int) ResourceUtils.getDimension(R.dimen.dp_6), textView.getPaddingRight(), (int) ResourceUtils.getDimension(R.dimen.dp_8));
                    } else {
                        textView.setPadding(textView.getPaddingLeft(), 0, textView.getPaddingRight(), 0);
                    }
                }
            });
        } else {
            setItemViewBgColor(container, item);
            setItemViewContent(textView, item, position);
            // Reports click type 0 and the bind position; returning true consumes the long press,
            // while returning false with no listener lets the event continue.
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onChatLongClick(item, 0, position);
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    /**
     * 取消该条目上一次未完成的图片加载，并把新的加载任务存进 Tag
     */
    private void loadImage(TextView textView, ChatMsgBody msgBody, int position) {
        // The tag holds the Disposable returned by a previous imageLoader.load on this view, if
        // any.
        Object object = textView.getTag();
        if (object != null && object instanceof Disposable) {
            imageLoader.cancel((Disposable) object);
        }
        // Cleared so a row that starts no new load carries no stale handle into the next bind.
        textView.setTag(null);
        List<ImageLoader.ImageRequest> requests = new ArrayList<>();
        // Only images missing from the cache are requested; cached ones are read synchronously
        // while the text is built in this same bind. For example, an anchor row whose level image
        // is cached and which has no wealth URL produces an empty list and no load.
        if (isAnchor(anchorUserId, msgBody.getUserId()) && !TextUtils.isEmpty(anchorLevelUrl) && imageLoader.getCachedDrawable(anchorLevelUrl) == null) {
            requests.add(new ImageLoader.ImageRequest(anchorLevelUrl, 183, 108));
        }
        if (!TextUtils.isEmpty(msgBody.getWealthImgUrl()) && imageLoader.getCachedDrawable(msgBody.getWealthImgUrl()) == null) {
            requests.add(new ImageLoader.ImageRequest(msgBody.getWealthImgUrl(), 282, 108));
        }
        // The logo is requested only for type 11, the only type whose text shows it.
        if (msgBody.getMsgType() == 11 && !TextUtils.isEmpty(msgBody.getColorBarrageLogoUrl()) && imageLoader.getCachedDrawable(msgBody.getColorBarrageLogoUrl()) == null) {
            requests.add(new ImageLoader.ImageRequest(msgBody.getColorBarrageLogoUrl(), 108, 108));
        }
        // Type -1 rows show no images, so they never start a load even when the list is not empty.
        if (!requests.isEmpty() && msgBody.getMsgType() != -1) {
            // Carries the view, message and position back to rxMainListener, which rebuilds that
            // row.
            ImageLoader.LoadTask task = new ImageLoader.LoadTask(textView, msgBody, position);
            textView.setTag(imageLoader.load(requests, task, rxMainListener));
        }
    }

    /**
     * Runs on the main thread once a load finishes and rebuilds the row's text, which now finds
     * the images in the cache. The background and listeners set in convert are left unchanged.
     */
    private MainThreadCallback<ImageLoader.LoadTask> rxMainListener = new MainThreadCallback<ImageLoader.LoadTask>() {
        @Override
        public void onMainThread(@NonNull ImageLoader.LoadTask result) {
            if (result != null && result.view != null && result.body != null) {
                setItemViewContent(result.view, result.body, result.position);
            }
        }
    };

    /**
     * The first matching rule picks the color: type 13, type 15, type 11, a message whose link
     * user id equals the logged-in uid, a noble or wealth user, and otherwise transparent. Night
     * mode then forces transparent, and a positive noble level overrides both. Height and margins
     * follow the first color chosen, not the one finally shown. For example, a type 15 row in
     * night mode shows no color but still gets 33dp height and 2dp margins.
     */
    private void setItemViewBgColor(ViewGroup container, ChatMsgBody item) {
        int bgColor;
        if (13 == item.getMsgType()) {
            bgColor = 0xfff3f7ff;
        } else if (15 == item.getMsgType()) {
            bgColor = 0xffe7e7ff;//广播
        } else if (11 == item.getMsgType()) {
            // The message carries its own background color string; Color.parseColor throws on a
            // malformed value, and the row then keeps the transparent color set just before the
            // try.
            String colorBarrageBotColor = item.getColorBarrageBotColor();
            if (!TextUtils.isEmpty(colorBarrageBotColor)) {
                bgColor = 0x00000000;
                try {
                    bgColor = Color.parseColor(colorBarrageBotColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                bgColor = 0x00000000;
            }
        } else if ((UserManager.getInstance() != null && (UserManager.getInstance().getUid() + "").equals(item.getLinkUserId()))) {
            bgColor = 0xffe9fadd;
        } else if (isNobleUser(item) || isWealthUser(item)) {
            bgColor = 0xfffff8f4;
        } else {
            bgColor = 0x00000000;
        }
        container.setBackgroundColor(bgColor);

        if (SkinManager.getInstance().isNightMode()) {
            container.setBackgroundColor(ColorResolver.getColor(mContext, R.color.transparent));
        }

        // Runs after the night-mode check, so noble rows keep their tinted background in both
        // skins.
        if (NumberUtils.parseInt(item.getNobleLevel()) > 0) {
            container.setBackgroundColor(ColorResolver.getColor(mContext, R.color.color_fff8faff_0affffff));
        }
        // Colored rows get 33dp minimum height and 2dp top and bottom margins; transparent rows
        // get 28dp and no margin.
        if (bgColor != 0x00000000) {
            container.setMinimumHeight((int) ResourceUtils.getDimension(R.dimen.dp_33));
            setMargin(container, (int) ResourceUtils.getDimension(R.dimen.dp_2));
        } else {
            container.setMinimumHeight((int) ResourceUtils.getDimension(R.dimen.dp_28));
            setMargin(container, 0);
        }
    }

    /**
     * Only takes effect when the view's params are RecyclerView.LayoutParams, which is the case
     * for the item root; setLayoutParams makes the new margins apply on the next layout.
     */
    private void setMargin(View view, int margin) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
            ((ViewGroup.MarginLayoutParams) params).topMargin = margin;
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = margin;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * A status of 2 appends the failure icon and makes it report click type 2 with the row
     * position.
     */
    private void msgSuffix(final SpannableStringBuilder msgBuilder, final ChatMsgBody item, final int index) {
        if (item.getStatus() == 2) {
            int errorTipsStart = msgBuilder.length();//标记失败图标的起始位置
            msgBuilder.append(createMsgFailImageSpan()); //消息发送失败，追加一张失败的图片
            int errorTipsEnd = msgBuilder.length();//标记失败图标的结束位置
            // createMsgFailImageSpan returns an empty builder when the drawable is missing, and
            // this check then skips adding a span over zero characters.
            if (msgBuilder.length() > errorTipsStart) {
                msgBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (chatClickListener != null) {
                            chatClickListener.onChatClick(item, 2, index);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Draws the covered characters transparent and without underline, so only
                        // the icon shows.
                        super.updateDrawState(ds);
                        if (ds != null) {
                            ds.setColor(Color.TRANSPARENT);//设置字体的颜色
                            ds.setUnderlineText(false);//去除下划线
                        }
                    }
                }, errorTipsStart, errorTipsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Returns a half space followed by a 16dp square icon, or an empty builder when the drawable
     * cannot be loaded.
     */
    private SpannableStringBuilder createMsgFailImageSpan() {
        SpannableStringBuilder imageBuilder = new SpannableStringBuilder();
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_chat_error);
        if (drawable != null) {
            drawable.setBounds(0, 0, dp_16, dp_16);
            imageBuilder.append(half_space);
            imageBuilder.append(SpanUtils.createImageSpan(space, drawable));
        }
        return imageBuilder;
    }

    /**
     * Shared by convert and rxMainListener, so a finished image load rebuilds the text the same
     * way a bind does. Type 13 returns early with the level-up line and skips the prefix, suffix
     * and padding steps.
     */
    private void setItemViewContent(final TextView textView, ChatMsgBody item, int index) {
        if (13 == item.getMsgType()) {//一种特殊的通知消息
            Drawable wealthDrawable = imageLoader.getCachedDrawable(item.getWealthImgUrl());
            SpannableStringBuilder levelUpBuilder = createWealthLevelChangeBuilder(item, wealthDrawable);
            textView.setText(levelUpBuilder);
            return;
        }
        SpannableStringBuilder msgBuilder = new SpannableStringBuilder();
        msgPrefix(msgBuilder, item, index);
        msgContent(msgBuilder, item, index);
        msgSuffix(msgBuilder, item, index);
        textView.setText(msgBuilder);
        // Same padding rule as the type -1 branch in convert, applied once the new text has been
        // laid out.
        textView.post(new Runnable() {
            @Override
            public void run() {
                if (textView.getLineCount() > 1) {
                    textView.setPadding(textView.getPaddingLeft(), (int) ResourceUtils.getDimension(R.dimen.dp_6), textView.getPaddingRight(), (int) ResourceUtils.getDimension(R.dimen.dp_8));
                } else {
                    textView.setPadding(textView.getPaddingLeft(), 0, textView.getPaddingRight(), 0);
                }
            }
        });
    }

    /**
     * An empty anchor id never matches, so every row then takes the non-anchor prefix.
     */
    private boolean isAnchor(String anchorUserId, String userId) {
        return !TextUtils.isEmpty(anchorUserId) && anchorUserId.equals(userId);
    }

    /**
     * Always starts with the tappable nickname plus ":" (click type 0) and two spaces. It then
     * chooses content by type; some types first append a fixed lead text. The chosen content is
     * appended last, followed by a half space.
     */
    private void msgContent(SpannableStringBuilder msgBuilder, final ChatMsgBody item, final int index) {
        CharSequence content;
        msgBuilder.append(tintNickName(item.getNickName() + ":", 0xff4171e3, item, index));//用户名
        msgBuilder.append("  ");

        if (1 == item.getMsgType()) {
            // Type 1 text is orange for noble or wealth users and otherwise uses the day or night
            // default color.
            if (!isNobleUser(item) && !isWealthUser(item)) {
                content = SkinManager.getInstance().isNightMode()
                        ? tintContent(item.getContent(), 0xe6ffffff, item, index)
                        : tintContent(item.getContent(), default_color, item, index);
            } else {
                content = tintContent(item.getContent(), 0xfff54e11, item, index);
            }
        } else if (4 == item.getMsgType() || 9 == item.getMsgType() || 8 == item.getMsgType()) {//礼物
            msgBuilder.append(SkinManager.getInstance().isNightMode()
                    ? tintContent("送给主播 ", 0xe6ffffff, item, index)
                    : tintContent("送给主播 ", default_color, item, index));
            // For example, content "Rose" with count 3 becomes "Rose x3" in orange.
            content = tintContent(item.getContent() + " x" + item.getCount(), 0xfffe9100, item, index);
        } else if (10 == item.getMsgType()) {//座驾
            content = tintContent("骑着 " + item.getMountName() + " 驾临", 0xff3cbccc, item, index);
        } else if (15 == item.getMsgType()) {//广播
            content = tintContent(item.getContent(), 0xff3e2cbd, item, index);
        } else if (14 == item.getMsgType()) {//返奖礼物
            msgBuilder.append(SkinManager.getInstance().isNightMode()
                    ? tintContent("通过赠送返奖礼物，获得" + item.getMultiple() + "倍返奖", 0xe6ffffff, item, index)
                    : tintContent("通过赠送返奖礼物，获得" + item.getMultiple() + "倍返奖", default_color, item, index));
            content = tintContent(item.getQzNum() + "球钻", 0xffd8ad66, item, index);
        } else if (17 == item.getMsgType() || 18 == item.getMsgType()) {
            content = tintContent(item.getContent(), 0xffd8ad66, item, index);
        } else if (11 == item.getMsgType()) {
            msgBuilder.append(SkinManager.getInstance().isNightMode()
                    ? tintContent(item.getContent(), 0xe6ffffff, item, index)
                    : tintContent(item.getContent(), default_color, item, index));
            // Type 11 shows its text in the default color with the bubble logo after it; when the
            // logo is not cached yet the content is empty, and the logo appears after
            // rxMainListener rebuilds the row.
            content = createBubbleImageSpan(imageLoader.getCachedDrawable(item.getColorBarrageLogoUrl()));
        } else {//普通文本及链接
            int contentColor;
            // Link messages are built from three parts: the text before the link, the link label
            // (click type 4, underlined) and the text after it. Without an explicit link, the
            // label is the content with two characters cut from each end, so "##abc##" becomes
            // "abc".
            if ("1".equals(item.getIsLink())) {
                contentColor = getContentColor(item);
                msgBuilder.append(tintContent(item.getPreLink(), contentColor, item, index));
                String linkText = TextUtils.isEmpty(item.getLink()) ? item.getContent().substring(2, item.getContent().length() - 2) : item.getLink();
                //消息中间显示 链接
                msgBuilder.append(tintLink(linkText, 0xff4171e3, item, index));
                //消息中间显示 后缀文字
                content = tintContent(item.getSufLink(), contentColor, item, index);
            } else {
                // Any other non-zero type uses getContentColor for its whole content.
                if (item.getMsgType() != 0) {
                    contentColor = getContentColor(item);
                    content = tintContent(item.getContent(), contentColor, item, index);
                } else {
                    // A type 0 message with a link user id is a reply and gets an @ tag before its
                    // text.
                    if (item.getLinkUserId() != null && !item.getLinkUserId().isEmpty()) {//回复别人
                        int atOtherColor = Color.parseColor("#4171e3");//自己@别人时的标签颜色
                        int atSelfColor = Color.parseColor("#3aa02c");//别人@时的标签颜色
                        String contentString;
                        // The sender's nickname matches the current user's. The tag is shown in
                        // blue, "&nbsp;" becomes a space, and every "@name" is removed from the
                        // text, so "@Tom&nbsp;hi" is shown as the tag followed by " hi".
                        if (UserManager.getInstance() != null && UserManager.getInstance().getNickName().equals(item.getNickName())) {//自己回复
                            String atNickName = "@" + item.getLinkNickName();
                            contentString = item.getContent().replaceAll("&nbsp;", " ");//把 &nbsp; 换成空格
                            msgBuilder.append(tintNickName(atNickName, atOtherColor, item, index));//处理标签tag
                            contentString = contentString.replace(atNickName, "");
                        } else {//别人发的消息
                            // Another user's reply: the tag is shown in green followed by a space,
                            // and every "@name" is removed from the raw content; here "&nbsp;" is
                            // not replaced.
                            String rawContent = item.getContent();
                            String linkNickName = item.getLinkNickName();
                            String linkUserId = item.getLinkUserId();
                            if (linkUserId != null && !linkUserId.isEmpty()) {
                                msgBuilder.append(tintNickName("@" + linkNickName, atSelfColor, item, index));//处理标签tag
                                msgBuilder.append(" ");
                                contentString = rawContent.replace("@" + linkNickName, "");
                            } else {
                                contentString = item.getContent();
                            }
                        }
                        contentColor = getContentColor(item);
                        content = tintContent(contentString, contentColor, item, index);
                    } else {
                        contentColor = getContentColor(item);
                        content = tintContent(item.getContent(), contentColor, item, index);
                    }
                }
            }
        }
        msgBuilder.append(content);
        msgBuilder.append(half_space);
    }

    /**
     * An empty color or the default "#32343a" gives orange for noble or wealth users and otherwise
     * the default; any other value is parsed, and a malformed one falls back to the default. Night
     * mode then forces translucent white, and a positive noble level forces orange over
     * everything. For example, "#00ff00" in night mode without a noble level gives 0xe6ffffff.
     */
    private int getContentColor(final ChatMsgBody item) {
        int contentColor;
        String tag = item.getContentColor();
        if (TextUtils.isEmpty(tag) || "#32343a".equalsIgnoreCase(tag) || "#ff32343a".equalsIgnoreCase(tag)) {
            if (isNobleUser(item) || isWealthUser(item)) {
                contentColor = 0xfff54e11;
            } else {
                contentColor = default_color;
            }
        } else {
            contentColor = default_color;
            try {
                contentColor = Color.parseColor(tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (SkinManager.getInstance().isNightMode()) {
            contentColor = 0xe6ffffff;
        }
        int nobleLevel = NumberUtils.parseInt(item.getNobleLevel());
        if (nobleLevel > 0) return 0xfff54e11;
        return contentColor;
    }

    /**
     * Noble only when the level string is non-empty and NobleResources maps its parsed value to a
     * non-zero resource id.
     */
    private boolean isNobleUser(ChatMsgBody item) {
        if (item == null || TextUtils.isEmpty(item.getNobleLevel())) {
            return false;
        }
        return NobleResources.getIconRes(NumberUtils.parseInt(item.getNobleLevel())) != 0;
    }

    /**
     * Any non-empty wealth image URL counts, whether or not the image has been loaded.
     */
    private boolean isWealthUser(ChatMsgBody item) {
        if (item == null) {
            return false;
        }
        return !TextUtils.isEmpty(item.getWealthImgUrl());
    }

    /**
     * Icons come in a fixed order. The anchor gets the lucky-package, anchor identity (3),
     * broadcast and anchor-level icons; other users get the lucky-package, their own identity,
     * broadcast, noble and wealth icons. An icon whose drawable is missing contributes an empty
     * builder, so it simply does not appear.
     */
    private void msgPrefix(final SpannableStringBuilder msgBuilder, final ChatMsgBody item, final int index) {
        SpannableStringBuilder strBuilder = new SpannableStringBuilder();
        if (isAnchor(anchorUserId, item.getUserId())) {//主播
            Drawable anchorLevelDrawable = imageLoader.getCachedDrawable(anchorLevelUrl);
            strBuilder.append(createLuckyPackageImageSpan(item.getMsgType()))//发红包图标
                    .append(createIdentityImageSPan(3))//身份标识，直播间的
                    .append(createBroadcastImageSpan(item.getMsgType()))//广播图标
                    .append(createAnchorLevelImageSpan(anchorLevelDrawable));//主播等级图标
        } else {
            Drawable wealthDrawable = imageLoader.getCachedDrawable(item.getWealthImgUrl());
            strBuilder.append(createLuckyPackageImageSpan(item.getMsgType()))//发红包图标
                    .append(createIdentityImageSPan(NumberUtils.parseInt(item.getIdentity())))//身份标识，直播间的
                    .append(createBroadcastImageSpan(item.getMsgType()))//广播图标
                    .append(createNobleImageSpan(item, index))//贵族等级图标
                    .append(createWealthImageSpan(wealthDrawable));//财富等级
        }
        msgBuilder.append(strBuilder);//最终构造
    }

    /**
     * 主播等级图标
     */
    private SpannableStringBuilder createAnchorLevelImageSpan(final Drawable anchorLevelDrawable) {
        SpannableStringBuilder anchorLevelBuilder = new SpannableStringBuilder();// 富文本
        if (anchorLevelDrawable != null) {
            anchorLevelDrawable.setBounds(0, 0, (int) (dp_24 * 1.5f), dp_24);
            anchorLevelBuilder.append(SpanUtils.createImageSpan(space, anchorLevelDrawable));
            anchorLevelBuilder.append(half_space);
        }
        return anchorLevelBuilder;
    }

    /**
     * Only codes 1, 2 and 3 map to a tag drawable; any other value, including a parsed identity
     * that matches none, gives an empty builder. Tags are drawn twice as wide as dp_16 is tall.
     */
    private SpannableStringBuilder createIdentityImageSPan(final int identify) {
        SpannableStringBuilder strBuilder = new SpannableStringBuilder();// 富文本
        int resId = -1;
        if (identify == 2) {//超管标识
            resId = R.drawable.ic_tag_chaoguan;
        } else if (identify == 3) {//主播标识
            resId = R.drawable.ic_tag_zhubo;
        } else if (identify == 1) {//房管标识
            resId = R.drawable.ic_tag_fangguan;
        }
        if (resId != -1) {
            Drawable identifyDrawable = context.getResources().getDrawable(resId);
            if (identifyDrawable != null) {
                identifyDrawable.setBounds(0, 0, (int) (dp_16 * 2.0f), dp_16);
                strBuilder.append(SpanUtils.createImageSpan(space, identifyDrawable));
                strBuilder.append(half_space);
            }
        }
        return strBuilder;
    }

    /**
     * Only type 15 gets the broadcast icon, sized dp_51 by dp_22.
     */
    private SpannableStringBuilder createBroadcastImageSpan(int msgType) {
        SpannableStringBuilder strBuilder = new SpannableStringBuilder();// 富文本
        if (msgType == 15) {//广播图标
            Drawable broadcastDrawable = mContext.getResources().getDrawable(R.drawable.ic_chat_broadcast);
            if (broadcastDrawable != null) {
                broadcastDrawable.setBounds(0, 0, dp_51, dp_22);
                strBuilder.append(SpanUtils.createImageSpan(space, broadcastDrawable));//广播
                strBuilder.append(half_space);
            }
        }
        return strBuilder;
    }

    /**
     * A level of zero or below, or a missing icon, gives an empty builder. Tapping the icon
     * reports click type 1. The half space is appended after setSpan, and with
     * SPAN_EXCLUSIVE_EXCLUSIVE it stays outside the tappable range.
     */
    private SpannableStringBuilder createNobleImageSpan(final ChatMsgBody item, final int index) {
        SpannableStringBuilder strBuilder = new SpannableStringBuilder();// 富文本
        int level = NumberUtils.parseInt(item.getNobleLevel());
        if (level <= 0) return strBuilder;
        //贵族等级
        Drawable nobleDrawable = ResourceUtils.getDrawable(NobleResources.getIconRes(level));
        if (nobleDrawable != null) { // 设置大小
            nobleDrawable.setBounds(0, 0, dp_22, dp_22);
            strBuilder.append(SpanUtils.createImageSpan(space, nobleDrawable));
            strBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (chatClickListener != null) {
                        chatClickListener.onChatClick(item, 1, index);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (ds != null) {
                        ds.setColor(Color.TRANSPARENT);//设置字体的颜色
                        ds.setUnderlineText(false);//去除下划线
                    }
                }
            }, 0, strBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            strBuilder.append(half_space);
        }
        return strBuilder;
    }

    /**
     * Only types 17 and 18 get this 20dp square icon.
     */
    private SpannableStringBuilder createLuckyPackageImageSpan(final int msgType) {
        SpannableStringBuilder strBuilder = new SpannableStringBuilder();// 富文本
        if (msgType == 17 || msgType == 18) {//发红包图标
            Drawable luckyPackageDrawable = mContext.getResources().getDrawable(R.drawable.ic_lucky_pkg_new2);
            if (luckyPackageDrawable != null) {
                luckyPackageDrawable.setBounds(0, 0, (int) ResourceUtils.getDimension(R.dimen.dp_20), (int) ResourceUtils.getDimension(R.dimen.dp_20));
                strBuilder.append(SpanUtils.createImageSpan(space, luckyPackageDrawable));
                strBuilder.append(half_space);
            }
        }
        return strBuilder;
    }

    /**
     * 财富等级图标
     */
    private SpannableStringBuilder createWealthImageSpan(final Drawable wealthDrawable) {
        SpannableStringBuilder wealthBuilder = new SpannableStringBuilder();// 富文本
        if (wealthDrawable != null) {
            wealthDrawable.setBounds(0, 0, (int) (dp_22 * 2.25f), dp_24);
            wealthBuilder.append(SpanUtils.createImageSpan(space, wealthDrawable));
            wealthBuilder.append(half_space);
        }
        return wealthBuilder;
    }

    /**
     * 彩色弹幕的气泡图标，放在文字后面
     */
    private SpannableStringBuilder createBubbleImageSpan(final Drawable bubbleDrawable) {
        SpannableStringBuilder bubbleBuilder = new SpannableStringBuilder();// 富文本
        if (bubbleDrawable != null) {
            bubbleDrawable.setBounds(0, 0, dp_16, dp_16);
            bubbleBuilder.append(half_space);
            bubbleBuilder.append(SpanUtils.createImageSpan(space, bubbleDrawable));
        }
        return bubbleBuilder;
    }

    /**
     * Builds the type 13 line: the wealth icon if cached, then fixed text with the nickname in
     * blue and the level in orange, so level 5 shows "5级". It has no ClickableSpan, so taps do
     * nothing.
     */
    private SpannableStringBuilder createWealthLevelChangeBuilder(final ChatMsgBody item, final Drawable wealthDrawable) {
        SpannableStringBuilder finalBuilder = new SpannableStringBuilder();// 富文本
        SpannableStringBuilder wealthBuilder = createWealthImageSpan(wealthDrawable);//财富等级图片
        finalBuilder.append(wealthBuilder);
        finalBuilder.append("恭喜");
        finalBuilder.append(SpanUtils.colorText(item.getNickName(), 0xff5383ff));
        finalBuilder.append("财富等级晋升到");
        finalBuilder.append(SpanUtils.colorText(item.getWealthLevel() + "级", 0xfffe9100));
        return finalBuilder;
    }

    /**
     * Wraps the normalized text in one ClickableSpan covering all of it that reports clickType;
     * empty text gets no span. updateDrawState does not call super, so only these lines set the
     * color and underline. Click codes across the adapter are 0 nickname, 1 noble icon, 2 failure
     * icon, 3 content and 4 link.
     */
    private SpannableString tintColorWithClickSpan(final String userName, final int colorId, final ChatMsgBody item, final int index, final int clickType) {
        SpannableString msp = new SpannableString(ChannelCodec.normalize(userName));
        if (msp.length() > 0) {
            msp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (chatClickListener != null) {
                        chatClickListener.onChatClick(item, clickType, index);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (ds != null) {
                        ds.setColor(colorId);//设置字体的颜色
                        ds.setUnderlineText(false);//去除下划线
                    }
                }
            }, 0, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return msp;
    }

    private SpannableString tintNickName(final String userName, final int colorId, final ChatMsgBody item, final int index) {
        return tintColorWithClickSpan(userName, colorId, item, index, 0);
    }

    private SpannableString tintContent(final String userName, final int colorId, final ChatMsgBody item, final int index) {
        return tintColorWithClickSpan(userName, colorId, item, index, 3);
    }

    /**
     * Same as tintColorWithClickSpan except the text is underlined.
     */
    private SpannableString tintLinkClickSpan(final String userName, final int colorId, final ChatMsgBody item, final int index, final int clickType) {
        SpannableString msp = new SpannableString(ChannelCodec.normalize(userName));
        if (msp.length() > 0) {
            msp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (chatClickListener != null) {
                        chatClickListener.onChatClick(item, clickType, index);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (ds != null) {
                        ds.setColor(colorId);//设置字体的颜色
                        ds.setUnderlineText(true);//显示下划线
                    }
                }
            }, 0, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return msp;
    }


    private SpannableString tintLink(final String userName, final int colorId, final ChatMsgBody item, final int index) {
        return tintLinkClickSpan(userName, colorId, item, index, 4);
    }

    /**
     * The field is read at tap time, so a listener set later also covers rows already bound; with
     * null, taps are ignored.
     */
    public void setChatClickListener(OnLiveChatClickListener chatClickListener) {
        this.chatClickListener = chatClickListener;
    }

    /**
     * With null, long presses return false and are not consumed.
     */
    public void setLongClickListener(OnChatLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

}
