package unnamed;

public class PublishCommentRequest {
}
