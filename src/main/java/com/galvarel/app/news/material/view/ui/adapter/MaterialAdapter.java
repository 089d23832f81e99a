/*
 * Binds each MaterialData into an item_material row: author avatar, name, win streak, weekly
 * record, title, time, play type, match list, author label, result icon or rate, and price with
 * pay-type icons. convert does all the work. It first calls the overridable setLayoutParams hook,
 * then fills the shared fields, then calls setLabel, setReturn and setBuyStatus in turn. Two
 * adapter-wide fields set from outside, type and isShowUserInfo, change what is bound in every
 * later convert. Neither setter refreshes the list, so callers must rebind rows themselves.
 */
package com.galvarel.app.news.material.view.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.material.widget.MaterialLabelView;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialConfigUtil;
import com.galvarel.app.news.material.model.entity.MaterialData;
import com.galvarel.app.news.material.view.widget.MaterialMatchView;

import java.math.BigDecimal;
import java.util.LinkedList;

import unnamed.DensityUtils;
import unnamed.DateUtils;
import unnamed.ResourceUtils;
import unnamed.ImageLoader2;
import unnamed.NumberUtils;
import unnamed.LabelInfo;
import unnamed.ColorResolver;
import unnamed.LabelFactory;

/**
 * @title 资料适配器
 */
public class MaterialAdapter extends BaseQuickAdapter<MaterialData, BaseViewHolder> {
    /**
     * Values for type. setReturn shows the weekly return rate only for TYPE_RETURN_RATE; any other
     * value, including TYPE_WIN_RATE, shows the weekly win rate.
     */
    public static final int TYPE_WIN_RATE = 0;//获胜率
    public static final int TYPE_RETURN_RATE = 1;//回报率
    private boolean isRegister;
    protected int type = TYPE_WIN_RATE;
    private boolean isShowUserInfo = true;
    /**
     * Avatar size in pixels, read once when the adapter is built and used as both width and height
     * of the resized avatar load.
     */
    private int dp_42 = (int) ResourceUtils.getDimension(R.dimen.dp_42);

    public MaterialAdapter() {
        // Starts with an empty, mutable LinkedList that later data calls fill.
        super(R.layout.item_material, new LinkedList<>());
    }

    /**
     * Multiplies through BigDecimal built from each double's shortest decimal string, so 0.57 *
     * 100 gives exactly 57.0 rather than 56.99999999999999. The (int) casts in setReturn would
     * truncate that to 56.
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * Empty hook that convert calls before binding anything, so a subclass can adjust the row
     * layout per item and position.
     */
    protected void setLayoutParams(BaseViewHolder helper, MaterialData item, int position) {

    }

    /**
     * Platform label takes priority over level label, and the label view is hidden only when both
     * lookups return null. getAuthorVo() must not be null, as every bind method dereferences it.
     */
    private void setLabel(@NonNull BaseViewHolder holder, MaterialData item, int pos) {
        LabelInfo platformLabel = LabelFactory.getPlatformLabel(item.getAuthorVo().getPlatformLabel());
        LabelInfo levelLabel = LabelFactory.getLevelLabel(item.getAuthorVo().getLevelLabel());

        MaterialLabelView viewLabel = holder.getView(R.id.layout_label);
        if (platformLabel != null) {
            viewLabel.setVisibility(View.VISIBLE);
            viewLabel.setLabel(platformLabel);
        } else if (levelLabel != null) {
            viewLabel.setVisibility(View.VISIBLE);
            viewLabel.setLabel(levelLabel);
        } else {
            viewLabel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MaterialData item, int pos) {
        setLayoutParams(holder, item, pos);
        // The user-info block and its divider follow isShowUserInfo; the match view at the end
        // gets the opposite flag.
        holder.setGone(R.id.layout_user_info, isShowUserInfo);
        holder.setGone(R.id.line1, isShowUserInfo);

        int continuousRed = NumberUtils.toInt(item.getAuthorVo().getContinuousRed());

        ImageLoader2.loadImageResized(mContext, item.getAuthorVo().getHeadUrl(), holder.getView(R.id.iv_avatar), dp_42, dp_42);
        holder.setText(R.id.tv_name, item.getAuthorVo().getNickname());

        // The flag passed is continuousRed >= 1, so a streak of 0 passes false; the text is set
        // either way, e.g. 5 followed by the streak suffix.
        holder.setGone(R.id.tv_red_continuous, continuousRed >= 1);
        holder.setText(R.id.tv_red_continuous, continuousRed + ResourceUtils.getString(R.string.mtl_con_red));

        String center = ResourceUtils.getString(R.string.mtl_buy_dialog_z);
        // Weekly record text: week count, the separator string, then week wins, e.g. 10,
        // separator, 7.
        String content = NumberUtils.toInt(item.getAuthorVo().getWeekNum()) + center + NumberUtils.toInt(item.getAuthorVo().getWeekWinCount());
        holder.setText(R.id.tv_win_num, content);
        holder.setText(R.id.tv_content, item.getTitle());
        holder.setText(R.id.tv_match_time, DateUtils.formatTime(item.getCreatedDate()));

        int matchSize = item.getMatchList().size();

        String playName = "";
        // sportId must be non-null because equals is called on it. "2" picks the basketball
        // play-type names, and every other id uses the general table.
        if (item.getSportId().equals("2")) {
            playName = MaterialConfigUtil.getBasketballPlayTypeStr(item.getPlayType());
        } else {
            playName = MaterialConfigUtil.getPlayTypeStr(item.getPlayType());
        }
        holder.setText(R.id.tv_play_type, playName);
        MaterialMatchView matchView = holder.getView(R.id.layout_match);
        // An empty match list hides the view, but setData still runs so the recycled view does not
        // keep the previous row's matches. getMatchList() must not be null.
        matchView.setVisibility(item.getMatchList().isEmpty() ? View.GONE : View.VISIBLE);
        matchView.setData(item.getMatchList(), item.getSportId(), item.getProphecyResult(), !isShowUserInfo);
        setLabel(holder, item, pos);
        setReturn(holder, item, pos);
        setBuyStatus(holder, item, pos);
        // These child ids raise the adapter's item-child click callback rather than the row click.
        holder.addOnClickListener(R.id.view_user_info, R.id.layout_match);
        View v = holder.getView(R.id.clMetRoot);
        // The cast assumes the root's parent uses margin layout params. Only the first row gets a
        // 7dp top gap; other rows are set to 0 so a recycled first-row view loses the gap.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        layoutParams.topMargin = pos == 0 ? DensityUtils.dp2px(7F) : 0;
    }

    /**
     * A price parsed to 0 or less counts as free. For example, "0" shows the free text, sets
     * iv_price invisible and hides the fan icon. tv_buy_num is always cleared.
     */
    protected void setBuyStatus(BaseViewHolder holder, MaterialData item, int pos) {
        long price = NumberUtils.toLong(item.getPrice());
        long soldCount = NumberUtils.toLong(item.getSoldCount());
        int views = item.getViews();
        boolean isFree = price <= 0;
        holder.setText(R.id.tv_buy_num, "");

        holder.setVisible(R.id.iv_price, !isFree);
        holder.setText(R.id.tv_price, isFree ? ResourceUtils.getString(R.string.mtl_free_query) : item.getPrice());

        ImageView ivFan = holder.getView(R.id.iv_fan);
        ImageView ivPrice = holder.getView(R.id.iv_price);

        String payType = item.getPayType();
        // For paid items only, pay type "3" shows the fan icon and "1" picks the new price icon.
        // Free items and all other pay types get the qz icon.
        ivFan.setVisibility(!isFree && "3".equals(payType) ? View.VISIBLE : View.GONE);
        //3 翻倍  1 趣票
        ivPrice.setImageDrawable(ColorResolver.getDrawable(mContext, !isFree && "1".equals(payType) ? R.drawable.ic_material_price_new : R.drawable.icon_material_price_qz_light));
    }

    /**
     * A prophecy result of "0" shows the rate block. Any other value, including null, shows the
     * result icon and hides the rate.
     */
    protected void setReturn(BaseViewHolder holder, MaterialData item, int pos) {
        String prophecyResult = item.getProphecyResult();
        boolean returnHit = !"0".equals(prophecyResult);
        holder.setVisible(R.id.layout_match_result, returnHit);
        holder.setVisible(R.id.layout_response_rate, !returnHit);

        if (returnHit) {
            ImageView imageView = holder.itemView.findViewById(R.id.layout_match_result);
            int id = MaterialConfigUtil.getProphecyResultIcon(prophecyResult);
            // When the lookup gives no positive resource id, the result image itself is hidden
            // instead of keeping a stale background.
            if (id > 0) {
                imageView.setBackgroundResource(id);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            int rate = 0;
            MaterialData.AuthorVo authorVo = item.getAuthorVo();
            String rateStr = "";

            if (type == TYPE_RETURN_RATE) {
                // The rate string is scaled to a whole percent and truncated, e.g. "0.625" becomes
                // 62.5 and then 62.
                rate = (int) mul(NumberUtils.toDouble(authorVo.getWeekResponseRate()), 100);
                rateStr = "" + rate;
                holder.setText(R.id.tv_response_rate, rateStr);

            } else {
                rate = (int) mul(NumberUtils.toDouble(authorVo.getWeekWin()), 100);
                rateStr = "" + rate;
                holder.setText(R.id.tv_response_rate, rateStr);

            }

        }
    }

    /**
     * Stored only; rows change on their next convert.
     */
    public void setShowUserInfo(boolean showUserInfo) {
        isShowUserInfo = showUserInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

}
