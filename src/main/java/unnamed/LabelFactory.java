package unnamed;

public class LabelFactory {
}
