package unnamed;

/** Whether the main screen shows its material tab: shown unless the app's settings turned it off. */
public class MaterialTabSwitch {

    public static boolean isEnabled() {
        return SpUtil.getBoolean("main_tab_material_enabled", true);
    }
}
