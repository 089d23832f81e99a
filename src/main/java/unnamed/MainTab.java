package unnamed;

import com.galdanex.sports.R;

/** A tab of the main screen's bar: its name and its icons. */
public class MainTab {

    public static final MainTab MATCH = new MainTab(R.string.shell_tab_match, R.drawable.shell_tab_match);
    public static final MainTab INFORMATION = new MainTab(R.string.shell_tab_information, R.drawable.shell_tab_information);
    public static final MainTab LIVE = new MainTab(R.string.shell_tab_live, R.drawable.shell_tab_live);
    public static final MainTab MATERIAL = new MainTab(R.string.home_page_you_liao, R.drawable.shell_tab_material);
    public static final MainTab ACCOUNT = new MainTab(R.string.title_user, R.drawable.shell_tab_account);

    private final int nameRes;
    private final int iconRes;

    private MainTab(int nameRes, int iconRes) {
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    public String getName() {
        return ResourceUtils.getString(nameRes);
    }

    /** The icon, a state list: selected and normal. */
    public int getIconRes() {
        return iconRes;
    }
}
