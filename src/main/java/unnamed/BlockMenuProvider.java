package unnamed;

public class BlockMenuProvider {
}
