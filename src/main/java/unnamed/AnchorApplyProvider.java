package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;

/** The live part's anchor application, found by route "/LIVE/AnchorApplyProvider". */
public interface AnchorApplyProvider extends IProvider {

    /** Told whether the signed-in user is an anchor already. */
    interface Listener {
        void onAnchorStatus(boolean isAnchor);
    }

    void bindFragment(Fragment fragment);

    void bind(Fragment fragment);

    void applyAnchor(Fragment fragment);

    void checkAnchorStatus(Listener listener);

    void showApplyDialog(LifecycleOwner owner);

    /** The admin actions of a chat room (params: its chat id and room id). */
    ChatAdminManager createChatAdminManager(FragmentActivity activity, Fragment fragment, LiveRoomParams params,
                                            ChatMuteListener listener);
}
