/*
 * Callback interface taking an a_2 on subscribe, then items, errors and completion.
 */
package ai;

import bi.a_2;

public interface e_2<T> {
    void onSubscribe(a_2 i);

    void onNext(T newData);

    void onError(Throwable throwable);

    void onComplete();
}
