package unnamed;

public class ContentChecker {
}
