package unnamed;

public class InformationApi {
}
