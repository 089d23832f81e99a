// Stand-in for RxJava 2's Disposable under the name that RxLife's subscribe hands back in this app.
package unnamed;

public interface RequestDisposable extends Disposable {
}
