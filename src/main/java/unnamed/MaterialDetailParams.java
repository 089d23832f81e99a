package unnamed;

public class MaterialDetailParams {
    private String id;

    public String getId() {
        return id;
    }
}
