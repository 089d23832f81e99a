package unnamed;

public class ClubDatum {

}
