/*
 * Renders live-chat messages into one TextView per RecyclerView row, building the text from inline
 * icon image spans, tinted clickable nickname and content spans, and an optional failure icon.
 * convert styles message type -1 as a red system tip; for every other type it sets the row
 * background with setItemViewBgColor and the text with setItemViewContent, which appends prefix
 * icons, then nickname and content, then suffix in that order. Icons come from the ImageLoader
 * cache: loadImage requests the ones not yet cached and keeps a cancel handle in the TextView tag,
 * and rxMainListener rebuilds the row text once they arrive. Taps go to chatClickListener with a
 * type code (0 nickname, 1 noble icon, 2 failure icon, 3 content, 4 link), and long presses go to
 * longClickListener.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.galvarel.app.score.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Disposable;
import unnamed.ImageLoader;
import unnamed.LinkMovementUtils;
import unnamed.MainThreadCallback;
import unnamed.NobleUtils;
import unnamed.NumberUtils;
import unnamed.OnChatLongClickListener;
import unnamed.OnLiveChatClickListener;
import unnamed.ResourceUtils;
import unnamed.SpanUtils;
import unnamed.UserManager;
import unnamed.ChannelCodec;

/**
 * Adapter over ChatMsgBody rows; the anchor id and anchor level URL given at construction decide
 * which senders get the anchor tag and anchor level icon instead of the noble and wealth icons.
 */
public class LiveChatAdapterMatch extends BaseQuickAdapter<ChatMsgBody, BaseViewHolder> {

    /**
     * Plain ASCII space, appended after most icons and at the end of the content so that
     * neighbouring pieces do not touch.
     */
    private static String half_space = " ";
    /**
     * Full-width space passed as the underlying text of every SpanUtils.image icon.
     */
    private static String space = "　";
    /**
     * Opaque near-black used for plain content and as the fallback when no other content color
     * applies.
     */
    private static int default_color = 0xff111111;
    private Context context;
    private ImageLoader imageLoader;
    /**
     * Never null after construction (null becomes ""), so the TextUtils and equals checks below
     * need no null guard.
     */
    private String anchorUserId;
    private String anchorLevelUrl;
    private OnChatLongClickListener longClickListener;
    private OnLiveChatClickListener chatClickListener;
    /**
     * Pixel sizes read once in the constructor; the int cast truncates the float dimension.
     */
    private int dp_22, dp_24, dp_16, dp_51;

    public LiveChatAdapterMatch(Context context, String anchorUserId, String anchorLevelUrl) {
        super(R.layout.item_live_chat, new ArrayList<ChatMsgBody>());
        this.context = context;
        imageLoader = new ImageLoader(context);
        // The parameters are normalized to "" before they are stored in the fields of the same
        // name.
        anchorLevelUrl = anchorLevelUrl == null ? "" : anchorLevelUrl;
        anchorUserId = anchorUserId == null ? "" : anchorUserId;
        this.anchorUserId = anchorUserId;
        this.anchorLevelUrl = anchorLevelUrl;
        // getDimension returns a pixel value for the current density, so these sizes differ
        // between devices.
        dp_22 = (int) (context.getResources().getDimension(R.dimen.dp_22));
        dp_24 = (int) (context.getResources().getDimension(R.dimen.dp_24));
        dp_16 = (int) (context.getResources().getDimension(R.dimen.dp_16));
        dp_51 = (int) (context.getResources().getDimension(R.dimen.dp_51));
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ChatMsgBody item, final int position) {
        // Views are recycled, so every branch below resets the state it uses: listener,
        // background, minimum height, margin and padding.
        ViewGroup container = helper.getView(R.id.container);
        final TextView textView = helper.getView(R.id.userMsgContent);
        // Runs first so that a pending icon load started for the item this recycled view showed
        // before is cancelled before the new text is set.
        loadImage(textView, item, position);
        // A movement method is needed for the ClickableSpans in the text to receive taps.
        textView.setMovementMethod(LinkMovementUtils.getMovementMethod());
//        0.提示系统文本
        if (item.getMsgType() == -1) {
            // Clears a long-click listener left over from a recycled row that showed a normal
            // message.
            textView.setOnLongClickListener(null);
            container.setBackgroundColor(0xfff8faff);
            textView.setText(SpanUtils.color(item.getContent(), 0xfff26161));
            container.setMinimumHeight((int) ResourceUtils.getDimension(R.dimen.dp_33));
            setMargin(container, (int) ResourceUtils.getDimension(R.dimen.dp_2));

            // Posted so that it runs after layout; getLineCount reflects the wrapped text only
            // once the view has been laid out.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    //如果行数大于1，则需要有间距
                    if (textView.getLineCount() > 1) {
                        // Wrapped text gets dp_6 top and dp_8 bottom padding; a single line gets
                        // none, leaving the minimum height to center it.
                        textView.setPadding(textView.getPaddingLeft(), (int) ResourceUtils.getDimension(R.dimen.dp_6), textView.getPaddingRight(), (int) ResourceUtils.getDimension(R.dimen.dp_8));
                    } else {
                        textView.setPadding(textView.getPaddingLeft(), 0, textView.getPaddingRight(), 0);
                    }
                }
            });
        } else {

            // Background is set before the content because setItemViewBgColor also fixes the
            // minimum height and margins that the text is laid out in.
            setItemViewBgColor(container, item);
            setItemViewContent(textView, item, position);

            // Returns true only when a listener handled the press, so without one the default
            // long-press handling still runs; type code 0 is always passed.
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onChatLongClick(item, 0, position);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 财富等级change 类型
     *
     * @param body
     * @return
     */
    private SpannableStringBuilder createWealthLevelChangeBuilder(ChatMsgBody body, Drawable wealthDrawable) {

        // Builds the type 13 text: wealth icon (skipped when the drawable is null), a fixed
        // phrase, the nickname in blue, a second fixed phrase and the level with its unit in
        // orange. None of these pieces is clickable.
        SpannableStringBuilder ssb = new SpannableStringBuilder();

//        财富等级图标
        ssb.append(createWealthImageSpan(wealthDrawable));

        ssb.append("恭喜");
        ssb.append(SpanUtils.color(body.getNickName(), 0xFF5383FF));

        ssb.append("财富等级晋升到");
        ssb.append(SpanUtils.color(body.getWealthLevel() + "级", 0xFFFE9100));

        return ssb;
    }

    /**
     * Called from convert and again from rxMainListener after icons finish loading; the second
     * call finds the drawables in the cache and so adds icons that were skipped the first time.
     */
    private void setItemViewContent(final TextView textView, final ChatMsgBody item, final int position) {

        // Type 13 uses its own builder and skips the prefix, suffix and padding adjustment.
        if (13 == item.getMsgType()) {
            textView.setText(createWealthLevelChangeBuilder(item, imageLoader.getCachedDrawable(item.getWealthImgUrl())));
        } else {
            SpannableStringBuilder span = new SpannableStringBuilder();

            // Order matters: msgSuffix takes the current length of span as the start of the
            // failure icon's click range, so it must run last.
            msgPrefix(span, item, position);

            msgContent(span, item, position);

            msgSuffix(span, item, position);

            textView.setText(span);
            textView.post(new Runnable() {
                @Override
                public void run() {
                    //如果行数大于1，则需要有间距
                    if (textView.getLineCount() > 1) {
                        textView.setPadding(textView.getPaddingLeft(), (int) ResourceUtils.getDimension(R.dimen.dp_6), textView.getPaddingRight(), (int) ResourceUtils.getDimension(R.dimen.dp_8));
                    } else {
                        textView.setPadding(textView.getPaddingLeft(), 0, textView.getPaddingRight(), 0);
                    }
                }
            });
        }
    }

    /**
     * 是否主播信息
     *
     * @param anchorUserId
     * @param userId
     * @return
     */
    private boolean isAnchor(String anchorUserId, String userId) {
        // An empty anchor id never matches, so with no anchor given no sender is treated as the
        // anchor.
        return TextUtils.isEmpty(anchorUserId) ? false : anchorUserId.equals(userId);
    }

    /**
     * 纯文本content
     *
     * @param span
     * @param item
     * @param position
     */
    private void msgContent(SpannableStringBuilder span, final ChatMsgBody item, final int position) {

        // 昵称：内容
        span.append(tintNickName(item.getNickName() + ":", 0xff4171e3, item, position));
        // Two plain spaces separate the clickable nickname from the clickable content.
        span.append("  ");
        // Plain text (type 1) is orange for senders with a noble level or a wealth icon URL,
        // otherwise default_color; getContentColor is not consulted here.
        if (1 == item.getMsgType()) {
            if (isNobleUser(item) || isWealthUser(item)) {
                span.append(tintContent(item.getContent(), 0xFFF54E11, item, position));
            } else {
                span.append(tintContent(item.getContent(), default_color, item, position));
            }
        } else if (4 == item.getMsgType() || 9 == item.getMsgType() || 8 == item.getMsgType()) {
            // Types 4, 8 and 9 show a fixed phrase, then the content and count in orange; content
            // "Rose" with count 3 gives "Rose x3".
            span.append(tintContent("送给主播 ", default_color, item, position));
            span.append(tintContent(item.getContent() + " x" + item.getCount(), 0xFFFE9100, item, position));
        } else if (10 == item.getMsgType()) {
            // Type 10 shows the mount name between two fixed phrases in teal.
            span.append(tintContent("骑着 " + item.getMountName() + " 驾临", 0xFF3CBCCC, item, position));
        } else if (15 == item.getMsgType()) {
            span.append(tintContent(item.getContent(), 0xFF3E2CBD, item, position));
        } else if (14 == item.getMsgType()) {
            // Type 14 shows the multiple inside a fixed phrase, then the count of the second
            // quantity in gold.
            span.append(tintContent("通过赠送返奖礼物，获得" + item.getMultiple() + "倍返奖", default_color, item, position));
            span.append(tintContent(item.getQzNum() + "球钻", 0xffd8ad66, item, position));
        } else if (item.getMsgType() == 17 || item.getMsgType() == 18) {
            // Types 17 and 18 also get the lucky package icon in msgPrefix.
            span.append(tintContent(item.getContent(), 0xffd8ad66, item, position));
        } else if (item.getMsgType() == 11) {
            // Type 11 shows the content and then the bubble icon, which is only appended once its
            // drawable is cached.
            span.append(tintContent(item.getContent(), default_color, item, position));
//            颜色弹幕水滴图标
            span.append(createBubbleImageSpan(imageLoader.getCachedDrawable(item.getColorBarrageLogoUrl())));
        }
        //连接直播间消息
        else if(item.getMsgType() == 0){
            // When the sender's nickname equals the current user's, "&nbsp;" becomes a space and
            // "@linkNickName" is shown in blue. Otherwise it is shown in green with a trailing
            // space and no "&nbsp;" handling. In both cases every copy of "@linkNickName" is
            // removed from the content, e.g. "@Bob hi" with link nickname "Bob" yields "@Bob" plus
            // " hi".
            String showContent = "";
            // Without a link user id the content is shown unchanged, colored by getContentColor.
            if (item.getLinkUserId() != null && !item.getLinkUserId().isEmpty()) {
                // Parsed once per bind: blue for the own-message case, green for the other case.
                int workColor = Color.parseColor("#4171e3");
                int aimColor = Color.parseColor("#3aa02c");
                // The current user may be null, in which case the else branch runs even for the
                // user's own messages.
                if(UserManager.getCurrentUser() != null && UserManager.getCurrentUser().getNickName().equals(item.getNickName())){
                    String nickname = "@" + item.getLinkNickName();
                    showContent = item.getContent().replaceAll("&nbsp;", " ");
                    span.append(tintNickName(nickname, workColor,item,position));
                    showContent = showContent.replace(nickname, "");
                }else{
                    showContent = item.getContent();
                    String linkNickName = item.getLinkNickName();
                    String linkUserId = item.getLinkUserId();
                    if(linkUserId != null && !linkUserId.isEmpty()){
                        span.append(tintNickName("@" + linkNickName, aimColor, item, position));
                        span.append(" ");
                        showContent = showContent.replace("@" + linkNickName, "");
                    }
                }
                span.append(tintContent(showContent, getContentColor(item), item, position));
            }else{
                showContent = item.getContent();
                span.append(tintContent(showContent, getContentColor(item), item, position));
            }
        } else {
            // Every type not handled above takes its color from getContentColor.
            int contentColor = getContentColor(item);

            // isLink "1" means the content is split into preLink, a link and sufLink. With no link
            // value the link text is the content without its first two and last two characters,
            // e.g. "[[abc]]" becomes "abc".
            if ("1".equals(item.getIsLink())) {// 处理消息中有链接的情况  pre：前缀   suf：后缀
                span.append(tintContent(item.getPreLink(), contentColor, item, position));
                span.append(tintLink(TextUtils.isEmpty(item.getLink()) ? item.getContent()
                        .substring(2, item.getContent().length() - 2) : item.getLink(), 0xff4171e3, item, position));
                span.append(tintContent(item.getSufLink(), contentColor, item, position));
            } else {
                span.append(tintContent(item.getContent(), contentColor, item, position));
            }

        }
        // Every message body ends with one plain space, whatever its type.
        span.append(half_space);
    }

    /**
     * 获取内容颜色
     *
     * @param item
     * @return
     */
    private int getContentColor(final ChatMsgBody item) {
        // Starts from default_color; a color in the message wins unless it is empty or one of the
        // two spellings of #32343a.
        int contentColor = default_color;
        String content_color = item.getContentColor();
        //直播间颜色#ff32343a的为默认颜色，要处理一下
        if (!TextUtils.isEmpty(content_color) && !"#32343a".equalsIgnoreCase(content_color) && !"#ff32343a".equalsIgnoreCase(content_color)) {
            try {
                // On a parse failure the color stays default_color, not the noble or wealth
                // orange.
                contentColor = Color.parseColor(content_color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isNobleUser(item) || isWealthUser(item)) {
            contentColor = 0xfff54e11;
        }
        return contentColor;
    }

    /**
     * 颜色绑定超链接
     *
     * @param content
     * @param color
     * @param item
     * @param position
     */
    private SpannableString tintColorWithClickSpan(String content, int color, final ChatMsgBody item, final int position, final int type) {
        // Wraps the formatted text in one ClickableSpan over its whole length, which reports the
        // given type code and position; an empty result is returned without a span.
        SpannableString sp = new SpannableString(ChannelCodec.format(content));
        if (sp.length() > 0) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (chatClickListener != null) {
                        chatClickListener.onLiveChatClick(item, type, position);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (ds != null) {
                        // Sets the paint color in updateDrawState so the chosen tint replaces the
                        // default link color, without an underline.
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }
            };
            sp.setSpan(clickableSpan, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }


    /**
     * Nickname taps report type 0.
     */
    private SpannableString tintNickName(String content, int color, final ChatMsgBody item, final int position) {
        return tintColorWithClickSpan(content, color, item, position, 0);
    }

    /**
     * Content taps report type 3.
     */
    private SpannableString tintContent(String content, int color, final ChatMsgBody item, final int position) {
        return tintColorWithClickSpan(content, color, item, position, 3);
    }


    /**
     * Link taps report type 4.
     */
    private SpannableString tintLink(String content, int color, final ChatMsgBody item, final int position) {
        return tintLinkClickSpan(content, color, item, position, 4);
    }

    /**
     * Same as tintColorWithClickSpan except that the text is drawn underlined.
     */
    private SpannableString tintLinkClickSpan(String content, int color, final ChatMsgBody item, final int position, final int type) {
        SpannableString sp = new SpannableString(ChannelCodec.format(content));
        if (sp.length() > 0) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (chatClickListener != null) {
                        chatClickListener.onLiveChatClick(item, type, position);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (ds != null) {
                        ds.setColor(color);
                        ds.setUnderlineText(true);
                    }
                }
            };
            sp.setSpan(clickableSpan, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    /**
     * Appends the prefix icons in a fixed order: lucky package, identity tag, broadcast tag, noble
     * icon, then anchor level or wealth icon. Each helper returns an empty builder when its icon
     * does not apply.
     */
    private void msgPrefix(SpannableStringBuilder span, final ChatMsgBody item, final int position) {

        //        0.红包角标
        span.append(createLuckyPackageImageSpan(item.getMsgType()));

        //        1.身份标签图标   2:超管，3：主播 1：房管
        if (isAnchor(anchorUserId, item.getUserId())) {
            // The anchor always gets identity 3, whatever the message's identity field says.
            span.append(createIdentityImageSPan(3));
        } else {
            // Identity codes 1, 2 and 3 have tags; any other parsed value adds nothing.
            span.append(createIdentityImageSPan(NumberUtils.parseInt(item.getIdentity())));
        }

//        1.2广播标签
        span.append(createBroadcastImageSpan(item.getMsgType()));

//        2.贵族等级图标
        if (!isAnchor(anchorUserId, item.getUserId())) {
            // The anchor never shows a noble icon.
            span.append(createNobleImageSpan(item, position));
        }

//        3.主播等级或财富等级图标
        if (isAnchor(anchorUserId, item.getUserId())){
            // getCachedDrawable gives null until loadImage has fetched the image, so the icon is
            // missing on the first bind and added when the row is rebuilt.
            span.append(createAnchorLevelImageSpan(imageLoader.getCachedDrawable(anchorLevelUrl)));
        }else{
            span.append(createWealthImageSpan(imageLoader.getCachedDrawable(item.getWealthImgUrl())));
        }
    }

    /**
     * Only status 2 gets a suffix: a failure icon that reports type 2 when tapped.
     */
    private void msgSuffix(SpannableStringBuilder span, final ChatMsgBody msgBody, final int position) {
//        4.失败标识
        if (msgBody.getStatus() == 2) {
            // The start offset is taken before appending so the click span covers exactly the
            // appended space and icon.
            int start = span.length();
            span.append(createMsgFailImageSpan());
            // Nothing is appended when the error drawable is missing; the check prevents a span
            // over an empty range.
            if (span.length() > start) {

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (chatClickListener != null) {
                            chatClickListener.onLiveChatClick(msgBody, 2, position);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        if (ds != null) {
                            // Paint color 0 is fully transparent, so the placeholder characters
                            // under the icon do not show.
                            ds.setColor(0);
                            ds.setUnderlineText(false);
                        }
                    }
                };
                span.setSpan(clickableSpan, start, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * 消息失败重发标签
     *
     * @return
     */
    private SpannableStringBuilder createMsgFailImageSpan() {
        // Builds a plain space followed by the error icon at 16dp square, or an empty builder when
        // the drawable cannot be loaded.
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_chat_error);

        if (drawable != null) {
            drawable.setBounds(0, 0, dp_16, dp_16);
            ssb.append(half_space);
            ssb.append(SpanUtils.image(space, drawable));
        }

        return ssb;
    }

    /**
     * 水滴标签
     *
     * @param bubbleImgDrawable
     * @return
     */
    private SpannableStringBuilder createBubbleImageSpan(Drawable bubbleImgDrawable) {
        // Same layout as the failure icon: a plain space, then the 16dp square bubble icon; empty
        // when the drawable is not cached.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (bubbleImgDrawable != null) {
            bubbleImgDrawable.setBounds(0, 0, dp_16, dp_16);
            ssb.append(half_space);
            ssb.append(SpanUtils.image(space, bubbleImgDrawable));
        }

        return ssb;
    }

    /**
     * 特权标签
     *
     * @param identity
     * @return
     */
    private SpannableStringBuilder createIdentityImageSPan(int identity) {
        // Maps 2, 3 and 1 to their tag drawables and draws the tag twice as wide as high (32dp by
        // 16dp), followed by a plain space.
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        int tagDrawableResId = -1;
        if (identity == 2) {
            tagDrawableResId = R.drawable.ic_tag_chaoguan;
        } else if (identity == 3) {
            tagDrawableResId = R.drawable.ic_tag_zhubo;
        } else if (identity == 1) {
            tagDrawableResId = R.drawable.ic_tag_fangguan;
        }
        if (tagDrawableResId != -1) {
            Drawable Drawable = context.getResources().getDrawable(tagDrawableResId);

            if (Drawable != null) {
                Drawable.setBounds(0, 0, (int) (dp_16 * 2.0f), dp_16);
                ssb.append(SpanUtils.image(space, Drawable));
                ssb.append(half_space);
            }
        }
        return ssb;
    }

    /**
     * Types 17 and 18 get a 20dp square icon followed by a plain space; the drawable is read
     * through mContext.
     */
    private SpannableStringBuilder createLuckyPackageImageSpan(int msgType) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        if ((msgType == 17
                || msgType == 18)) {
            Drawable ImageDrawable = mContext.getResources().getDrawable(R.drawable.ic_lucky_pkg_new2);
            if (ImageDrawable != null) {
                ImageDrawable.setBounds(0, 0, (int) ResourceUtils.getDimension(R.dimen.dp_20), (int) ResourceUtils.getDimension(R.dimen.dp_20));
                ssb.append(SpanUtils.image(space, ImageDrawable));
                ssb.append(half_space);
            }
        }

        return ssb;
    }

    /**
     * 广播标签
     *
     * @param msgType
     * @return
     */
    private SpannableStringBuilder createBroadcastImageSpan(int msgType) {
        // Only type 15 gets this tag, drawn 51dp wide by 22dp high.
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        if (msgType == 15) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_chat_broadcast);
            if (drawable != null) {
                drawable.setBounds(0, 0, dp_51, dp_22);
                ssb.append(SpanUtils.image(space, drawable));
                ssb.append(half_space);
            }
        }

        return ssb;
    }

    /**
     * 贵族标签
     *
     * @param msgBody
     * @param position
     * @return
     */
    private SpannableStringBuilder createNobleImageSpan(final ChatMsgBody msgBody, final int position) {
        // A parsed noble level above 0 gets the drawable that NobleUtils returns for it, drawn
        // 22dp square and tappable with type code 1.
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        int nobleLevel = NumberUtils.parseInt(msgBody.getNobleLevel());

        if (nobleLevel > 0) {
            int nobleDrawableResId = NobleUtils.getNobleDrawableRes(nobleLevel);
            Drawable drawable = ResourceUtils.getDrawable(nobleDrawableResId);
            if (drawable != null) {

                drawable.setBounds(0, 0, dp_22, dp_22);
                ssb.append(SpanUtils.image(space, drawable));

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (chatClickListener != null) {
                            chatClickListener.onLiveChatClick(msgBody, 1, position);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        if (ds != null) {
                            ds.setColor(0);
                            ds.setUnderlineText(false);
                        }
                    }
                };
                // The span is set before the trailing space is appended, so only the icon itself
                // is tappable.
                ssb.setSpan(clickableSpan, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ssb.append(half_space);
            }
        }
        return ssb;
    }


    /**
     * 主播等级
     *
     * @param anchorLevelDrawable
     * @return
     */
    private SpannableStringBuilder createAnchorLevelImageSpan(Drawable anchorLevelDrawable) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        if (anchorLevelDrawable != null) {
            // Width is 1.5 times the height; if dp_24 is 48 px the icon is 72 by 48 px.
            anchorLevelDrawable.setBounds(0, 0, (int) (dp_24 * 1.5f), dp_24);
            ssb.append(SpanUtils.image(space, anchorLevelDrawable));
            ssb.append(half_space);
        }

        return ssb;
    }

    /**
     * 财富等级
     *
     * @param wealthLevelDrawable
     */
    private SpannableStringBuilder createWealthImageSpan(Drawable wealthLevelDrawable) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        if (wealthLevelDrawable != null) {
            // Width is dp_22 times 2.25 and height is dp_24; if dp_22 is 44 px and dp_24 is 48 px
            // the icon is 99 by 48 px.
            wealthLevelDrawable.setBounds(0, 0, (int) (dp_22 * 2.25f), dp_24);
            ssb.append(SpanUtils.image(space, wealthLevelDrawable));
            ssb.append(half_space);
        }

        return ssb;
    }

    private boolean isNobleUser(ChatMsgBody item) {
        // True only when the level text is non-empty and NobleUtils maps its parsed value to a
        // non-zero resource.
        return item != null && !TextUtils.isEmpty(item.getNobleLevel()) && NobleUtils.getNobleDrawableRes(NumberUtils.parseInt(item.getNobleLevel())) != 0;
    }

    private boolean isWealthUser(ChatMsgBody item) {

        if (item == null) {
            return false;
        }

        // Any non-empty wealth icon URL counts, whether or not the image has been loaded.
        return !TextUtils.isEmpty(item.getWealthImgUrl());
    }

    private void setItemViewBgColor(ViewGroup container, ChatMsgBody item) {

        // Default background for messages that match none of the cases below.
        int bgColor = 0xFFFFF8F4;

        if (13 == item.getMsgType()) {
            bgColor = 0xFFF3F7FF;
        } else if (15 == item.getMsgType()) {
            bgColor = 0xFFE7E7FF;
        } else if (11 == item.getMsgType()) {
            // Type 11 uses the message's own bottom color; an empty or unparsable value gives 0,
            // which is fully transparent.
            String colorBarrageBotColor = item.getColorBarrageBotColor();
            if (!TextUtils.isEmpty(colorBarrageBotColor)) {
                try {
                    bgColor = Color.parseColor(colorBarrageBotColor);
                } catch (Exception e) {
                    e.printStackTrace();
                    bgColor = 0;
                }
            } else {
                bgColor = 0;
            }
        }
        //@当前用户的消息
        else if (!isNobleUser(item) && !isWealthUser(item) && UserManager.getCurrentUser() != null && UserManager.getCurrentUser().getNickName().equals(item.getLinkNickName())) {
            bgColor = 0xffe9fadd;

        }

        container.setBackgroundColor(bgColor);

        // A non-zero background gets a 33dp minimum height and 2dp margins; a transparent one gets
        // a compact 28dp row with no margins.
        if (bgColor != 0) {
            container.setMinimumHeight((int) ResourceUtils.getDimension(R.dimen.dp_33));
            setMargin(container, (int) ResourceUtils.getDimension(R.dimen.dp_2));
        } else {
            container.setMinimumHeight((int) ResourceUtils.getDimension(R.dimen.dp_28));
            setMargin(container, 0);
        }
    }

    private void setMargin(View view, int margin) {
        // Margins are only changed for RecyclerView.LayoutParams; setLayoutParams is called so the
        // new margins take effect.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams rlp = (RecyclerView.LayoutParams) lp;

            rlp.topMargin = margin;
            rlp.bottomMargin = margin;
            view.setLayoutParams(lp);
        }
    }

    /**
     * 加载异步图标
     *
     * @param textView
     * @param item
     * @param position
     */
    private void loadImage(TextView textView, ChatMsgBody item, int position) {
        // The tag holds the Disposable of the load started by the last bind; it is cancelled so a
        // late result does not rebuild this recycled view with the earlier item.
        Object tag = textView.getTag();
        if (tag != null && tag instanceof Disposable) {
            imageLoader.cancel((Disposable) tag);
        }
        // Cleared so a view whose new item needs no images keeps no handle from the earlier item.
        textView.setTag(null);

        List<ImageLoader.ImageRequest> imageRequests = new ArrayList<>();

        // Requests only images that apply to this item and are not cached yet; the two numbers in
        // each request are the sizes passed to the loader.
        if (isAnchor(anchorUserId, item.getUserId()) && !TextUtils.isEmpty(anchorLevelUrl) && imageLoader.getCachedDrawable(anchorLevelUrl) == null) {
            imageRequests.add(new ImageLoader.ImageRequest(anchorLevelUrl, 183, 108));
        }
        if (!TextUtils.isEmpty(item.getWealthImgUrl()) && imageLoader.getCachedDrawable(item.getWealthImgUrl()) == null) {
            imageRequests.add(new ImageLoader.ImageRequest(item.getWealthImgUrl(), 282, 108));
        }
        if (item.getMsgType() == 11 && !TextUtils.isEmpty(item.getColorBarrageLogoUrl()) && imageLoader.getCachedDrawable(item.getColorBarrageLogoUrl()) == null) {
            imageRequests.add(new ImageLoader.ImageRequest(item.getColorBarrageLogoUrl(), 108, 108));
        }

        // A load is started only when something is missing; its handle goes into the tag for
        // cancellation on the next bind.
        if (!imageRequests.isEmpty()) {
            ImageLoader.LoadTask loadTask = new ImageLoader.LoadTask(textView, item, position);
            textView.setTag(imageLoader.load(imageRequests, loadTask, rxMainListener));
        }
    }

    /**
     * Runs on the main thread when the requested images have loaded and rebuilds the text of the
     * view, message and position captured in the LoadTask.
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
     * Receives long presses on normal messages; when null a long press is not consumed.
     */
    public void setLongClickListener(OnChatLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Receives every span tap with its type code; when null taps do nothing.
     */
    public void setChatClickListener(OnLiveChatClickListener chatClickListener) {
        this.chatClickListener = chatClickListener;
    }
}
