package com.vivo.mobilead.cache;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheStoreTest {
    @Test
    public void theDatabaseOpensAgainAfterOneFailedOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CacheStore store = CacheStore.getInstance();
        store.init(app);
        // the database's name is hidden: the store gets the helper that name would have given
        Field helper = CacheStore.class.getDeclaredField("helper");
        helper.setAccessible(true);
        helper.set(store, new DatabaseHelper(app, "ads.db"));
        File database = app.getDatabasePath("ads.db");
        assertTrue(database.mkdirs()); // a folder in the database's place: this open fails
        store.queryAll();
        assertTrue(database.delete());
        store.queryAll();
        assertTrue("the database was not opened again", database.isFile());
    }
}
