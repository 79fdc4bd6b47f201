package network;

/**
 * The result of one SDK server request: the whole JSON reply on success ("data" inside it), the
 * server's code and message on failure. Delivered on the main thread.
 */
public interface RequestCallback<T> {

    void onSuccess(T result);

    void onFailed(RequestError error);
}
