package syvivel.labs.crave.chat.api;

/**
 * Outcome of an asynchronous chat call: a result, or the exception that ended it.
 */
public interface Callback2<T> {
    void onSuccess(T result);

    void onError(Exception e);
}
