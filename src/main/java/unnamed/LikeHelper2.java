package unnamed;

public class LikeHelper2 {
}
