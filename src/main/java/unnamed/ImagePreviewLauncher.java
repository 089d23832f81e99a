package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Opens the pictures of a post at the tapped one (with what a share of them would carry).
 */
public class ImagePreviewLauncher {

    public static void showImagePreview(Context context, List<String> images, int index, Object... share) {
        MatchNavigator.openImagePreview(context, images, index, share);
    }
}
