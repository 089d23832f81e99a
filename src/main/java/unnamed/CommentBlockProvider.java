package unnamed;

public class CommentBlockProvider {
}
