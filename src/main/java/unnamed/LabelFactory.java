/*
 * Turns an expert's raw platform or level code, parsed by NumberUtils.parseInt, into a LabelInfo
 * with the enum entry's name and icon and a fixed text colour for each kind. Every other public
 * method is an alias of one of the two create methods.
 */
package unnamed;

import com.galvarel.app.news.material.model.entity.LevelLabel;
import com.galvarel.app.news.material.model.entity.PlatformLabel;

/**
 * The labels of an expert: the platform's mark (codes 1 to 3) and the level (1 to 5). A code of 0
 * or none gives no label (null).
 */
public class LabelFactory {

    /**
     * These are opaque ARGB text colours, one per label kind, shared by every label of that kind.
     */
    private static final int PLATFORM_TEXT = 0xFFF5A623;
    private static final int LEVEL_TEXT = 0xFF4A90D9;

    public static LabelInfo createPlatformLabel(Object code) {
        int platform = NumberUtils.parseInt(code);
        // A code such as "0" or -1 yields null, so callers must be ready to show no label.
        if (platform <= 0) {
            return null;
        }
        PlatformLabel label = PlatformLabel.getPlatform(platform);
        return new LabelInfo(label.getName(), PLATFORM_TEXT, label.getIcon());
    }

    public static LabelInfo createLevelLabel(Object code) {
        int level = NumberUtils.parseInt(code);
        if (level <= 0) {
            return null;
        }
        LevelLabel label = LevelLabel.getLevel(level);
        return new LabelInfo(label.getName(), LEVEL_TEXT, label.getIcon());
    }

    public static LabelInfo getPlatformLabel(Object code) {
        return createPlatformLabel(code);
    }

    public static LabelInfo getLevelLabel(Object code) {
        return createLevelLabel(code);
    }

    public static LabelInfo ofPlatform(Object code) {
        return createPlatformLabel(code);
    }

    public static LabelInfo ofLevel(Object code) {
        return createLevelLabel(code);
    }

    public static LabelInfo createFromPlatformCode(Object code) {
        return createPlatformLabel(code);
    }

    public static LabelInfo createFromTag(Object tag) {
        return createLevelLabel(tag);
    }
}
