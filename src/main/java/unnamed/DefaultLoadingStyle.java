package unnamed;

/**
 * How a like shows that it is being sent: the default shows nothing but the floating "+1".
 */
public class DefaultLoadingStyle {
}
