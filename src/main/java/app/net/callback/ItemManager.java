package app.net.callback;

import java.util.concurrent.CopyOnWriteArrayList;

import app.tree.Tree;

/** Holds the task trees that EventSyncManager matches events against, and the switch that turns matching on. */
public class ItemManager {
    private static final ItemManager INSTANCE = new ItemManager();

    public volatile boolean enabled = true;
    public final CopyOnWriteArrayList<Tree> items = new CopyOnWriteArrayList<>();

    public static ItemManager getInstance() {
        return INSTANCE;
    }
}
