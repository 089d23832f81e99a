package unnamed;

public class ContentInspector {
}
