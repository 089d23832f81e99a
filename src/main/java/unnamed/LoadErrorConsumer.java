package unnamed;

public class LoadErrorConsumer {
}
