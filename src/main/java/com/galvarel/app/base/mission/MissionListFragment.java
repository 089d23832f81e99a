/*
 * Shows daily mission groups in two TableList sections, money and ticket, each backed by its own
 * MissionListAdapter, plus an empty layout that replaces both. The hosting screen pushes data
 * through updateMoneyList and updateTicketList and switches between the data layout and the empty
 * layout. Go-to taps in either table are forwarded to the ItemTapListener set through setDelegate.
 * bindEvent uses the adapters created in initView, so initView must run first.
 */
package com.galvarel.app.base.mission;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.common.widget.TableList;
import com.galvarel.app.baselib.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.MissionGroup;

public class MissionListFragment extends BaseFragment {
    private LinearLayout llHasDataLayout;
    private LinearLayout llHasMoneyView;
    private TableList tableNewsMoney;
    private LinearLayout llHasTicketView;
    private TableList tableNewsTicket;
    private RelativeLayout rlEmptyLayout;
    private ItemTapListener delegate;
    private MissionListAdapter moneyAdapter;
    private MissionListAdapter ticketAdapter;

    /**
     * Taps are dropped while no delegate is set.
     */
    private void itemTapped(MissionGroup group) {
        if (delegate != null) {
            delegate.itemTapped(group);
        }
    }

    @Override
    protected void bindEvent() {
        moneyAdapter.addGoToListener(new MissionListAdapter.GoToListener() {
            @Override
            public void onGoTo(MissionGroup group) {
                itemTapped(group);
            }
        });

        ticketAdapter.addGoToListener(new MissionListAdapter.GoToListener() {
            @Override
            public void onGoTo(MissionGroup group) {
                itemTapped(group);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mission_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        llHasDataLayout = findView(R.id.ll_mission_has_data_list);
        llHasMoneyView = findView(R.id.ll_has_money_data);
        llHasTicketView = findView(R.id.ll_has_ticket_data);
        tableNewsMoney =  findView(R.id.table_mission_money);
        moneyAdapter = new MissionListAdapter();
        tableNewsMoney.setAdapter(moneyAdapter);

        tableNewsTicket =  findView(R.id.table_mission_ticket);
        ticketAdapter = new MissionListAdapter();
        tableNewsTicket.setAdapter(ticketAdapter);

        rlEmptyLayout =  findView(R.id.rl_empty_layout);
    }

    public void setDelegate(ItemTapListener delegate) {
        this.delegate = delegate;
    }

    public void updateMoneyList(boolean isData, List<MissionGroup> groups) {
        // When isData is false, the adapter gets a fresh empty list and the section is hidden, so
        // the given groups are not shown even if they are non-empty.
        moneyAdapter.setData(isData ? groups : new ArrayList<MissionGroup>());
        llHasMoneyView.setVisibility(isData ? View.VISIBLE : View.GONE);
    }

    public void updateTicketList(boolean isData, List<MissionGroup> groups) {
        ticketAdapter.setData(isData ? groups : new ArrayList<MissionGroup>());
        llHasTicketView.setVisibility(isData ? View.VISIBLE : View.GONE);
    }

    /**
     * True while the ticket adapter holds rows. The activity uses this to keep earlier content
     * when a later daily result is empty.
     */
    public boolean hasTickets() {
        return !ticketAdapter.isEmpty();
    }

    public void showEmpty() {
        // The two layouts are switched as a pair, so after either showEmpty or showDataLayout
        // exactly one of them is visible.
        llHasDataLayout.setVisibility(View.GONE);
        rlEmptyLayout.setVisibility(View.VISIBLE);
    }

    public void showDataLayout() {
        rlEmptyLayout.setVisibility(View.GONE);
        llHasDataLayout.setVisibility(View.VISIBLE);
    }
}
