/*
 * Binds MaterialMatch rows: kick-off time, status text, a league badge tinted with the league
 * color, a scheme-count tag, host and guest names with ranks, and the first non-null odds entry. A
 * select icon appears only while enableSelect is on. Long team names are measured with one shared
 * Paint at 14sp against the width of seven reference characters. When too wide they are shortened
 * by fixName and a mask is shown. setEnableSelect redraws every row so the icon visibility follows
 * the flag.
 */
package com.galvarel.app.news.material.view.ui.adapter;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.material.entity.MaterialMatch;
import com.galvarel.app.base.material.entity.MaterialOdds;
import com.galvarel.app.base.score.utils.YaPanTransformation;
import com.galvarel.app.news.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import unnamed.DateUtil;
import unnamed.ResourceUtils;
import unnamed.StringTruncator;
import unnamed.ChannelCodec;
import unnamed.ViewUtils;
import unnamed.ShapeBuilder;
import unnamed.TextFormatUtils;

public class MaterialMatchSelectAdapter extends BaseQuickAdapter<MaterialMatch, BaseViewHolder> {
    /**
     * Formats the match time as 24-hour hours:minutes in the device locale.
     */
    private SimpleDateFormat dataFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Corner radius of 2dp, applied to all four corners of the league badge.
     */
    private float rightConers = 0f;
    private Paint paint;
    /**
     * Stays -1 until the constructor measures it. The show methods treat 0 or less as "do not
     * shorten".
     */
    private int maxLength = -1;
    private boolean enableSelect;//true:可选择状态  false:不可选择状态

    public MaterialMatchSelectAdapter() {
        super(R.layout.sub_item_material_match_adapter_new);
        rightConers = ViewUtils.INSTANCE.dpToPx(2F);
        paint = new Paint();
        paint.setTextSize(ResourceUtils.getDimension(com.galvarel.app.news.R.dimen.sp_14));
        // Pixel width of seven identical full-width characters at 14sp, used as the widest a team
        // name may be.
        maxLength = (int) paint.measureText("啊啊啊啊啊啊啊");
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialMatch item, int pos) {
        ImageView view = helper.itemView.findViewById(R.id.iv_selected);
        // GONE when selection is off, so the icon takes no space.
        view.setVisibility(enableSelect ? View.VISIBLE : View.GONE);
        // With a null item only the icon visibility is updated, and the click listener is still
        // registered.
        if (item != null) {
            view.setSelected(item.isSelected());
        }

        if (item != null) {
            setText(helper.itemView, R.id.hisfrLvModeTv, DateUtil.formatDate(item.getMatchTime(), dataFormatter));
            setText(helper.itemView, R.id.hisfrMatchTimeTv, item.getTimeText());
            String name = TextFormatUtils.formatName(item.getLeagueName());
            name = TextFormatUtils.truncate(name, 4);
            setText(helper.itemView, R.id.hisfrMatchNameTv, name);

            //设置颜色
            new ShapeBuilder()
                    .shape(GradientDrawable.RECTANGLE)
                    .topLeftRadius(rightConers)
                    .topRightRadius(rightConers)
                    .bottomLeftRadius(rightConers)
                    .bottomRightRadius(rightConers)
                    .solidColor(TextFormatUtils.parseColor(item.getLeagueColor(), ContextCompat.getColor(helper.itemView.getContext(), R.color.grey_bb)))
                    .into(helper.itemView.findViewById(R.id.hisfrMatchNameTv));

            // A count of 3 gives "有料3". Zero or less gives "" and the tag is made invisible.
            String s = getTags(item.getSchemeCount());
            setText(helper.itemView, R.id.hisfrMatchTagsTv, s);
            setVisible(helper.itemView, R.id.hisfrMatchTagsTv, !TextUtils.isEmpty(s));
            showHostTeamName(item, helper.itemView);
            showGuestTeamName(item, helper.itemView);
            fillOdds(item.getOddsList(), helper.itemView);
        }
        helper.addOnClickListener(R.id.iv_selected);
    }

    /**
     * All three odds views are first made invisible so a row without odds shows none of a recycled
     * row's values. Only the first non-null entry is shown, then the method returns. The middle
     * handicap text is filled only for odds types 1 and 13, else it is empty.
     */
    private void fillOdds(List<MaterialOdds> odds, View holderVieww) {
        setVisible(holderVieww, R.id.hisfrMatchGradeTvLeft, false);
        setVisible(holderVieww, R.id.hisfrMatchGradeTv, false);
        setVisible(holderVieww, R.id.hisfrMatchGradeTvRight, false);

        if (odds != null && !odds.isEmpty()) {
            for (MaterialOdds item : odds) {
                if (item != null) {
                    String s = "";
                    if (item.getOddsType() == 1 || item.getOddsType() == 13) {
                        s = YaPanTransformation.getValue(item.getHandicap() + "");
                    }
                    String homeScale = TextFormatUtils.formatOdds(item.getHomeOdds());
                    String awayScale = TextFormatUtils.formatOdds(item.getAwayOdds());
                    setText(holderVieww, R.id.hisfrMatchGradeTvLeft, homeScale);
                    setText(holderVieww, R.id.hisfrMatchGradeTv, s);
                    setText(holderVieww, R.id.hisfrMatchGradeTvRight, awayScale);


                    setVisible(holderVieww, R.id.hisfrMatchGradeTvLeft, true);
                    setVisible(holderVieww, R.id.hisfrMatchGradeTv, true);
                    setVisible(holderVieww, R.id.hisfrMatchGradeTvRight, true);

                    return;
                }
            }
        }
    }

    /**
     * A missing view is ignored. false means INVISIBLE, not GONE, so hidden views keep their
     * space.
     */
    public void setVisible(View view, int resId, boolean visible) {
        View element = view.findViewById(resId);
        if (element != null) {
            element.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Null text is shown as empty; ids that are missing or not TextViews are ignored.
     */
    private void setText(View view, int resId, String text) {
        if (view != null) {
            View child = view.findViewById(resId);
            if (child != null && child instanceof TextView) {
                TextView textView = (TextView) child;
                textView.setText(ChannelCodec.nullToEmpty(text));
            }
        }
    }

    private String getTags(int numScheme) {
        if (numScheme > 0) {
            return "有料" + numScheme;
        }
        return "";
    }

    /**
     * Fills the host name with optional mask and shortening, then the bracketed rank.
     */
    private void showHostTeamName(MaterialMatch item, View holderView) {
        if (item != null) {
            TextView leftTv = holderView.findViewById(R.id.hisfrMatchTeamLeftTv);
            ImageView mask = holderView.findViewById(R.id.leftMask);

            TextView leftRank = holderView.findViewById(R.id.rank_left);
            String teamName = TextFormatUtils.formatName(item.getHostTeamName());
            leftTv.setText(teamName);
            // Names of 7 characters or fewer are never measured. A longer name shows the mask and
            // is shortened whenever its width exceeds maxLength by more than 5px.
            if (!TextUtils.isEmpty(teamName) && teamName.length() > 7) {
                float textLength = paint.measureText(teamName);
                //显示遮罩
                if (maxLength <= 0 || textLength <= 0 || textLength - maxLength <= 5F) {
                    mask.setVisibility(View.GONE);
                } else {
                    mask.setVisibility(View.VISIBLE);
                    leftTv.setText(fixName(paint, maxLength, teamName));
                }
            } else {
                mask.setVisibility(View.GONE);
            }

            // A rank of "3" shows as "[3]"; an empty rank hides the view with GONE.
            String leaguePos = ChannelCodec.nullToEmpty(item.getHostRank());
            String rankString = "";
            if (TextUtils.isEmpty(leaguePos)) {
                leftRank.setVisibility(View.GONE);
            } else {
                leftRank.setVisibility(View.VISIBLE);
                rankString = "[" + leaguePos + "]";
            }
            leftRank.setText(rankString);
        }
    }

    /**
     * Same steps as showHostTeamName, using the right-side views and the guest name and rank.
     */
    private void showGuestTeamName(MaterialMatch item, View holderView) {
        if (item != null) {
            TextView rightTv = holderView.findViewById(R.id.hisfrMatchTeamRightTv);
            ImageView mask = holderView.findViewById(R.id.rightMask);
            TextView rightRank = holderView.findViewById(R.id.rank_right);
            String teamName = TextFormatUtils.formatName(item.getGuestTeamName());
            rightTv.setText(teamName);
            if (!TextUtils.isEmpty(teamName) && teamName.length() > 7) {
                float textLength = paint.measureText(teamName);
                //显示遮罩
                if (maxLength <= 0 || textLength <= 0 || textLength - maxLength <= 5F) {
                    mask.setVisibility(View.GONE);
                } else {
                    mask.setVisibility(View.VISIBLE);
                    rightTv.setText(fixName(paint, maxLength, teamName));
                }
            } else {
                mask.setVisibility(View.GONE);
            }

            String leaguePos = ChannelCodec.nullToEmpty(item.getGuestRank());
            String rankString = "";
            if (TextUtils.isEmpty(leaguePos)) {
                rightRank.setVisibility(View.GONE);
            } else {
                rightRank.setVisibility(View.VISIBLE);
                rankString = "[" + leaguePos + "]";
            }
            rightRank.setText(rankString);

        }
    }

    /**
     * Starts from the first seven characters, as given by StringTruncator.truncate, and returns
     * that if it is already within 5px of maxLength or wider. Otherwise it adds the remaining
     * characters one at a time, summing their separate widths. It stops before any character that
     * would bring the total within 5px of maxLength or past it.
     */
    private String fixName(Paint paint, int maxLength, String content) {
        if (paint == null || TextUtils.isEmpty(content)) {
            return content;
        }
        int baseLength = 7;
        String showContent = content;

        if (content.length() > baseLength) {
            showContent = StringTruncator.truncate(content, baseLength);
            float initWidth = paint.measureText(showContent);
            // width keeps growing from the first seven characters
            float textLength = initWidth;

            // Example: maxLength 98, first seven measure 84, and the eighth character adds 14,
            // giving 98. That is within 5, so the loop below returns the seven-character string
            // without it.
            if (Math.abs(initWidth - (float) maxLength) <= 5F) {
                return showContent;
            }
            if (initWidth > (float) maxLength) {
                return showContent;
            }
            try {
                for (int i = baseLength; i < content.length(); i++) {
                    char charElement = content.charAt(i);
                    String charString = charElement + "";
                    textLength += paint.measureText(charString);
                    if (Math.abs(textLength - (float) maxLength) <= 5F) {
                        return showContent;
                    }

                    if (textLength > (float) maxLength) {
                        return showContent;
                    }
                    showContent += charString;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when every extra character fits, or after an exception; either way the full
            // name is returned.
            return content;
        }
        return content;
    }

    public boolean isEnableSelect() {
        return enableSelect;
    }

    /**
     * Refreshes all rows so the select icon visibility matches the new flag at once.
     */
    public void setEnableSelect(boolean enableSelect) {
        this.enableSelect = enableSelect;
        notifyDataSetChanged();
    }
}
