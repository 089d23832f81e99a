package unnamed;

public class ShapeBuilder {
}
