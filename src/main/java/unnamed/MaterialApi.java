package unnamed;

public class MaterialApi {
}
