package unnamed;

/** Basketball contrast data handed on by MatchHttpApi. */
public class BasketballContrastData {
}
