package unnamed;

public class ParamsUtils {
}
