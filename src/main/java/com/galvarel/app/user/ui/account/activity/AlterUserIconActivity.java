/*
 * Lets the user pick a new avatar from a list of icon URLs sent by the server. initData previews
 * the avatar from the stored user info and loads the list, marking the icon whose URL equals it as
 * selected. Tapping an icon moves the selection and previews it through loadHeader, which also
 * sets currentUrl. The confirm text sends currentUrl to the server; on success the stored user
 * info is updated, two event-bus notifications are posted and the page closes. currentIndex and
 * currentUrl are the state shared by these callbacks, and tapping the large avatar opens the
 * gallery with currentUrl.
 */
package com.galvarel.app.user.ui.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.base.common.widget.STCircleImageView;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.adapter.UserIconListAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.HttpCallback;
import unnamed.ImageLoader2;
import unnamed.ResourceUtils;
import unnamed.UserHttpApi;
import unnamed.UserIcon;
import unnamed.UserInfoEvent;
import unnamed.UserManager;

/**
 * 更换用户头像界面
 */
public class AlterUserIconActivity extends SystemBarActivity {

    private com.galvarel.app.base.common.widget.CommonTitleBar commonTitleBar;
    private STCircleImageView stcIcon;
    private UserHttpApi httpApi = new UserHttpApi();
    /**
     * Starts empty and receives adapterList through setNewData; the click handler indexes
     * adapterList by adapter position, so the two must stay in step.
     */
    private UserIconListAdapter adapter = new UserIconListAdapter(new ArrayList<>());
    /**
     * -1 means no icon is selected; otherwise it is the index set by the loaded match or by the
     * last tap.
     */
    private int currentIndex = -1;
    private List<UserIcon> adapterList = new ArrayList<>();
    private UserHttpApi userHttpApi = new UserHttpApi();
    private TextView tvCenter;
    /**
     * The avatar URL at the time the page opens, used to pre-select the matching icon.
     */
    private String defIconUrl;

    public static void toAlterUserIconActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AlterUserIconActivity.class));
    }

    @Override
    protected void initImmersionBar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.alter_user_icon_activity;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        // In dark mode the back icon is swapped for the white one.
        if (SkinManager.getInstance().isDarkMode()) {
            com.galvarel.app.base.common.widget.CommonTitleBar commonTitleBar = this.commonTitleBar;
            Drawable drawable = getResources().getDrawable(R.drawable.ic_back_white);
            commonTitleBar.setLeftImageResource(drawable);
        }
        stcIcon = findViewById(R.id.stc_alter_user_icon);
        RecyclerView iconListRv = findViewById(R.id.rv_alter_user_icon_list);
        iconListRv.setAdapter(adapter);
        tvCenter = findViewById(R.id.tv_center_alter_user_icon);
    }

    @Override
    protected void initData() {
        UserInfo info = UserManager.getUserInfo();
        // With no stored user info there is no preview and currentUrl stays null, so both the
        // avatar tap and confirm do nothing until an icon is picked.
        if (info != null) {
            defIconUrl = info.getImg();
            loadHeader(defIconUrl);
        }
        httpApi.getUserIconList(new HttpCallback<List<String>>(this) {
            @Override
            public void onSuccess(List<String> iconList) {
                // Cleared first so a repeated load does not duplicate entries.
                adapterList.clear();
                for (int i = 0; i < iconList.size(); i++) {
                    String url = iconList.get(i);
                    UserIcon bc = new UserIcon();
                    // URLs are matched by exact string equality. If several equal defIconUrl, all
                    // are marked selected and currentIndex ends on the last one; matches at 1 and
                    // 3 leave currentIndex at 3.
                    if (!TextUtils.isEmpty(defIconUrl) && defIconUrl.equals(url)) {
                        bc.setSelected(true);
                        currentIndex = i;
                    } else {
                        bc.setSelected(false);
                    }

                    bc.setUrl(url);
                    adapterList.add(bc);
                }
                adapter.setNewData(adapterList);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = ResourceUtils.getString(R.string.user_net_error_connect_fail);
                }
                // No toast is shown if the page is already closing.
                if (!isFinishing()) {
                    showToastMsgShort(errorMsg);
                }
            }
        });
    }

    @Override
    protected void processClick(View clickView) {
    }

    /**
     * The URL shown in the preview; set only by loadHeader, and the value confirm sends.
     */
    private String currentUrl;

    @Override
    protected void bindEvent() {
        stcIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is nothing to show without a URL.
                if (mContext == null || TextUtils.isEmpty(currentUrl)) {
                    return;
                }
                List<String> list = new ArrayList<>();
                list.add(currentUrl);
                toImageBrowser(mContext, list, 0);
            }
        });

        commonTitleBar.setListener(new com.galvarel.app.base.common.widget.CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 左侧返回点击
                if (action == 2) {
                    finish();
                }
            }
        });

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any icon tap enables the confirm text.
                if (!tvCenter.isEnabled()) {
                    tvCenter.setEnabled(true);
                }

                // The old selection is cleared only when its index is within the data. For
                // example, with 2 selected, a tap on 5 sets 2 to false and 5 to true, then redraws
                // the whole list.
                if (currentIndex != -1 && adapter.getData().size() > currentIndex) {
                    adapterList.get(currentIndex).setSelected(false);
                }
                currentIndex = position;
                adapterList.get(currentIndex).setSelected(true);
                adapter.notifyDataSetChanged();
                // The preview also updates currentUrl, which confirm will send.
                loadHeader(adapterList.get(currentIndex).getIconUrl());
            }
        });

        tvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a tap this sends the original avatar URL loaded in initData.
                if (!TextUtils.isEmpty(currentUrl)) {
                    updateUserInfo(currentUrl);
                }
            }
        });
    }

    private void toImageBrowser(Context context, List<String> imageList, int currentIndex) {
        // Opens the gallery route with a single image at index 0 and sharing hidden; the cast
        // holds because the only caller passes an ArrayList.
        ARouter
                .getInstance()
                .build("/INFORMATION/InformationGalleryActivity")
                .withStringArrayList("IMG_ARRAY", (ArrayList<String>) imageList)
                .withInt("IMG_INDEX", currentIndex)
                .withBoolean("HIDDEN_SHARE", true)
                .navigation(context);
    }

    private void updateUserInfo(String url) {
        // The request body has the single key "headImg".
        HashMap<String, String> map = new HashMap<>();
        map.put("headImg", url);
        userHttpApi.updateUserHeadImg(map, new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // The result is ignored once the page is closing.
                if (isFinishing()) {
                    return;
                }
                hideDialogLoading();
                UserInfo info = UserManager.getUserInfo();
                if (info != null) {
                    // The local copy changes only after the server accepts the new URL.
                    info.setImg(url);
                    UserManager.saveUserInfo(info);
                }
                // 更新提示
                showToastMsgShort(getString(R.string.user_setting_user_success));
                // 修改完头像发出通知
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UserInfoEvent(4, "", "", "", url, ""));
                // Two notifications go out: a UserInfoEvent of type 4 carrying the URL, and the
                // bare URL on its own key.
                LiveEventBus.get("KEY_UserUpdateAvatar").post(url);
                finish();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // Falls back to the connection-failure text when the server gives no message.
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = ResourceUtils.getString(R.string.user_net_error_connect_fail);
                }
                if (isFinishing()) {
                    return;
                }
                hideDialogLoading();
                showToastMsgShort(errorMsg);
            }
        });
    }

    private void loadHeader(String url) {
        // currentUrl is set before loading, so it tracks the pick even if the image fails to load;
        // the image is drawn at dp_98 on both sides.
        currentUrl = url;
        ImageLoader2.loadImage(mContext, url, stcIcon, (int) ResourceUtils.getDimension(R.dimen.dp_98), (int) ResourceUtils.getDimension(R.dimen.dp_98));
    }
}
