// Stand-in for rx.observers.EmptyObserver from RxJava 0.x (removed before RxJava 1.0, so not in
// rxjava-1.0.14). An Observer whose three methods do nothing; the app subclasses it and calls
// super.onNext / onError / onCompleted.
package rx.observers;

import rx.Observer;

public class EmptyObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
