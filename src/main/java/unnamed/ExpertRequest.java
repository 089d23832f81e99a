package unnamed;

public class ExpertRequest {
}
