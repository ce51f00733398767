// Stand-in for the Kakao SDK's ResponseCallback (Kakao SDK not served): the answer to a request, on the main thread.
package com.kakao.network.callback;

import com.kakao.network.ErrorResult;

public abstract class ResponseCallback<T> {

    public abstract void onFailure(ErrorResult errorResult);

    public abstract void onSuccess(T result);
}
