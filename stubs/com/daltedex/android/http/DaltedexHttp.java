// Stand-in for the maker's HTTP library: real requests through OkHttp, JSON answers parsed by Gson,
// callbacks on the main thread.
package com.daltedex.android.http;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.daltedex.android.http.cache.converter.GsonDiskConverter;
import com.daltedex.android.http.cache.entity.CacheType;
import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * Each request resolves its path against the base URL, which a non-empty idiomhero.server system
 * property overrides, and runs on one lazily built OkHttpClient; the interceptor and timeout
 * setters drop that client so the next request rebuilds it with the new settings. Every answer is
 * posted to the main looper and dropped there once the returned Disposable is disposed; an HTTP
 * error status, an I/O failure or unparsable JSON reaches onError as a CooHttpException. init and
 * the cache, converter and debug setters keep nothing.
 */
public class DaltedexHttp {
    /** When set (e.g. http://127.0.0.1:PORT/), this address replaces the base URL the app sets. */
    public static final String SERVER_PROPERTY = "idiomhero.server";

    private static DaltedexHttp sInstance;

    private final Gson mGson = new Gson();
    private final List<Interceptor> mInterceptors = new ArrayList<>();
    private String mBaseUrl = "";
    private long mReadTimeOut = 60 * 1000L;
    private long mWriteTimeOut = 60 * 1000L;
    private long mConnectTimeout = 60 * 1000L;
    private OkHttpClient mClient;

    public static void init(Application application) {
    }

    public static synchronized DaltedexHttp getInstance() {
        if (sInstance == null) {
            sInstance = new DaltedexHttp();
        }
        return sInstance;
    }

    public synchronized DaltedexHttp setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
        return this;
    }

    /** The app runs without a cache. */
    public DaltedexHttp setCacheMode(CacheType cacheMode) {
        return this;
    }

    public DaltedexHttp setCacheDiskConverter(GsonDiskConverter converter) {
        return this;
    }

    public synchronized DaltedexHttp addInterceptor(Interceptor interceptor) {
        mInterceptors.add(interceptor);
        mClient = null;
        return this;
    }

    public synchronized DaltedexHttp setReadTimeOut(long millis) {
        mReadTimeOut = millis;
        mClient = null;
        return this;
    }

    public synchronized DaltedexHttp setWriteTimeOut(long millis) {
        mWriteTimeOut = millis;
        mClient = null;
        return this;
    }

    public synchronized DaltedexHttp setConnectTimeout(long millis) {
        mConnectTimeout = millis;
        mClient = null;
        return this;
    }

    /** The app turns request logging off. */
    public DaltedexHttp debug(String tag, boolean isDebug) {
        return this;
    }

    public static void cancelSubscription(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /** GET path (relative to the base URL) with params in the query. */
    public static <T> Disposable get(String path, Map<String, String> params, SimpleCallBack<T> callback) {
        return getInstance().request(false, path, params, null, callback);
    }

    /** POST path with params as a form body. */
    public static <T> Disposable post(String path, Map<String, String> params, SimpleCallBack<T> callback) {
        return getInstance().request(true, path, params, null, callback);
    }

    /** GET path and store the body in target, which onSuccess hands back. */
    public static Disposable downLoad(String path, File target, SimpleCallBack<File> callback) {
        return getInstance().request(false, path, null, target, callback);
    }

    private synchronized OkHttpClient client() {
        if (mClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(mReadTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(mWriteTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(mConnectTimeout, TimeUnit.MILLISECONDS);
            for (Interceptor interceptor : mInterceptors) {
                builder.addInterceptor(interceptor);
            }
            mClient = builder.build();
        }
        return mClient;
    }

    private synchronized String baseUrl() {
        String server = System.getProperty(SERVER_PROPERTY);
        return TextUtils.isEmpty(server) ? mBaseUrl : server;
    }

    private <T> Disposable request(boolean post, String path, Map<String, String> params,
                                   final File target, final SimpleCallBack<T> callback) {
        final CallDisposable disposable = new CallDisposable();
        HttpUrl url = HttpUrl.get(baseUrl()).resolve(path);
        Request.Builder builder = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            builder.url(urlBuilder.build());
        }
        final Type type = target != null ? File.class : typeOf(callback);
        disposable.call = client().newCall(builder.build());
        disposable.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(disposable, callback, null,
                        new CooHttpException(CooHttpException.ERROR_NETWORK, String.valueOf(e.getMessage()), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful()) {
                        deliver(disposable, callback, null,
                                new CooHttpException(response.code(), response.message(), null));
                        return;
                    }
                    if (target != null) {
                        File parent = target.getParentFile();
                        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                            throw new IOException("cannot create " + parent);
                        }
                        BufferedSink sink = Okio.buffer(Okio.sink(target));
                        try {
                            sink.writeAll(body.source());
                        } finally {
                            sink.close();
                        }
                        deliver(disposable, callback, target, null);
                        return;
                    }
                    Object value = mGson.fromJson(body.string(), type);
                    deliver(disposable, callback, value, null);
                } catch (IOException e) {
                    deliver(disposable, callback, null,
                            new CooHttpException(CooHttpException.ERROR_NETWORK, String.valueOf(e.getMessage()), e));
                } catch (JsonParseException e) {
                    deliver(disposable, callback, null,
                            new CooHttpException(CooHttpException.ERROR_PARSE, String.valueOf(e.getMessage()), e));
                } finally {
                    response.close();
                }
            }
        });
        return disposable;
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(final CallDisposable disposable, final SimpleCallBack<T> callback,
                                    final Object value, final CooHttpException error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (disposable.isDisposed()) {
                    return;
                }
                if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onSuccess((T) value);
                }
            }
        });
    }

    /**
     * The type argument the callback's class gives SimpleCallBack; Object when it gives none
     * (a raw SimpleCallBack).
     */
    private static Type typeOf(SimpleCallBack<?> callback) {
        Class<?> cls = callback.getClass();
        // Climbs to the class that directly extends SimpleCallBack, so a subclass of a callback
        // class still yields its type argument; a type variable or wildcard falls back to Object,
        // which Gson fills with its generic maps and lists.
        while (cls.getSuperclass() != null && cls.getSuperclass() != SimpleCallBack.class) {
            cls = cls.getSuperclass();
        }
        Type superType = cls.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (arg instanceof Class || arg instanceof ParameterizedType) {
                return arg;
            }
        }
        return Object.class;
    }

    private static class CallDisposable implements Disposable {
        volatile Call call;
        private volatile boolean disposed;

        @Override
        public void dispose() {
            disposed = true;
            if (call != null) {
                call.cancel();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
