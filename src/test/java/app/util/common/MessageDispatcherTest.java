package app.util.common;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.util.HandlerUtils;

@RunWith(RobolectricTestRunner.class)
public class MessageDispatcherTest {
    @Test
    public void messagesReachTheListenersOnceAdded() {
        MessageDispatcher dispatcher = (MessageDispatcher) HandlerUtils.getHandler();
        dispatcher.sendEmptyMessage(1); // no listener yet: dropped
        ShadowLooper.idleMainLooper();
        List<Integer> received = new ArrayList<>();
        MessageDispatcher.MessageListener listener = (Message msg) -> received.add(msg.what);
        dispatcher.listeners.add(listener);
        try {
            dispatcher.sendEmptyMessage(2);
            ShadowLooper.idleMainLooper();
            assertEquals(List.of(2), received);
        } finally {
            dispatcher.listeners.remove(listener);
        }
    }
}
