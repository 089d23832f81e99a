package unnamed;

/** The picture that a gift shows: its animation when it has one, else its still image. */
public class GiftUrlResolver {

    public static String resolve(String animationUrl, String imageUrl) {
        return animationUrl == null || animationUrl.trim().isEmpty() ? imageUrl : animationUrl;
    }
}
