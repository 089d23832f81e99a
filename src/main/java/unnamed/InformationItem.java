package unnamed;

public class InformationItem {

}
