package unnamed;

/**
 * The stream of an anchor shown on the live home's card: read like a live room's ({@link NormalLiveVideoManager}).
 */
public class AnchorLiveVideoManager extends NormalLiveVideoManager {
}
