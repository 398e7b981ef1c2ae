package com.daltedex.module_idiomhero.crosswords.livedata;

import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Named channels of LiveData: with(key, type) gives the same channel for a key every time, and
 * post delivers to its observers on the main thread.
 */
public class LiveEventBus {

    private static final LiveEventBus sInstance = new LiveEventBus();
    private final Map<String, Channel<?>> mChannels = new HashMap<>();

    public static LiveEventBus get() {
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Channel<T> with(String key, Class<T> type) {
        Channel<?> channel = mChannels.get(key);
        if (channel == null) {
            channel = new Channel<T>();
            mChannels.put(key, channel);
        }
        return (Channel<T>) channel;
    }

    public static class Channel<T> extends MutableLiveData<T> {

        public void post(T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue(value);
            } else {
                postValue(value);
            }
        }
    }
}
