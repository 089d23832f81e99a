package unnamed;

/** Stand-in for RxJava 2's CompositeDisposable under another name the app imports. */
public class DisposableContainer extends CompositeDisposable {
}
