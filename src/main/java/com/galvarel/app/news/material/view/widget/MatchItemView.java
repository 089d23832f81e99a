/*
 * Fills one match card with a left time, a match name, host and guest names and logos, a centre
 * label showing VS or the score, an optional right time, an optional small arrow and a status
 * label. The constructor inflates the card layout once and wires two click targets to the two
 * listener fields. Because of that wiring, the listener setters can be called before or after data
 * is bound. setMatchItemDetail sets the content or visibility of each element from one bean, so
 * rebinding with another bean does not keep the earlier bean's visible values. The view is also
 * its own LifecycleOwner, and it moves through states only when the host calls onCreate, onStart
 * and onKillApp.
 */
package com.galvarel.app.news.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MatchItemBean;

import unnamed.ClickListener;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.StringUtils;

/**
 * 包含 左 中 右 三块
 */
public class MatchItemView extends RelativeLayout implements LifecycleOwner {


    /**
     * Created in the constructor in its initial state; only the three public lifecycle methods
     * below move it, and getLifecycle hands it to observers.
     */
    private LifecycleRegistry lifecycleRegistry;
    private Context context;

    private View rootView;


    private TextView tvLeftTime, tvMatchName, tvRightTime, tvHostName, tvGuestName, tvVS, tvReadTime;
    private ImageView ivHostLogo, ivGuestLogo;
    /**
     * Held as a plain View because it is only shown, hidden and clicked.
     */
    private View ivRightSmall;

    //回调
    private OnClickOpenListener mOnClickOpenListener;
    private OnJumpClickListener mOnJumpClickListener;

    public MatchItemView(Context context) {
        // Passes null attrs so both constructors run the same setup.
        this(context, null);
    }

    public MatchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The registry is created before initViews, so getLifecycle has a value as soon as
        // construction ends.
        lifecycleRegistry = new LifecycleRegistry(this);
        initViews();

    }

    private void initViews() {
        // Clears any children so the inflated card is the only child. Inflating with attachToRoot
        // false gives the card this view's layout params without attaching it, and the addView
        // below then adds it exactly once.
        removeAllViews();
        final View v = LayoutInflater.from(getContext()).inflate(R.layout.cell_match_views, this, false);
        addView(v);
        rootView = v.findViewById(R.id.rl_head_info_detail_root_view);
        tvLeftTime = v.findViewById(R.id.tv_mtl_left_time);
        tvRightTime = v.findViewById(R.id.tv_mtl_right_time);

        tvMatchName = v.findViewById(R.id.tv_mtl_center_match_name);
        tvHostName = v.findViewById(R.id.tv_mtl_host_name);
        tvGuestName = v.findViewById(R.id.tv_mtl_guest_name);
        ivHostLogo = v.findViewById(R.id.iv_mtl_host_logo);
        ivGuestLogo = v.findViewById(R.id.iv_mtl_guest_logo);
        tvVS = v.findViewById(R.id.tv_mtl_vs);

        tvReadTime = v.findViewById(R.id.tv_ready_time);

        ivRightSmall = v.findViewById(R.id.iv_right_small);
        // The small arrow and the whole card root report to separate listeners. Each click is
        // dropped while its listener is unset, and each click reads the field anew, so replacing a
        // listener takes effect on the next click.
        ivRightSmall.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                if (mOnClickOpenListener != null) mOnClickOpenListener.onClick();
            }
        });

        rootView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                if (mOnJumpClickListener != null)
                    mOnJumpClickListener.onClick();
            }
        });
    }

    /**
     * Only states 2 and 3 change the label. For any other value the text and colour stay as they
     * were, which has no visible effect because setMatchItemDetail hides the label for those
     * values.
     */
    private void setReadTimeText(int state) {
        if (tvReadTime!=null) {
            if (2 == state) {
                tvReadTime.setText(context.getResources().getString(R.string.mtl_match_going));
                tvReadTime.setTextColor(context.getResources().getColor(R.color.color_ff6b00));
            }else if (3==state){
                tvReadTime.setText(context.getResources().getString(R.string.mtl_match_finish));
                tvReadTime.setTextColor(context.getResources().getColor(R.color.color_999999));

            }
        }

    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }


    /**
     * The lifecycle never advances by itself; it moves only when the host calls these three
     * methods, in whatever order the host chooses.
     */
    public void onCreate() {
        lifecycleRegistry.markState(Lifecycle.State.CREATED);
    }

    public void onKillApp() {
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED);
    }

    public void onStart() {
        lifecycleRegistry.markState(Lifecycle.State.STARTED);
    }

    //设置头部数据
    public void setMatchItemDetail(MatchItemBean bean) {

        // safeText is applied to the texts taken from the bean, while the logo URLs go to the
        // image loader as they are.
        tvLeftTime.setText(StringUtils.safeText(bean.getLeftTime()));
        String tvRightStr = bean.getRightTime();
        // A null or empty right time hides the label instead of leaving a blank chip.
        if (!TextUtils.isEmpty(tvRightStr)) {
            tvRightTime.setVisibility(VISIBLE);
            tvRightTime.setText(tvRightStr);
        } else {
            tvRightTime.setVisibility(GONE);
        }
        tvMatchName.setText(StringUtils.safeText(bean.getMatchName()));
        tvHostName.setText(StringUtils.safeText(bean.getHostTeamName()));
        tvGuestName.setText(StringUtils.safeText(bean.getGuestTeamName()));

        ImageLoader2.loadImage(context, bean.getHostTeamLogoUrl(), ivHostLogo);
        ImageLoader2.loadImage(context, bean.getGuestTeamLogoUrl(), ivGuestLogo);
        String hostScore = bean.getHostScore();
        String guestScore = bean.getGuestScore();
        // The score replaces VS only when both scores are non-empty and the match is marked
        // finished. For example, host 2 and guest 1 on a finished match gives "2-1" in orange. The
        // same scores on an unfinished match still show VS.
        if (TextUtils.isEmpty(hostScore) || TextUtils.isEmpty(guestScore) || !bean.isFinishMatch()) {
            tvVS.setText("VS");
            tvVS.setTextColor(context.getResources().getColor(R.color.color_1e1e1e));
        } else {
            tvVS.setText(hostScore + "-" + guestScore);
            tvVS.setTextColor(context.getResources().getColor(R.color.color_f76e00));
        }
        // The cast assumes the right-time label sits in a RelativeLayout, and its right margin is
        // changed directly on the params object.
        LayoutParams relativeLayout = (LayoutParams) tvRightTime.getLayoutParams();
        // The right margin is 45dp whenever the arrow shows or the bean is a detail card, and 8dp
        // otherwise. For example, arrow hidden and not a detail card gives 8dp.
        if (bean.isShowRightSmall()) {
            ivRightSmall.setVisibility(VISIBLE);
            relativeLayout.rightMargin = DensityUtils.dp2px(45.0F);
        } else {
            ivRightSmall.setVisibility(GONE);
            if (!bean.isDetail()) {
                relativeLayout.rightMargin = DensityUtils.dp2px(8.0F);
            } else {
                relativeLayout.rightMargin = DensityUtils.dp2px(45.0F);
            }
        }
        if (bean.isDetail()) {
            //浅灰色背景
            tvRightTime.setBackgroundResource(R.drawable.mtl_time_shape_gray);
        } else {
            tvRightTime.setBackgroundResource(R.drawable.mtl_time_shape);
        }
        //比赛状态   进行中和已结束时显示
        int state = bean.getState();
        // Any other state hides the label, so setReadTimeText never runs for it.
        if (2 == state || 3 == state) {
            tvReadTime.setVisibility(VISIBLE);
            setReadTimeText(state);
        } else {
            tvReadTime.setVisibility(GONE);
        }
    }

    public void setOnClickOpenListener(OnClickOpenListener mOnClickOpenListener) {
        this.mOnClickOpenListener = mOnClickOpenListener;
    }

    //小箭头监听
    public interface OnClickOpenListener {
        void onClick();
    }

    public interface OnJumpClickListener {
        void onClick();
    }

    public void setOnJumpClickListener(OnJumpClickListener onJumpClickListener) {
        mOnJumpClickListener = onJumpClickListener;
    }
}
