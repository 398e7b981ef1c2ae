// Stand-in for the maker's HTTP library: the answer of one request, delivered on the main thread.
package com.daltedex.android.http.callback;

import com.daltedex.android.http.exception.CooHttpException;

/**
 * The type argument of a subclass (e.g. {@code new SimpleCallBack<UserHpModel>() {...}}) is the
 * type the JSON body is parsed to.
 */
public abstract class SimpleCallBack<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(CooHttpException e);
}
