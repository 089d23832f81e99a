package unnamed;

public class VideoCompressor {
}
