package unnamed;

public class PlayerDatum {

}
