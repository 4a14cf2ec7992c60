/*
 * Callbacks a stream consumer receives: the subscription, each item, an error, or completion.
 */
package reactive2;

public interface Subscriber<T> {
    public void onSubscribe(Subscription s);
    public void onNext(T t);
    public void onError(Throwable t);
    public void onComplete();
}
