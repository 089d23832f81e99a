package unnamed;

import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.base.skin.SkinModeType;

/** The main screen's day/night switch: the skin follows the system's day and night, or stays in the day skin. */
public class DayTimeController {

    private static final DayTimeController INSTANCE = new DayTimeController();

    public static DayTimeController getInstance() {
        return INSTANCE;
    }

    public void toggle() {
        SkinManager skin = SkinManager.getInstance();
        skin.setSkinMode(skin.getSkinMode() == SkinModeType.SYSTEM ? SkinModeType.DAY : SkinModeType.SYSTEM);
    }
}
