package unnamed;

public class PreloadResult {

}
