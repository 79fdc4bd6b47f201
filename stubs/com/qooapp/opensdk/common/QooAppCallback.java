// Stand-in for the QooApp open SDK: a call's answer as a JSON string.
package com.qooapp.opensdk.common;

public interface QooAppCallback {
    void onSuccess(String info);

    void onError(String error);
}
