package unnamed;

public class RecommItem {

}
