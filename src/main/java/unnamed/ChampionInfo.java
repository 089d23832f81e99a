package unnamed;

/**
 * A row of its list; the list binds nothing of it yet.
 */
public class ChampionInfo {
}
