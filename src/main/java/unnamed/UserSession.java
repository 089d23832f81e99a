package unnamed;

import android.app.Activity;

/**
 * The signed-in user as the community sees them: their id and their community admin level (kept
 * in the settings under "community_admin_level"; 1 is an admin, who may freeze users).
 */
public class UserSession {

    private static final String KEY_ADMIN_LEVEL = "community_admin_level";
    private static final UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public static UserSession current() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        // nothing to prepare: getUserInfo reads the settings each time
    }

    public static long getUserId() {
        return UserManager.getUserId();
    }

    public static SessionUser getUserInfo() {
        return new SessionUser(UserManager.isLogin() ? SpUtil.getInt(KEY_ADMIN_LEVEL, 0) : 0);
    }

    /**
     * The signed-in user's community role.
     */
    public static class SessionUser {
        private final int adminLevel;

        SessionUser(int adminLevel) {
            this.adminLevel = adminLevel;
        }

        public int getRole() {
            return adminLevel;
        }

        public int getCommunityAdmin() {
            return adminLevel;
        }

        public SessionUser getProfile() {
            return this;
        }

        public int getAdminLevel() {
            return adminLevel;
        }
    }
}
