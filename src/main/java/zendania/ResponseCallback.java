package zendania;

/**
 * T is the success payload type; failures always arrive as ApiException.
 */
public interface ResponseCallback<T> {

    /**
     * 成功回调
     * @param result 返回结果
     */
    void onSuccess(T result);

    /**
     * 失败回调
     * @param error 错误(code,msg)
     */
    void onFailed(ApiException error);
}
