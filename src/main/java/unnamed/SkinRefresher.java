package unnamed;

import com.galvarel.app.base.skin.SkinManager;

/** Brings the skin in force up to the chosen mode before a screen builds its skinned parts. */
public class SkinRefresher {

    private static final SkinRefresher INSTANCE = new SkinRefresher();

    public static SkinRefresher getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        SkinManager.getInstance().changeSkin(AppContextHolder.getContext());
    }
}
