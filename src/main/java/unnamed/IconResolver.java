package unnamed;

import com.galvarel.app.live.R;

/**
 * The title icon of a live home section by its type ("14" is the rookie anchors); 0 for a type without one.
 */
public class IconResolver {

    public static int getIconResId(String type) {
        if ("14".equals(type)) {
            return R.drawable.ic_anchor_hot_anchor2;
        }
        return AnchorTitleUtils.sportIcon(type);
    }

    public static int resolveIcon(String type) {
        return getIconResId(type);
    }
}
