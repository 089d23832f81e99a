package unnamed;

/** Stand-in for RxJava 2's CompositeDisposable under a minified name (a() = add, d() = dispose). */
public class m70 extends CompositeDisposable {
}
