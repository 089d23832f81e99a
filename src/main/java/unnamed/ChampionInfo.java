package unnamed;

public class ChampionInfo {

}
