/*
 * Hosts two pages in a ViewPager, a spend page and a recharge page, with two tab labels and a
 * month filter row above them. The starting page comes from the "index" extra set by toActivity.
 * Tab taps move the pager, and the pager's page-change callback recolours the tabs through
 * selectTab, which also keeps currentIndex in step and shows the month row only on the spend page.
 * Confirming a month in the dialog updates the date label and passes year and month to the spend
 * page.
 */
package com.galvarel.app.user.ui.ticket;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galvarel.app.base.common.base.BaseFragmentAdapter;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.widget.RechargeFragment;
import com.galvarel.app.user.widget.SpendFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.TimePickerDialog;
import unnamed.ViewClickListener;

public class BallSpendDetailActivity extends SystemBarActivity {
    private CommonTitleBar commonTitleBar;

    private TextView tvSpend, tvRecharge;

    private LinearLayout llDate;

    private TextView tvDate;

    private ViewPager vpSend;

    /**
     * Current pager position; it must match the order of fragments, where IS_SPEND is index 0 and
     * IS_RECHARGE is index 1.
     */
    private int currentIndex = 0;

    /**
     * Last confirmed year and 1-based month; both stay 0 until a month is confirmed, which
     * timeSelect reads as no choice yet.
     */
    private int selectYear, selectMon;

    public final static int IS_SPEND = 0;
    public final static int IS_RECHARGE = 1;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_spend_detail_layout;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            // Falls back to the spend page when the extra is missing.
            currentIndex = getIntent().getIntExtra("index", IS_SPEND);
        }
    }

    public static void toActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, BallSpendDetailActivity.class);
        intent.putExtra("index", type);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        tvSpend = findViewById(R.id.tv_spend_detail);
        tvRecharge = findViewById(R.id.tv_recharge_detail);
        llDate = findViewById(R.id.ll_spend_date);
        tvDate = findViewById(R.id.tv_date);
        vpSend = findViewById(R.id.vp_spend);

        // Added in the same order as the IS_ constants, so each constant doubles as its pager
        // position.
        fragments.add(SpendFragment.newInstance(IS_SPEND));
        fragments.add(new RechargeFragment());

        BaseFragmentAdapter fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        vpSend.setAdapter(fragmentAdapter);
        vpSend.setCurrentItem(currentIndex);
        // Called directly because the page-change listener is only attached later in bindEvent, so
        // it does not hear this first setCurrentItem.
        selectTab(currentIndex);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        tvSpend.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                vpSend.setCurrentItem(IS_SPEND);
            }
        });
        tvRecharge.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                vpSend.setCurrentItem(IS_RECHARGE);
            }
        });

        commonTitleBar.setListener((v, action, extra) -> {
            if(action == 2){
                finish();
            }
        });

        llDate.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                timeSelect();
            }
        });

        vpSend.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void selectTab(int index) {
        currentIndex = index;
        // Indexes other than the two constants fall to the default branch, which greys both tabs
        // and hides the month row.
        switch (currentIndex) {
            case IS_SPEND:
                tvSpend.setTextColor(0xFFBF7B31);
                tvRecharge.setTextColor(0xff999999);
                llDate.setVisibility(View.VISIBLE);
                break;
            case IS_RECHARGE:
                tvSpend.setTextColor(0xff999999);
                tvRecharge.setTextColor(0xFFBF7B31);
                llDate.setVisibility(View.GONE);
                break;
            default:
                tvSpend.setTextColor(0xff999999);
                tvRecharge.setTextColor(0xff999999);
                llDate.setVisibility(View.GONE);
        }
    }

    private void timeSelect() {
        // Builds a year-month picker limited to the ten years before now through today, preset to
        // the last confirmed month.
        Calendar currentCalendar = Calendar.getInstance();
        int currentYear = currentCalendar.get(Calendar.YEAR);
        int currentMonth = currentCalendar.get(Calendar.MONTH);
        Date currentDate = currentCalendar.getTime();

        Calendar pickerCalendar = Calendar.getInstance();
        // The range starts at midnight on January 1 of the year ten years before the current one.
        pickerCalendar.set(Calendar.YEAR, currentYear - 10);
        pickerCalendar.set(Calendar.MONTH, 0);
        pickerCalendar.set(Calendar.DAY_OF_MONTH, 1);
        pickerCalendar.set(Calendar.HOUR_OF_DAY, 0);
        pickerCalendar.set(Calendar.MINUTE, 0);
        Date startDate = pickerCalendar.getTime();

        TimePickerDialog pickerDialog = new TimePickerDialog(this);
        pickerDialog.setItemHeight((int) getResources().getDimension(R.dimen.dp_30));
        pickerDialog.show();
        pickerDialog.setTitle("选择时间");
        pickerDialog.setType(1);
        pickerDialog.setCancelButton("取消", ((v, date) -> {
            if (pickerDialog != null) {
                pickerDialog.dismiss();
            }
            return false;
        }));
        pickerDialog.setConfirmButton("确定", ((v, date) -> {
            if (pickerDialog != null) {
                pickerDialog.dismiss();
            }
            Calendar calendar = Calendar.getInstance();

            int cy = calendar.get(Calendar.YEAR);
            // Calendar months are 0-based, so 1 is added to compare with the 1-based selectMon.
            int cm = calendar.get(Calendar.MONTH) + 1;

            calendar.setTime(date);
            selectYear = calendar.get(Calendar.YEAR);
            selectMon = calendar.get(Calendar.MONTH) + 1;
            // A pick in the current month shows 本月, one earlier in this year shows only the month
            // such as 7月, and one from an earlier year shows the year followed by the month.
            if (cm == selectMon && cy == selectYear) {
                tvDate.setText("本月");
            } else if (cy == selectYear) {
                tvDate.setText(selectMon + "月");
            } else {
                tvDate.setText(selectYear + "年" + selectMon + "月");
            }

            // Only the spend page takes a date filter; the month row that opens this dialog is
            // hidden on the recharge page, so this normally finds a SpendFragment.
            if (fragments.get(currentIndex) instanceof SpendFragment) {
                SpendFragment spendFragment = ((SpendFragment) fragments.get(currentIndex));
                spendFragment.setDate(selectYear, selectMon);
            }

            return false;
        }));
        pickerDialog.setRange(startDate, currentDate, true);


        // Presets the wheel to the last confirmed month, or to the current month while selectYear
        // and selectMon are still 0; selectMon - 1 converts back to Calendar's 0-based month.
        pickerCalendar.set(Calendar.YEAR, selectYear > 0 ? selectYear : currentYear);
        pickerCalendar.set(Calendar.MONTH, selectMon > 0 ? (selectMon - 1) : currentMonth);
        pickerCalendar.set(Calendar.DAY_OF_MONTH, 1);
        pickerCalendar.set(Calendar.HOUR_OF_DAY, 0);
        pickerCalendar.set(Calendar.MINUTE, 0);
        pickerDialog.setDate(pickerCalendar.getTime());
        pickerDialog.show();
    }

    @Override
    protected void processClick(View v) {

    }

}
