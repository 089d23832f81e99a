package unnamed;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Sends the user to login, or for a "more" menu action to where it leads: the material hall tab of
 * the main screen (HALL, MATERIAL_MORE), or login after the account was deleted (UNREGISTER).
 */
public class LoginNavigator {

    public enum MoreMenuAction {
        HALL("MATERIAL"),
        MATERIAL_MORE("MATERIAL"),
        UNREGISTER(null);

        private final String tabName;

        MoreMenuAction(String tabName) {
            this.tabName = tabName;
        }
    }

    public static void navigate(Object owner) {
        MatchNavigator.toLogin(owner);
    }

    public static void toLogin(Object owner) {
        MatchNavigator.toLogin(owner);
    }

    public static void login(Object owner) {
        MatchNavigator.toLogin(owner);
    }

    public static void navigate(MoreMenuAction action) {
        if (action == null) {
            return;
        }
        if (action.tabName != null) {
            LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TabEvent.class).post(new TabEvent(action.tabName));
        } else {
            MatchNavigator.toLogin(ActivityTracker.getTopActivity());
        }
    }
}
