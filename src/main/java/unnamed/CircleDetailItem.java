package unnamed;

public class CircleDetailItem {

}
