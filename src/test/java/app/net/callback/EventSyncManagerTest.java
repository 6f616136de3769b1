package app.net.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.tree.Tree;

@RunWith(RobolectricTestRunner.class)
public class EventSyncManagerTest {
    @Test
    public void matchedEventCompletesTreeAndReportsIt() {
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
        Tree tree = new Tree();
        tree.setName("task1");
        List<Tree.Node2> children = new ArrayList<>();
        children.add(node);
        tree.setChildren(children);

        EventSyncManager manager = new EventSyncManager();
        assertFalse(manager.isTreeComplete(tree));
        manager.processEvent("other", new HashMap<>(), node);
        assertFalse(manager.isTreeComplete(tree));
        manager.processEvent("LEVEL_UP", new HashMap<>(), node);
        assertTrue(manager.isTreeComplete(tree));

        List<String> messages = new ArrayList<>();
        manager.setCallback(messages::add);
        manager.updateEventState(false, tree);
        assertEquals("task1", messages.get(0));
        assertTrue(node.getBranches().isEmpty());
        assertFalse(manager.isTreeComplete(tree));
    }
}
