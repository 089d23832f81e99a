/*
 * A two-tab header widget: it inflates its layout into itself, routes clicks on both tab labels to
 * its own onClick, and keeps one of the tabs, coded 55 and 66, styled as selected. A click first
 * reports that tab's code to the registered TabClickListener, then restyles both tabs. A separate
 * description icon and text can be shown or hidden together, and the icon can be given its own
 * click handler.
 */
package com.galvarel.app.news.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galvarel.app.news.R;

import unnamed.ColorResolver;

/**
 * 顶部tab导航
 */
public class MaterialTabLayout extends RelativeLayout implements View.OnClickListener
{
	/**
	 * Receives the code of each clicked tab; onClick calls it directly, so it is set through
	 * setTabClickListener before the tabs can be clicked.
	 */
	private TabClickListener listener;

	private TextView tabFive;
	private TextView tabSix;

	private ImageView descImage;

	private TextView descText;

	private Context context;

	public MaterialTabLayout(Context context)
	{
		this(context, null);
	}

	public MaterialTabLayout(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public MaterialTabLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		this.context = context;
		// initView reads the context field, so this assignment must come first.
		initView();
	}

	private void initView()
	{
		// attachToRoot is true, so the inflated children become children of this view and the
		// findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.expert_celebrity_tab_layout, this, true);

		tabFive = findViewById(R.id.tv_tab_5);
		tabFive.setOnClickListener(this);

		tabSix = findViewById(R.id.tv_tab_6);
		tabSix.setOnClickListener(this);

		descImage = findViewById(R.id.iv_show_desc);
		descText = findViewById(R.id.tv_show_desc);

		// 默认选中第一个tab
		updateTabState(55);
	}

	/**
	 * 更新light_tab状态
	 */
	private void updateTabState(int playCode)
	{
		// 将light_tab回复至初始状态
		tabFive.setTextColor(ColorResolver.getColor(context, R.color.skin_9BA7BD_99FFFFFF));
		tabSix.setTextColor(ColorResolver.getColor(context, R.color.skin_9BA7BD_99FFFFFF));
		tabFive.setBackground(null);
		tabSix.setBackground(null);

		// Both tabs were just reset, so only the matching case restyles one; any code other than
		// 55 or 66 leaves both unselected.
		switch (playCode)
		{
		case 55:
			// 第一个light_tab选中
			tabFive.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff));
			tabFive.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_send_gift_unselected));
			break;
		case 66:
			// 第二个light_tab选中
			tabSix.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff));
			tabSix.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_send_gift_unselected));
			break;
		}
	}

	/**
	 * 设置light_tab点击监听
	 */
	public void setTabClickListener(TabClickListener l)
	{
		listener = l;
	}

	public void addDialogShowListener(OnClickListener listener)
	{
		if (descImage != null)
		{
			descImage.setOnClickListener(listener);
		}
	}

	public void setDescVisible(boolean visible)
	{
		descImage.setVisibility(visible ? View.VISIBLE : View.GONE);
		descText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v)
	{
		if (v == null)
		{
			return;
		}

		int id = v.getId();

		if (id == R.id.tv_tab_5)
		{
			// The listener hears the click before the highlight moves, and clicking the tab that
			// is already selected still notifies it.
			listener.onTabClick(v, 55);
			updateTabState(55);
		}
		else if (id == R.id.tv_tab_6)
		{
			listener.onTabClick(v, 66);
			updateTabState(66);
		}
	}

	/**
	 * light_tab点击监听回调
	 */
	public interface TabClickListener
	{
		void onTabClick(View v, int playCode);
	}
}
