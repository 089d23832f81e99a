/*
 * Shows a static page of live-comment rules: an intro paragraph, eight numbered rules, and a
 * closing paragraph, all placed in one text view. initView assigns the title bar and text view
 * fields, and bindEvent and initData both use them, so they depend on initView having run first.
 * bindEvent makes title-bar actions 1 and 2 close the page. initData builds the text, with only
 * the numbered rules bold and tinted.
 */
package com.galvarel.app.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.R;
import com.galvarel.app.user.R;

import unnamed.ColorResolver;

public class DqLiveRuleActivity extends SystemBarActivity {

    private CommonTitleBar commonTitleBar;
    private TextView tvRule;

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // Actions 1 and 2 both close the page; every other action value is ignored.
                switch (action) {
                    case 2:
                    case 1:
                        finish();
                        break;
                    default:
                        break;
                }

            }
        });

    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_live_rule_layout;
    }

    @Override
    protected void initData() {
        // Pieces are appended in reading order: plain intro, eight styled rules, then a plain
        // closing paragraph.
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
        String content="    为维护良好的弹幕氛围，让观众有更好的观看体验，我们将对弹幕内容作出如下规定，" +
                " 望大家严格遵守，共创和谐文明的直播氛围。\n";
        spannableStringBuilder.append(content);
        // The intro and each rule end with a newline, and each rule also starts with one, so a
        // blank line separates consecutive items.
        spannableStringBuilder.append(getSpannableString("\n1、严禁发送广告类弹幕；\n"));
        spannableStringBuilder.append(getSpannableString("\n2、严禁发送涉政、反动言论类弹幕；\n"));
        spannableStringBuilder.append(getSpannableString("\n3、严禁发送引战、人身攻击、嘲讽特定人群或者地域歧视类弹幕；\n"));
        spannableStringBuilder.append(getSpannableString("\n4、严禁利用特殊文字、符号等恶意刷屏；\n"));
        spannableStringBuilder.append(getSpannableString("\n5、严禁发送恶意抹黑平台及宣传其他平台或主播类弹幕；\n"));
        spannableStringBuilder.append(getSpannableString("\n6、严禁假冒蓝鲸赛事官方工作人员发送弹幕；\n"));
        spannableStringBuilder.append(getSpannableString("\n7、严禁宣传淫秽色情及其他违反相关法律法规规定内容的弹幕；\n"));
        spannableStringBuilder.append(getSpannableString("\n8、严禁通过弹幕传播国家、网站及重要人物的不实信息和新闻。\n"));
        spannableStringBuilder.append(
                "\n对于违反上诉规定的弹幕内容，管理员将根据情节严重对账号进行封禁处理，望大家相互监督，积极举报，共同建立一个纯净文明的直播平台。");
        tvRule.setText(spannableStringBuilder);
    }

    /**
     * Wraps msg in a bold span and a colour span that both cover the whole string. With
     * SPAN_EXCLUSIVE_EXCLUSIVE, text appended next to the rule in the builder does not inherit its
     * styling, which keeps the closing paragraph plain. The colour is looked up through
     * ColorResolver with this activity on every call.
     */
    private SpannableString getSpannableString(String msg) {
        SpannableString spannableString = new SpannableString(msg);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(boldSpan, 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan color = new ForegroundColorSpan(ColorResolver.getColor(this,R.color.skin_2C2A29_E5FFFFFF));
        spannableString.setSpan(color, 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;

    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        tvRule=findViewById(R.id.tv_rule_content);

    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Starts the page with a bare intent and passes no extras, because the content is fixed.
     */
    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, DqLiveRuleActivity.class));
    }
}
