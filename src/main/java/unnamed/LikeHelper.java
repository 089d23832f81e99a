package unnamed;

public class LikeHelper {
}
