package unnamed;

public class DefaultLoadingStyle {
}
