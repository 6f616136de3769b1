package app.net.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.tree.Tree;

@RunWith(RobolectricTestRunner.class)
public class EventSyncManagerTest {
    @Test
    public void matchedEventCompletesTreeAndReportsIt() throws Exception {
        Tree.Node2 node = new Tree.Node2();
        node.setSortOrder(4);
        node.setWidth(4);
        node.setKey("level_up");
        node.setIcon("n1");
        node.setLabel("lvl");
        node.setTitle("");
        ConcurrentHashMap<String, Tree.Node2> expected = new ConcurrentHashMap<>();
        expected.put("n1", node);
        node.setLinks(expected);
        node.setBranches(new ConcurrentHashMap<>());
        // a second node whose task leaves it pending until the tree completes
        Tree.Node2 pending = new Tree.Node2();
        pending.setSortOrder(4);
        pending.setWidth(4);
        pending.setKey("shop");
        pending.setIcon("n2");
        pending.setLabel("buy");
        pending.setTitle("later");
        pending.setSubNodes(new ConcurrentHashMap<>(java.util.Collections.singletonMap("n2", pending)));
        pending.setAliases(new ConcurrentHashMap<>());
        Tree tree = new Tree();
        tree.setName("task1");
        tree.setLevel(1);
        tree.setJson(new JSONObject("{\"id\":7}"));
        List<Tree.Node2> children = new ArrayList<>();
        children.add(node);
        children.add(pending);
        tree.setChildren(children);

        EventSyncManager manager = new EventSyncManager();
        assertFalse(manager.isTreeComplete(tree));
        manager.processEvent("other", new HashMap<>(), node);
        assertFalse(manager.isTreeComplete(tree));
        manager.processEvent("LEVEL_UP", new HashMap<>(), node);
        assertFalse(manager.isTreeComplete(tree));
        manager.processEvent("shop", new HashMap<>(), pending);
        assertTrue(manager.isTreeComplete(tree));

        // the completed tree's GET: its base URL is a setting under a hidden key, pointed at loopback; two failures, then 200
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = (hits.incrementAndGet() < 3 ? "{}" : "{\"\":200}").getBytes();
            exchange.sendResponseHeaders(hits.get() < 3 ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("reyun_tracking", 0).edit()
                .putString("", "http://127.0.0.1:" + server.getAddress().getPort() + "/task?d=").commit();
        int before = MobclickAgent.recorded.size();
        try {
            List<String> messages = new ArrayList<>();
            manager.setCallback(messages::add);
            manager.updateEventState(false, tree);
            assertEquals("task1", messages.get(0));
            assertTrue(node.getBranches().isEmpty());
            assertTrue(pending.getAliases().isEmpty());
            assertFalse(manager.isTreeComplete(tree));

            for (int i = 0; i < 100 && MobclickAgent.recorded.size() == before; i++) {
                Thread.sleep(100);
            }
            assertEquals(3, hits.get());
            assertTrue(MobclickAgent.recorded.get(before).contains("\"id\":7"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void laterFinishedNodeDoesNotHideAnUnfinishedOne() {
        EventSyncManager manager = new EventSyncManager();
        for (String title : new String[]{"", "later"}) { // "" finishes a node as a branch, another title as an alias
            Tree.Node2 first = taskNode("a", title);
            Tree.Node2 second = taskNode("b", title);
            Tree tree = new Tree();
            tree.setChildren(Arrays.asList(first, second));
            manager.processEvent("b", new HashMap<>(), second);
            assertFalse(manager.isTreeComplete(tree));
            manager.processEvent("a", new HashMap<>(), first);
            assertTrue(manager.isTreeComplete(tree));
        }
    }

    private static Tree.Node2 taskNode(String key, String title) {
        Tree.Node2 node = new Tree.Node2();
        node.setSortOrder(4);
        node.setWidth(4);
        node.setKey(key);
        node.setIcon(key);
        node.setTitle(title);
        ConcurrentHashMap<String, Tree.Node2> expected = new ConcurrentHashMap<>(Collections.singletonMap(key, node));
        if (title.isEmpty()) {
            node.setLinks(expected);
            node.setBranches(new ConcurrentHashMap<>());
        } else {
            node.setSubNodes(expected);
            node.setAliases(new ConcurrentHashMap<>());
        }
        return node;
    }
}
