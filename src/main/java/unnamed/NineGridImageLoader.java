package unnamed;

public class NineGridImageLoader {
}
