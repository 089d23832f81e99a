/*
 * Binds rows of a follow list with nickname, fan count, follow state, a 38dp avatar and one count
 * chosen by showType. showType selects the article count when it is 4 and the notice count
 * otherwise. It starts at 0, so setShowType must be called before rows bind; rows already bound
 * keep their text until they are bound again. mathInteger shortens these counts into 万 and 亿
 * units.
 */
package com.galvarel.app.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.widget.FollowLayout;
import com.galvarel.app.user.R;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.AttentionItemData;
import unnamed.ImageLoader2;
import unnamed.NumberFormatUtils;
import unnamed.NumberUtils;
import unnamed.ResourceUtils;

public class AttentionNoneAdapter extends BaseQuickAdapter<AttentionItemData, BaseViewHolder> {

    private int showType;

    public AttentionNoneAdapter(@Nullable List<AttentionItemData> data) {
        super(R.layout.user_attention_item_none, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionItemData attentionDetail, int position) {
        helper.addOnClickListener(R.id.flow_none_attention);
        helper.setText(R.id.tv_name, attentionDetail.getNickname())

                .setText(R.id.tv_fans_number, ResourceUtils.getString(R.string.user_fans_num)+NumberFormatUtils.formatCount(NumberUtils.toLong(attentionDetail.getFansCount())));
        FollowLayout followLayout=((FollowLayout) helper.getView(R.id.flow_none_attention));
        followLayout.setTextTheme(1);
        followLayout.setSelected(attentionDetail.isFollowed());
        ImageLoader2.loadAvatarSized(mContext, attentionDetail.getAvatarUrl(), (ImageView) helper.getView(R.id.headerImage), (int)ResourceUtils.getDimension(R.dimen.dp_38), (int)ResourceUtils.getDimension(R.dimen.dp_38));
        //数值显示
        if (showType == 4) {
            helper.setText( R.id.tv_type_post, ResourceUtils.getString(R.string.user_wenzhang_num)+ mathInteger(attentionDetail.getArticleNum()));
        } else {
            helper.setText( R.id.tv_type_post, ResourceUtils.getString(R.string.user_notice_num)+ mathInteger(attentionDetail.getNoticeNum()));
        }

    }

    /**
     * Empty or null input gives "0". Values of 10,000 or more become one-decimal 万 units, and
     * values of 100,000,000 or more become 亿 units; smaller values come back unchanged. For
     * example, "123456" is 12.3456 and prints "12.3万", "250000000" prints "2.5亿", and "9999" stays
     * "9999". Text that is not a whole number, such as "1.5", fails parsing and is returned as
     * given.
     */
    private String mathInteger(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        try {
            long datas = Long.parseLong(number);
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            if (datas >= 100000000) {
                number = decimalFormat.format(datas / 100000000d) + "亿";
            } else if (datas >= 10000) {
                number = decimalFormat.format(datas / 10000d) + "万";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return number;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
