package unnamed;

public class CacheResult {

}
