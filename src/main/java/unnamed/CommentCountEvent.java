package unnamed;

public class CommentCountEvent {

}
