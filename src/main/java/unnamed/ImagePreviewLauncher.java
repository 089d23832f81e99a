package unnamed;

public class ImagePreviewLauncher {
}
