/*
 * Routes one kind of system broadcast to listeners grouped by key, where a key is the text a
 * message must equal, and holds matching messages back while the app is in the background. Callers
 * add listeners with addListener and then call watchKey, which registers one ActionReceiver with
 * the SDK context. The receiver wraps each intent as a BroadcastMessage and passes it to an inner
 * listener that walks the key map. Messages that arrive in the background are cached per key and
 * replayed when AppStateMonitor reports the foreground. Emptying the map through removeKey or
 * removeListener calls release, which unregisters the receiver, clears the cache and the map, and
 * resets the singleton.
 */
package com.vivo.mobilead.util.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.vivo.mobilead.lifecycle.AppStateMonitor;
import com.vivo.mobilead.manager.AdSdkManager;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 这个工具类用来处理广播消息的分发
 */

public class BroadcastDispatcher {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object; release
     * sets it back to null, so the next getInstance builds a new dispatcher.
     */
    private static volatile BroadcastDispatcher instance;
    /**
     * Keys are matched against BroadcastMessage.getMessage(); copy-on-write lists let the receiver
     * and foreground callbacks iterate while other threads add or remove listeners.
     */
    private Map<String, List<MessageListener>> listeners; //这些监听者执行一次removeListener以后会被移除
    /**
     * Created lazily on the first background delivery; holds only the latest message per key, so a
     * later background message for the same key overwrites the earlier one.
     */
    private Map<String, BroadcastMessage> cachedMessages;
    /**
     * Built on the first registration and kept afterwards, so later registrations and release use
     * the same receiver object.
     */
    private ActionReceiver receiver;
    /**
     * 0 means no receiver registered and 1 means registered; the guards in registerActionReceiver
     * and release step between these two values.
     */
    private final AtomicInteger refCount = new AtomicInteger(0);

    private BroadcastDispatcher() {
        listeners = new ConcurrentHashMap<>();
    }

    public static BroadcastDispatcher getInstance() {
        if (instance == null) {
            synchronized (BroadcastDispatcher.class) {
                if (instance == null) {
                    instance = new BroadcastDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 如果同一个监听者对同一个key添加两次，会收到两次消息。
     */
    public void addListener(String key, MessageListener listener) {
        if (TextUtils.isEmpty(key) || listener == null ) {
            return;
        }
        if (listeners != null) {
            // The first listener for a key creates a copy-on-write list, so the loops in the
            // receiver and in onForeground iterate over a snapshot.
            if (!listeners.containsKey(key)) {
                List<MessageListener> list = new CopyOnWriteArrayList<>();
                list.add(listener);
                listeners.put(key, list);
            } else {
                List<MessageListener> listenersForKey = listeners.get(key);
                if (listenersForKey != null) {
                    listenersForKey.add(listener);
                }
            }
        }
    }

    public boolean hasListener(String key, MessageListener listener) {
        if (TextUtils.isEmpty(key) || listener == null) {
            return false;
        }
        if (listeners == null) {
            return false;
        }
        boolean hasListener = false;
        List<MessageListener> listeners = this.listeners.get(key);
        if (listeners != null && listeners.size() > 0) {
            for (MessageListener messageListener : listeners) {
                // Matches by identity, so a different object that is equal to the listener reports
                // false.
                if (messageListener == listener) {
                    hasListener = true;
                    break;
                }
            }
        }
        return hasListener;
    }

    public void removeKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (listeners != null && listeners.containsKey(key)) {
            listeners.remove(key);
            // Dropping a key removes all of its listeners at once; if no keys remain, the receiver
            // and singleton are torn down.
            if (listeners.size() == 0) {
                release();
            }
        }
    }

    /**
     * 当存在这些key的时候,开始注册监听广播,当没有这些key 的时候，移除广播
     *
     * @param key 事件名称
     */
    public void watchKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (listeners == null) {
            return;
        }
        // Registers only for a key that already has listeners, so addListener must come first;
        // watching an unknown key does nothing.
        if (listeners.containsKey(key)) {
            registerActionReceiver();
        }
    }

    private void registerActionReceiver() {
        // Prevents a second registerReceiver call for the same dispatcher while the first is still
        // active.
        if (refCount.get() == 1) {
            return;
        }
        refCount.incrementAndGet();

        IntentFilter filter = new IntentFilter();
        // ActionReceiver dispatches only when the intent's action equals its own decoded string,
        // independently of this filter entry.
        filter.addAction(StringDecoder2.decode(new byte[]{}, 104));//广播接收事件类型
        if (receiver == null) {
            receiver = new ActionReceiver(new MessageListener() {
                @Override
                public void onMessage(BroadcastMessage message) {
                    // A message with empty text can never equal a key, so it is dropped before the
                    // map is walked.
                    if (listeners == null || message == null || TextUtils.isEmpty(message.getMessage())) {
                        return;
                    }
                    for (Map.Entry<String, List<MessageListener>> entry : listeners.entrySet()) {
                        if (entry == null) {
                            continue;
                        }
                        String key = entry.getKey();
                        if (message.getMessage().equals(key)) {
                            // Foreground state is checked at delivery time; in the background no
                            // listener runs, and the message is cached under its text until
                            // onForeground replays it.
                            if (!AppStateMonitor.getInstance().isInBackground()) {
                                List<MessageListener> listeners = entry.getValue();
                                if (listeners != null && listeners.size() > 0) {
                                    for (MessageListener messageListener : listeners) {
                                        if (messageListener != null) {
                                            messageListener.onMessage(message);
                                        }
                                    }
                                }
                            } else {
                                if (cachedMessages == null) {
                                    cachedMessages = new ConcurrentHashMap<>();
                                }
                                cachedMessages.put(message.getMessage(), message);
                            }
                        }
                    }
                }
            });
        }
        //注册广播
        if (AdSdkManager.getInstance().getContext() != null) {
            // Without a context nothing is registered, but refCount is already 1, so later
            // watchKey calls return early until release resets it.
            AdSdkManager.getInstance().getContext().registerReceiver(receiver, filter);
        }
        // Each registration adds one more state listener; it replays cached messages when the app
        // returns to the foreground.
        AppStateMonitor.getInstance().addListener(new AppStateMonitor.StateListener() {
            @Override
            public void onForeground() {
                if (cachedMessages != null) {
                    for (Map.Entry<String, BroadcastMessage> messageEntry : cachedMessages.entrySet()) {
                        if (messageEntry != null && !TextUtils.isEmpty(messageEntry.getKey())) {
                            // Only keys that still have listeners are replayed; cached messages
                            // for keys with no listeners stay in the cache.
                            if (BroadcastDispatcher.this.listeners != null && BroadcastDispatcher.this.listeners.get(messageEntry.getKey()) != null && BroadcastDispatcher.this.listeners.get(messageEntry.getKey()).size() > 0) {
                                for (MessageListener listener : BroadcastDispatcher.this.listeners.get(messageEntry.getKey())) {

                                    final BroadcastMessage value = messageEntry.getValue();
                                    String finalKey = messageEntry.getKey();
                                    if (listener != null && value != null) {
                                        if (!TextUtils.isEmpty(finalKey)) {

                                            //先补发类型更小的消息，再发送缓存的消息
                                            switch (value.getType()) {
                                                // Example: a cached type-3 message reaches the
                                                // listener as type 1, then type 2, then the
                                                // original, so a listener that missed the earlier
                                                // stages still sees them in order; any other type is
                                                // not delivered but is still removed from the cache.
                                                case 1:
                                                    listener.onMessage(value);
                                                    break;
                                                case 2:
                                                    listener.onMessage(new BroadcastMessage(1, value.getMessage()));
                                                    listener.onMessage(value);
                                                    break;
                                                case 3:
                                                    listener.onMessage(new BroadcastMessage(1, value.getMessage()));
                                                    listener.onMessage(new BroadcastMessage(2, value.getMessage()));
                                                    listener.onMessage(value);
                                                    break;
                                            }
                                            // Removing the key stops the same message from being
                                            // replayed on the next foreground event.
                                            if (cachedMessages != null) {
                                                cachedMessages.remove(finalKey);
                                            }
                                        }
                                    }

                                }
                            }

                        }
                    }
                }
            }

            @Override
            public void onBackground() {

            }
        });

    }

    /**
     * 不论以何种方式removeListener，它都会被移除
     */
    public void removeListener(MessageListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null || listeners.size() <= 0) {
            return;
        }

        for (Map.Entry<String, List<MessageListener>> entry : listeners.entrySet()) {
            if (entry == null) {
                continue;
            }
            List<MessageListener> listenerList = entry.getValue();
            // Runs over every key, so a listener added under several keys is removed from all of
            // them; the ConcurrentHashMap iterator tolerates removing entries during the loop.
            if (listenerList != null && listenerList.size() > 0 && listenerList.contains(listener)) {
                listenerList.remove(listener);
                if (listenerList.size() == 0) {
                    listeners.remove(entry.getKey());
                    if (listeners.size() == 0) {
                        release();
                    }
                }
            }
        }
    }

    private void release() {
        // If no receiver was registered, returns without clearing the cache or map and without
        // resetting the singleton.
        if (refCount.get() == 0) {
            return;
        }
        refCount.decrementAndGet();
        //调用adsdkmanager方法，释放该广播
        if (receiver != null) {
            Context context = AdSdkManager.getInstance().getContext();
            if (context != null) {
                context.unregisterReceiver(receiver);
            }
        }
        if (cachedMessages != null) {
            cachedMessages.clear();
        }
        // Later getInstance calls build a fresh dispatcher; the receiver field of this one stays
        // set and can be registered again.
        instance = null;
        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * Turns intents with the expected action into BroadcastMessage objects for a single listener.
     */
    public static class ActionReceiver extends BroadcastReceiver {
        private MessageListener listener;

        public ActionReceiver(MessageListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // The constant is on the left of equals, so an intent with a null action simply
                // fails the test.
                if (StringDecoder.decode(new byte[]{}, 76).equals(action) && listener != null) {
                    BroadcastMessage message = new BroadcastMessage(intent);
                    listener.onMessage(message);
                }
            }
        }
    }

}
