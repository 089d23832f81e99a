package unnamed;

public class ClubBasicsInfo {

}
