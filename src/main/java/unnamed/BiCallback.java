package unnamed;

/** A pick from a list: the picked value and its position. */
public interface BiCallback<A, B> {
    void call(A a, B b);
}
