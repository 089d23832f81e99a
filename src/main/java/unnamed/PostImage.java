package unnamed;

/** One picture of a community post: its address. */
public class PostImage {

    public String url;
}
