package unnamed;

public class MicroVideoApi {
}
