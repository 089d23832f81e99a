/*
 * Shows one prediction's odds in one of four prebuilt cells. These are an opened and an unopened
 * variant of a three-choice layout, and of a layout whose middle cell holds a plain value.
 * setDetailData picks the cell from the bean's prophecy result, where "6" or "0" selects the
 * unopened variant, and from its play type, "2" versus "1" or "3". It then fills that cell through
 * its CellHolder: odds text first, then a prediction highlight for unopened cells, or result
 * markers, a state circle and colouring of the predicted choice for opened ones. initViews hides
 * all four cells, and setDetailData only ever turns one on.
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

import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MultStateTabBean;
import com.galvarel.app.news.material.model.entity.ProphecyOddsVOBean;

import unnamed.OddsFormatter;

/**
 * Description:多状态赔率视图布局
 */
public class MultStateTabView extends RelativeLayout
{

	private Context context;
	private View openOpView;
	private View openYpView;
	private View openNoYpView;
	private View openNoOpView;
	private CellHolder opHolder;
	private CellHolder ypHolder;
	private CellHolder noYpHolder;
	private CellHolder noOpHolder;

	public MultStateTabView(Context context)
	{
		this(context, null);
	}

	public MultStateTabView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * 初始化视图布局
	 */
	private void initViews()
	{
		// 移除原有视图
		removeAllViews();
		// 加载布局
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.cell_play_type_view, this, false);
		// 添加到当前视图
		addView(rootView);
		// Child lookups go through rootView, which removeAllViews left as this view's only child.
		openOpView = rootView.findViewById(R.id.view_cell_open_op);
		openYpView = rootView.findViewById(R.id.view_cell_open_yp);
		openNoYpView = rootView.findViewById(R.id.view_cell_open_no_yp);
		openNoOpView = rootView.findViewById(R.id.view_cell_open_no_op);
		// All cells start hidden; each setDetailData call makes at most one visible and never
		// hides one again.
		openOpView.setVisibility(GONE);
		openYpView.setVisibility(GONE);
		openNoYpView.setVisibility(GONE);
		openNoOpView.setVisibility(GONE);
		opHolder = new CellHolder(openOpView);
		ypHolder = new CellHolder(openYpView);
		noYpHolder = new CellHolder(openNoYpView);
		noOpHolder = new CellHolder(openNoOpView);
	}

	/**
	 * 预测 和 结果是否相同
	 */
	private boolean isSameResult(String result, String predictResult)
	{
		// Exact string match with predictResult as the receiver, so predictResult must not be
		// null; a null result just gives false.
		return predictResult.equals(result);
	}

	private void showResultIcon(String result, boolean showDraw, CellHolder holder)
	{
		// Only the texts 胜, 平 and 负 reveal a marker; anything else, or an empty result, leaves all
		// three markers as the holder set them.
		if (!TextUtils.isEmpty(result))
		{
			if ("胜".equals(result))
			{
				holder.winChoice.setVisibility(VISIBLE);
			}
			else if ("平".equals(result))
			{
				// A hidden draw marker uses INVISIBLE rather than GONE, so it keeps its space in
				// cells without a draw choice.
				if (showDraw)
				{
					holder.drawChoice.setVisibility(VISIBLE);
				}
				else
				{
					holder.drawChoice.setVisibility(INVISIBLE);
				}
			}
			else if ("负".equals(result))
			{
				holder.loseChoice.setVisibility(VISIBLE);
			}
		}
	}

	/**
	 * 设置状态文字、颜色和背景
	 */
	private void setCellState(View root, TextView tv, String text, int resId, int color, CellHolder holder)
	{
		// Making root visible is what reveals the state circle that setStateCircle hid just
		// before.
		tv.setText(text);
		tv.setTextColor(color);
		root.setBackgroundResource(resId);
		root.setVisibility(VISIBLE);
	}

	/**
	 * 更新赢率背景颜色
	 */
	private void updateOddsColor(String result, String predictResult, CellHolder holder, boolean showDraw)
	{
		// An empty result leaves the cell's colours unchanged.
		if (TextUtils.isEmpty(result))
		{
			return;
		}

		// A result of 走 is styled like an unopened cell, through highlightPredict, instead of
		// being compared with the prediction.
		if (result.equals("走"))
		{
			// 走 胜平负都根据预测结果高亮
			highlightPredict(predictResult, holder, showDraw);
			return;
		}

		// 结果和预测是否匹配
		boolean isWellContent = isSameResult(result, predictResult);

		// Only the predicted choice is restyled. It gets bg_odd_open_check_hui with color_1e1e1e
		// text when the result differs, and bg_odd_open_check with color_ffa4a4 text when it
		// matches.
		if ("胜".equals(predictResult))
		{
			if (!isWellContent)
			{
				holder.winIcon2.setVisibility(VISIBLE);
				holder.winIcon2.setVisibility(GONE);
				holder.winRoot.setBackgroundResource(R.drawable.bg_odd_open_check_hui);
				holder.winText.setTextColor(context.getResources().getColor(R.color.color_1e1e1e));
			}
			else
			{
				holder.winIcon.setVisibility(VISIBLE);
				holder.winIcon.setVisibility(GONE);
				holder.winRoot.setBackgroundResource(R.drawable.bg_odd_open_check);
				holder.winText.setTextColor(context.getResources().getColor(R.color.color_ffa4a4));
			}
		}
		else if ("平".equals(predictResult))
		{
			// Cells built without a draw choice ignore a draw prediction entirely.
			if (!showDraw)
			{
				return;
			}
			if (!isWellContent)
			{
				holder.drawIcon2.setVisibility(VISIBLE);
				holder.drawIcon2.setVisibility(GONE);
				holder.drawRoot.setBackgroundResource(R.drawable.bg_odd_open_check_hui);
				holder.drawText.setTextColor(context.getResources().getColor(R.color.color_1e1e1e));
			}
			else
			{
				holder.drawIcon.setVisibility(VISIBLE);
				holder.drawIcon.setVisibility(GONE);
				holder.drawRoot.setBackgroundResource(R.drawable.bg_odd_open_check);
				holder.drawText.setTextColor(context.getResources().getColor(R.color.color_ffa4a4));
			}
		}
		else if ("负".equals(predictResult))
		{
			if (!isWellContent)
			{
				holder.loseIcon2.setVisibility(VISIBLE);
				holder.loseIcon2.setVisibility(GONE);
				holder.loseRoot.setBackgroundResource(R.drawable.bg_odd_open_check_hui);
				holder.loseText.setTextColor(context.getResources().getColor(R.color.color_1e1e1e));
			}
			else
			{
				holder.loseIcon.setVisibility(VISIBLE);
				holder.loseIcon.setVisibility(GONE);
				holder.loseRoot.setBackgroundResource(R.drawable.bg_odd_open_check);
				holder.loseText.setTextColor(context.getResources().getColor(R.color.color_ffa4a4));
			}
		}
	}

	/**
	 * 高亮预测结果
	 */
	private void highlightPredict(String predictResult, CellHolder holder, boolean showDraw)
	{
		// With no prediction, nothing is reset or highlighted.
		if (TextUtils.isEmpty(predictResult))
		{
			return;
		}

		// All choices are first reset to bg_rec_tab_normal and color_999999, the draw choice only
		// when shown, so an earlier highlight does not linger. The predicted choice alone then
		// gets bg_odd_ns_check and color_ff6b00.
		holder.winRoot.setBackgroundResource(R.drawable.bg_rec_tab_normal);
		if (showDraw)
		{
			holder.drawRoot.setBackgroundResource(R.drawable.bg_rec_tab_normal);
			holder.drawText.setTextColor(context.getResources().getColor(R.color.color_999999));
		}
		holder.loseRoot.setBackgroundResource(R.drawable.bg_rec_tab_normal);
		holder.winText.setTextColor(context.getResources().getColor(R.color.color_999999));
		holder.loseText.setTextColor(context.getResources().getColor(R.color.color_999999));
		if ("胜".equals(predictResult))
		{
			holder.winRoot.setBackgroundResource(R.drawable.bg_odd_ns_check);
			holder.winText.setTextColor(context.getResources().getColor(R.color.color_ff6b00));
		}
		else if ("平".equals(predictResult))
		{
			holder.drawRoot.setBackgroundResource(R.drawable.bg_odd_ns_check);
			holder.drawText.setTextColor(context.getResources().getColor(R.color.color_ff6b00));
		}
		else if ("负".equals(predictResult))
		{
			holder.loseRoot.setBackgroundResource(R.drawable.bg_odd_ns_check);
			holder.loseText.setTextColor(context.getResources().getColor(R.color.color_ff6b00));
		}
	}

	/**
	 * 设置结果状态圆标
	 */
	private void setStateCircle(String state, CellHolder holder)
	{
		// 先隐藏状态圆标
		holder.stateRoot.setVisibility(GONE);
		// State codes 1 to 5 map to 赢, 赢/半, 输, 输/半 and 走. Codes 1 and 2 use bg_cir_mtl, codes 3
		// and 4 use bg_cir_mtl_hui, and 5 uses bg_cir_mtl_green; any other code leaves the circle
		// hidden.
		if ("1".equals(state))
		{
			setCellState(holder.stateRoot, holder.stateText, "赢", R.drawable.bg_cir_mtl, context.getResources().getColor(
					R.color.color_fa4e4e), holder);
		}
		else if ("2".equals(state))
		{
			setCellState(holder.stateRoot, holder.stateText, "赢/半", R.drawable.bg_cir_mtl, context.getResources().getColor(
					R.color.color_fa4e4e), holder);
		}
		else if ("3".equals(state))
		{
			setCellState(holder.stateRoot, holder.stateText, "输", R.drawable.bg_cir_mtl_hui, context.getResources().getColor(
					R.color.color_1e1e1e), holder);
		}
		else if ("4".equals(state))
		{
			setCellState(holder.stateRoot, holder.stateText, "输/半", R.drawable.bg_cir_mtl_hui, context.getResources().getColor(
					R.color.color_1e1e1e), holder);
		}
		else if ("5".equals(state))
		{
			setCellState(holder.stateRoot, holder.stateText, "走", R.drawable.bg_cir_mtl_green, context.getResources().getColor(
					R.color.color_559b05), holder);
		}
	}

	/**
	 * 初始化赔率文本数据
	 */
	private void bindOddsText(MultStateTabBean item, CellHolder holder)
	{
		// When the bean or its play type is missing, the texts keep whatever they already showed.
		ProphecyOddsVOBean prophecyOddsVOBean = item.getProphecyOddsVOBean();
		if (prophecyOddsVOBean == null)
		{
			return;
		}
		String playType = prophecyOddsVOBean.getPlayType();
		if (TextUtils.isEmpty(playType))
		{
			return;
		}

		// Whatever the local names say, getWin fills the first cell, getDraw the middle one and
		// getLose the last, each through OddsFormatter with a 胜, 平 or 负 prefix for this type.
		if ("2".equals(playType))
		{
			// 胜平负
			ProphecyOddsVOBean prophecyOddsVO = item.getProphecyOddsVOBean();

			if (prophecyOddsVO == null)
			{
				return;
			}

			String homeOdds = prophecyOddsVO.getWin();
			String guestOdds = prophecyOddsVO.getDraw();
			String drawOdds = prophecyOddsVO.getLose();
			holder.winText.setText("胜 " + OddsFormatter.format(homeOdds));
			holder.drawText.setText("平 " + OddsFormatter.format(guestOdds));
			holder.loseText.setText("负 " + OddsFormatter.format(drawOdds));
		}
		else if ("1".equals(playType))
		{
			// 主客
			ProphecyOddsVOBean prophecyOddsVO = item.getProphecyOddsVOBean();
			if (prophecyOddsVO == null)
			{
				return;
			}
			String homeOdds = prophecyOddsVO.getWin();
			String guestOdds = prophecyOddsVO.getDraw();
			String drawOdds = prophecyOddsVO.getLose();
			holder.winText.setText("主 " + OddsFormatter.format(homeOdds));
			// Type 1 shows getDraw in the middle cell with no prefix.
			holder.drawText.setText(OddsFormatter.format(guestOdds));
			holder.loseText.setText("客 " + OddsFormatter.format(drawOdds));
		}
		else if ("3".equals(playType))
		{
			// 大小
			ProphecyOddsVOBean prophecyOddsVO = item.getProphecyOddsVOBean();
			if (prophecyOddsVO == null)
			{
				return;
			}
			String homeOdds = prophecyOddsVO.getWin();
			// Type 3 puts getHandicap, not a draw odds, in the middle cell.
			String guestOdds = prophecyOddsVO.getHandicap();
			String drawOdds = prophecyOddsVO.getLose();
			holder.winText.setText("大 " + OddsFormatter.format(homeOdds));
			holder.drawText.setText(OddsFormatter.format(guestOdds));
			holder.loseText.setText("小 " + OddsFormatter.format(drawOdds));
		}
	}


	/**
	 * 设置详情数据
	 */
	public void setDetailData(MultStateTabBean tab)
	{
		// matchState picks the opened or unopened branch and is also the code setStateCircle
		// reads. Values "6" and "0" give odds plus a prediction highlight, without result markers
		// or a state circle.
		String matchState = tab.getProphecyResult();
		String result = tab.getResult();
		String predictResult = tab.getPredictionResult();
		// 获取玩法类型
		ProphecyOddsVOBean prophecyOddsVOBean = tab.getProphecyOddsVOBean();
		// With no odds bean the play type is empty, so no branch below matches and no cell is
		// shown.
		String playType = prophecyOddsVOBean != null ? prophecyOddsVOBean.getPlayType() : "";
		// 初始化赔率数据显示
		if ("6".equals(matchState) || "0".equals(matchState))
		{
			if (playType.equals("2"))
			{
				openNoOpView.setVisibility(VISIBLE);
				bindOddsText(tab, noOpHolder);
				highlightPredict(predictResult, noOpHolder, true);
			}
			else if (playType.equals("1") || playType.equals("3"))
			{
				openNoYpView.setVisibility(VISIBLE);
				bindOddsText(tab, noYpHolder);
				highlightPredict(predictResult, noYpHolder, false);
			}
		}
		else
		{
			// Example: state 1, play type 3, result 胜, prediction 负. This shows openYpView with
			// the win marker, 大, handicap and 小 texts, and a 赢 circle. The lose cell is greyed
			// because 胜 does not match 负.
			if (playType.equals("2"))
			{
				openOpView.setVisibility(VISIBLE);
				showResultIcon(result, true, opHolder);
				bindOddsText(tab, opHolder);
				setStateCircle(matchState, opHolder);
				updateOddsColor(result, predictResult, opHolder, true);
			}
			else if (playType.equals("1") || playType.equals("3"))
			{
				openYpView.setVisibility(VISIBLE);
				showResultIcon(result, false, ypHolder);
				bindOddsText(tab, ypHolder);
				setStateCircle(matchState, ypHolder);
				updateOddsColor(result, predictResult, ypHolder, false);
			}
		}
	}


	/**
	 * Caches the views of one cell, looked up by the same ids in each of the four variants, and
	 * starts every icon and result marker INVISIBLE.
	 */
	public static class CellHolder
	{

		/**
		 * root-视图
		 */
		View root;

		/**
		 * 胜-root-视图
		 */
		RelativeLayout winRoot;

		/**
		 * 平-root-视图
		 */
		RelativeLayout drawRoot;

		/**
		 * 负-root-视图
		 */
		RelativeLayout loseRoot;

		/**
		 * 胜-文本-视图
		 */
		TextView winText;

		/**
		 * 胜-图标-视图
		 */
		ImageView winIcon;
		ImageView winIcon2;

		/**
		 * 赛果-胜利-视图
		 */
		ImageView winChoice;

		/**
		 * 平-图标-视图
		 */
		ImageView drawIcon;
		ImageView drawIcon2;

		/**
		 * 平-文本-视图
		 */
		TextView drawText;

		/**
		 * 赛果-平-视图
		 */
		ImageView drawChoice;

		/**
		 * 负-文本-视图
		 */
		TextView loseText;

		/**
		 * 负-图标-视图
		 */
		ImageView loseIcon;
		ImageView loseIcon2;

		/**
		 * 赛果-负-视图
		 */
		ImageView loseChoice;

		/**
		 * 状态-root-视图
		 */
		View stateRoot;

		/**
		 * 状态-text-视图
		 */
		TextView stateText;


		/**
		 * 构造函数
		 */
		public CellHolder(View view)
		{
			root = view;
			winRoot = view.findViewById(R.id.rl_win_root_view);
			drawRoot = view.findViewById(R.id.rl_draw_root_view);
			loseRoot = view.findViewById(R.id.rl_lose_root_view);
			winText = view.findViewById(R.id.tv_win);
			winIcon = view.findViewById(R.id.iv_win);
			winIcon2 = view.findViewById(R.id.iv_win2);

			winChoice = view.findViewById(R.id.iv_win_choice);
			winIcon.setVisibility(INVISIBLE);
			winIcon2.setVisibility(INVISIBLE);
			winChoice.setVisibility(INVISIBLE);
			drawIcon = view.findViewById(R.id.iv_draw);
			drawIcon2 = view.findViewById(R.id.iv_draw2);
			drawText = view.findViewById(R.id.tv_draw);
			drawChoice = view.findViewById(R.id.iv_draw_choice);
			drawChoice.setVisibility(INVISIBLE);
			drawIcon.setVisibility(INVISIBLE);
			drawIcon2.setVisibility(INVISIBLE);
			loseText = view.findViewById(R.id.tv_lose);
			loseIcon = view.findViewById(R.id.iv_lose);
			loseIcon2 = view.findViewById(R.id.iv_lose2);
			loseChoice = view.findViewById(R.id.iv_lose_choice);
			loseIcon.setVisibility(INVISIBLE);
			loseIcon2.setVisibility(INVISIBLE);
			loseChoice.setVisibility(INVISIBLE);
			// The state circle is not hidden here; setStateCircle hides it before choosing a
			// label.
			stateRoot = view.findViewById(R.id.rl_right_cir_state);
			stateText = view.findViewById(R.id.tv_state);
		}

	}


}
