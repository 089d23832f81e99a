package unnamed;

public class SkeletonHelper {
}
