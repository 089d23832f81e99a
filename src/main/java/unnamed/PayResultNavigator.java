package unnamed;

public class PayResultNavigator {
}
