/*
 * Shows a fixed FAQ page: a sticky expandable list with an inflated header, filled with three
 * hard-coded question groups (account, recharge, live room) built in memory. initView creates the
 * list, header and adapter, and initData then fills that adapter, so initData must run after
 * initView. No network request or click handling takes place, and the event hooks are left empty.
 */
package com.galvarel.app.user.widget;

import android.view.LayoutInflater;
import android.view.View;

import com.galvarel.app.base.baselib.widget.StickyExpandListview;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.user.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProblemAdapter;
import unnamed.ProblemGroup;

/**
 * 常见问题
 */
public class ProblemFragment extends BaseRefreshFragment {
    private StickyExpandListview listView;
    private ProblemAdapter adapter;
    private View headView;

    @Override
    protected int getLayoutId() {
        return R.layout.user_problem_layout;
    }

    @Override
    protected void initView() {
        listView = (StickyExpandListview) findViewById(R.id.list_problem);
        // Inflating with the list as parent but attachToRoot false gives the header layout params
        // suited to the list, while setHeaderView decides where it is placed.
        headView = LayoutInflater.from(mContext).inflate(R.layout.user_problem_header_layout, listView, false);
        listView.setHeaderView(headView);
        // The adapter receives the list view itself in its constructor as well as being set as
        // that list's adapter.
        adapter = new ProblemAdapter(listView);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Each group pairs a title with its list of question and answer items, and the groups are
        // added in the order account, recharge, then live room.
        List<ProblemGroup> problemGroups = new ArrayList<>();
        List<ProblemGroup.ProblemItem> accountProblems = new ArrayList<>();
        List<ProblemGroup.ProblemItem> rechargeProblems = new ArrayList<>();
        List<ProblemGroup.ProblemItem> liveProblems = new ArrayList<>();
        accountProblems.add(new ProblemGroup.ProblemItem("问：为什么我的账号被封禁了？", "点击查看【示例平台弹幕规范】 若违反弹幕规范条例，将进行封禁处理；若需申诉，请联系客服，并提供示例平台昵称、绑定的手机号。"));
        accountProblems.add(new ProblemGroup.ProblemItem("问：怎么注册新账号?", "目前仅支持手机号码直接登陆注册。"));
        accountProblems.add(new ProblemGroup.ProblemItem("问：如何更换手机号?", "进入【个人中心-个人信息-修改手机号】。"));
        accountProblems.add(new ProblemGroup.ProblemItem("问：账号如何注销?", "操作流程：我的-点击用户昵称（不是头像）-注销账号。"));
        problemGroups.add(new ProblemGroup("账号问题", accountProblems));
        rechargeProblems.add(new ProblemGroup.ProblemItem("问：示例平台有哪些充值方式?", "1、安卓客户端可使用支付宝和微信充值，苹果客户端需使用苹果账户进行充值。\n2、网页端用支付宝和微信充值。"));
        rechargeProblems.add(new ProblemGroup.ProblemItem("问：【什么是球票/球钻?】", "球票是通过各种任务获得的，比如在直播间观看视频，给主播发弹幕等，无法充值的。球钻是通过充值获得的，一元 = 一球钻。"));
        rechargeProblems.add(new ProblemGroup.ProblemItem("问：充值未到账怎么办?", "充值后，账户余额若长时间无变化尝试刷新页面或退出再进，或联系【在线客服】咨询处理。苹果客户端请确认是否充值到“苹果账户”上；如确认已充值到示例平台账户上却未到账，请联系客服QQ：123456789，并提供以下资料，以便我们尽快核实处理：\n1、示例平台昵称\n2、“我的”页面截图\n3、充值订单截图（IOS用户提供AppStore充值订单邮件截图）\n4、示例平台APP版本号（【我的-设置-关于我们-版本信息】处查看）"));
        rechargeProblems.add(new ProblemGroup.ProblemItem("问：充值后能退款吗?", "充值成功之后是未使用完的球钻是无法进行退款的。"));
        rechargeProblems.add(new ProblemGroup.ProblemItem("问：如何查看消费记录?", "【个人中心-我的钱包-明细】可查询球钻的使用记录。"));
        problemGroups.add(new ProblemGroup("充值问题", rechargeProblems));
        liveProblems.add(new ProblemGroup.ProblemItem("问：为什么我发不了/看不到弹幕?", "请先确认是否所有的直播间均无法连接，再联系客服，并提供以下资料：\n1、线路截图点击查看线路\n2、无法看弹幕的页面截图"));
        liveProblems.add(new ProblemGroup.ProblemItem("问：观看直播没有画面怎么办?", "请先确认是否所有的直播间均无法观看，再联系客服，并提供以下资料：\n1、网速测试截图点击测试网速\n2、线路截图点击查看线路\n3、无法观看直播的页面截图"));
        problemGroups.add(new ProblemGroup("直播间问题", liveProblems));
        // All three groups go to the adapter in one call once fully built; answers keep their
        // embedded line breaks for numbered steps.
        adapter.setData(problemGroups);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }
}
