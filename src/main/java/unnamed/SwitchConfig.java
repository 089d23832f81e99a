package unnamed;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

/**
 * The app's feature switches (e.g. "ID_show_gift_animation"), kept in the preferences under "switch_<id>"; a
 * switch the configuration never set is on. An instance is a live room's animation menu: it switches the gift and
 * the enter-room animations on or off (the anchor of the room only the gift animations) and tells its listener.
 */
public class SwitchConfig {
    private static final String GIFT = "ID_show_gift_animation";
    private static final String ENTER = "ID_show_enter_room_animation";

    public interface ChangeListener {
        void onChange();
    }

    private Activity activity;
    private boolean anchorMode;
    private ChangeListener listener;
    private PopupMenu menu;

    public SwitchConfig(Activity activity, boolean anchorMode) {
        this.activity = activity;
        this.anchorMode = anchorMode;
    }

    public static boolean isSwitchOn(String id) {
        return SpUtil.getBoolean("switch_" + id, true);
    }

    public static boolean isEnabled(String id) {
        return isSwitchOn(id);
    }

    public void setAnchorMode(boolean anchorMode) {
        this.anchorMode = anchorMode;
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    public boolean isAnimationEnabled() {
        return isSwitchOn(GIFT) || (!anchorMode && isSwitchOn(ENTER));
    }

    /** Tells the listener the switches again (after the room or the user's role changed). */
    public void refresh() {
        if (listener != null) {
            listener.onChange();
        }
    }

    public void showMenu(View anchor) {
        stopAnimations();
        menu = new PopupMenu(activity != null ? activity : anchor.getContext(), anchor);
        Menu items = menu.getMenu();
        items.add(0, 1, 0, "礼物特效").setCheckable(true).setChecked(isSwitchOn(GIFT));
        if (!anchorMode) {
            items.add(0, 2, 1, "进场特效").setCheckable(true).setChecked(isSwitchOn(ENTER));
        }
        menu.setOnMenuItemClickListener(item -> {
            String id = item.getItemId() == 1 ? GIFT : ENTER;
            SpUtil.putBoolean("switch_" + id, !isSwitchOn(id));
            refresh();
            return true;
        });
        menu.show();
    }

    /** Closes the menu (the room went landscape or closed). */
    public void stopAnimations() {
        if (menu != null) {
            menu.dismiss();
            menu = null;
        }
    }
}
