package unnamed;

public class StringTabAdapter {
}
