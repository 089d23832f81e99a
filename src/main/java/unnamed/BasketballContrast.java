package unnamed;

/** Basketball team contrast of a match (MatchHttpApi.getBasketballContrast). */
public class BasketballContrast {
}
