/*
 * Persists tracking records in a SQLite table through one shared instance. Insert, update and
 * delete are posted to a single background HandlerThread, while queryAll reads on the calling
 * thread. Every operation pairs openWritable with release, and a shared counter keeps one
 * connection open while any operation runs and closes it after the last. init must run first:
 * before it, the posting methods return without doing anything and openWritable returns null. The
 * row id returned by insert is stored on the record and later selects the row for update and
 * delete.
 */
package com.vivo.mobilead.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CacheStore {
    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully built object once
     * another thread has published it.
     */
    private static volatile CacheStore instance = null;

    private SQLiteDatabase database;
    private DatabaseHelper helper;

    /**
     * Bound to the worker looper by init, so posted inserts, deletes and updates run one at a time
     * in posting order; null means init has not run.
     */
    private Handler handler;

    private HandlerThread workerThread;

    /**
     * Counts callers between openWritable and release; the connection opens when it goes from 0 to
     * 1 and closes when it returns to 0.
     */
    private AtomicInteger openCount = new AtomicInteger();


    /**
     * The description is put only when non-empty, so an empty or null description is left out of
     * the insert entirely.
     */
    private ContentValues toContentValues(TrackingRecord record){
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, 51),record.getToken());
        values.put(StringDecoder2.decode(new byte[]{}, 104),record.getState());
        values.put(StringDecoder2.decode(new byte[]{}, 141),record.getCreateTime());
        values.put(StringDecoder.decode(new byte[]{}, 38),record.getStatus());
        values.put(StringDecoder2.decode(new byte[]{}, 180),record.getOrigin());
        values.put(StringDecoder.decode(new byte[]{}, 69),record.getAdId());
        values.put(StringDecoder2.decode(new byte[]{}, 139),record.getTitle());
        values.put(StringDecoder.decode(new byte[]{}, 209),record.getPages());
        values.put(StringDecoder.decode(new byte[]{}, 203),record.getFlags());
        if (!TextUtils.isEmpty(record.getDescription())){
            values.put(StringDecoder2.decode(new byte[]{}, 179),record.getDescription());
        }
        return values;
    }

    /**
     * The lock is taken only while instance is still null, and the inner check stops two racing
     * threads from each creating an object.
     */
    public static CacheStore getInstance(){
        if (instance == null){
            synchronized (CacheStore.class){
                if (instance == null){
                    instance = new CacheStore();
                }
            }
        }
        return instance;
    }


    /**
     * Returns at once; a null record is dropped on the worker thread after the timing log, before
     * any database access.
     */
    public void insert(final TrackingRecord record){
        if(handler==null){
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                String msg=StringDecoder.decode(new byte[]{}, 157)+System.currentTimeMillis();
                LogUtil.warn(StringDecoder.decode(new byte[]{}, 30),msg);
                if (record==null){
                    return;
                }
                long id=0;
                try {
                    LogUtil.warn(StringDecoder.decode(new byte[]{}, 207),StringDecoder.decode(new byte[]{}, 247)+record.getToken()+StringDecoder.decode(new byte[]{}, 39)+record.getOrigin()+StringDecoder.decode(new byte[]{}, 159)+record.getDescription());
                    final SQLiteDatabase database=openWritable();
                    // SQLiteDatabase.insert returns the new row id, or -1 on failure;
                    // setExpireTime stores it, and delete and update append getExpireTime to their
                    // where clause to find this row.
                    id=database.insert(StringDecoder.decode(new byte[]{}, 198),null,toContentValues(record));
                    record.setExpireTime(id);
                    LogUtil.warn(StringDecoder.decode(new byte[]{}, 64),StringDecoder2.decode(new byte[]{}, 160)+System.currentTimeMillis());
                }catch (Exception e){
                    LogUtil.error(StringDecoder2.decode(new byte[]{}, 66),StringDecoder2.decode(new byte[]{}, 211)+e);
                }finally {
                    // Balances openWritable on success and failure alike; the null-record return
                    // happens before the try, so it skips both.
                    CacheStore.this.release();
                }
            }
        });
    }

    /**
     * Creates the helper that openWritable needs and the worker thread that receives posted work,
     * using the application context rather than the one passed in.
     */
    public synchronized void init(Context context){
        helper=new DatabaseHelper(context.getApplicationContext());
        workerThread=new HandlerThread(StringDecoder.decode(new byte[]{}, 76));
        workerThread.start();
        handler=new Handler(workerThread.getLooper());
    }

    // Opens the database on the first use; every call must be paired with release().
    private synchronized SQLiteDatabase openWritable(){
        // Returning null without touching openCount matches release, which also returns early
        // here, so the counter stays balanced; the caller's use of the null database then throws,
        // and its catch logs it.
        if(helper==null){
            LogUtil.warn(StringDecoder2.decode(new byte[]{}, 97),StringDecoder.decode(new byte[]{}, 238));
            return null;
        }

        // With two overlapping operations the counter goes 0 to 1 (open) and 1 to 2 (reuse); their
        // releases take it 2 to 1 and then 1 to 0, which closes.
        if (openCount.incrementAndGet()==1){
            database=helper.getWritableDatabase();
        }

        return database;
    }

    // Closes the database once the last user has released it.
    private synchronized void release(){
        if(helper==null){
            LogUtil.warn(StringDecoder.decode(new byte[]{}, 57),StringDecoder.decode(new byte[]{}, 165));
            return;
        }
        // Reached when the counter was raised but no connection exists, such as when
        // getWritableDatabase threw on first open; lowering it anyway lets the next openWritable
        // see 1 and try opening again.
        if(database==null){
            openCount.decrementAndGet();
            LogUtil.warn(StringDecoder2.decode(new byte[]{}, 152),StringDecoder.decode(new byte[]{}, 178));
            return;
        }

        try{

            // Clearing the field means the next 0-to-1 step in openWritable gets a fresh
            // connection instead of the closed one.
            if (openCount.decrementAndGet()==0){
                database.close();
                database=null;
            }
        }catch (Exception e){
            // errors on close are ignored
        }
    }

    /**
     * Posts removal of the row whose id was stored on the record at insert time.
     */
    public void delete(final TrackingRecord record){
        if (handler==null){
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if(record==null){
                    return;
                }
                int res=0;
                try {
                    LogUtil.debug(StringDecoder.decode(new byte[]{}, 118),StringDecoder.decode(new byte[]{}, 109)+record.getToken()+StringDecoder.decode(new byte[]{}, 245)+record.getOrigin()+StringDecoder.decode(new byte[]{}, 2)+record.getExpireTime()+StringDecoder2.decode(new byte[]{}, 234)+record.getStatus());
                    final SQLiteDatabase db=openWritable();
                    final ContentValues values=new ContentValues();
                    values.put(StringDecoder2.decode(new byte[]{}, 166),2);
                    // The where clause is a fixed prefix plus the stored id; delete returns the
                    // number of rows removed, so the log shows false when nothing matched, as when
                    // the insert failed and the stored id is -1.
                    res=db.delete(StringDecoder2.decode(new byte[]{}, 178),StringDecoder.decode(new byte[]{}, 199) + record.getExpireTime(),null);
                    LogUtil.debug(StringDecoder2.decode(new byte[]{}, 202),StringDecoder.decode(new byte[]{}, 252) + record.getExpireTime() + StringDecoder2.decode(new byte[]{}, 58)+(res > 0));
                }catch (Exception e){
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 171),StringDecoder.decode(new byte[]{}, 225) + e);
                }finally {
                    CacheStore.this.release();
                }

            }
        });
    }

    /**
     * Only the status column is written for the row with the stored id; other columns keep their
     * values.
     */
    public void update(final TrackingRecord record){
        if (handler==null){
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (record == null) {
                    return;
                }
                int res = 0;
                try {
                    LogUtil.debug(StringDecoder2.decode(new byte[]{}, 146), StringDecoder2.decode(new byte[]{}, 104) + record.getToken() + StringDecoder.decode(new byte[]{}, 71) + record.getOrigin() + StringDecoder2.decode(new byte[]{}, 197) + record.getExpireTime() + StringDecoder2.decode(new byte[]{}, 103) + record.getStatus());
                    final SQLiteDatabase db = openWritable();
                    final ContentValues values = new ContentValues();
                    values.put(StringDecoder2.decode(new byte[]{}, 159), Integer.valueOf(record.getStatus()));
                    res = db.update(StringDecoder.decode(new byte[]{}, 143), values, StringDecoder2.decode(new byte[]{}, 112) + record.getExpireTime(), null);
                    LogUtil.debug(StringDecoder2.decode(new byte[]{}, 87), StringDecoder2.decode(new byte[]{}, 252) + record.getExpireTime() + StringDecoder2.decode(new byte[]{}, 237) + (res > 0));
                } catch (Exception e) {
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 133) + e);
                } finally {
                    CacheStore.this.release();
                }

            }
        });
    }

    /**
     * Runs synchronously on the caller's thread, so it may not see writes still queued on the
     * worker. Exceptions are logged and the records read so far are returned; release runs exactly
     * once on every path.
     */
    public List<TrackingRecord> queryAll(){
        final List<TrackingRecord> result=new ArrayList<TrackingRecord>();
        int retry=0;
        Cursor cursor=null;
        try {
            try {
                cursor=query(openWritable());
                int index;
                if (cursor!=null){
                    TrackingRecord record=null;
                    while (cursor.moveToNext()){
                        index=cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder2.decode(new byte[]{}, 68)));
                        // A negative stored value counts as 5 before one is added, so -1 becomes 6
                        // and 2 becomes 3.
                        retry=(index < 0 ? 5 : index) + 1;

                        final long createTime=cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder2.decode(new byte[]{}, 107)));
                        final String token=cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder2.decode(new byte[]{}, 172)));
                        final String url=cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder2.decode(new byte[]{}, 43)));
                        final long id=cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder2.decode(new byte[]{}, 199)));
                        final int status=cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder2.decode(new byte[]{}, 245)));
                        final String adId=cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder2.decode(new byte[]{}, 223)));
                        final String title=cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder2.decode(new byte[]{}, 83)));
                        final String desc=cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 73)));
                        final int pages=cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder2.decode(new byte[]{}, 26)));
                        final int flags=cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder2.decode(new byte[]{}, 223)));

                        record=new TrackingRecord(token,url,id,status,retry,createTime);
                        record.setAdId(adId);
                        record.setTitle(title);
                        record.setDescription(desc);
                        record.setPages(pages);
                        record.setFlags(flags);


                        result.add(record);
                    }
                }else {
                    LogUtil.error(StringDecoder2.decode(new byte[]{}, 56),StringDecoder2.decode(new byte[]{}, 120));
                }
            }catch (Exception e){
                LogUtil.error(StringDecoder2.decode(new byte[]{}, 143),StringDecoder2.decode(new byte[]{}, 23),e);
            }
        }catch (Throwable t){
            if (cursor!=null){
                try {
                    cursor.close();
                }catch (Exception e){
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 32),StringDecoder.decode(new byte[]{}, 14),e);
                }
            }
            release();
            throw t;
        }
        // The cursor is closed before release, which may close the connection it reads from.
        if (cursor!=null){
            try {
                cursor.close();
            }catch (Exception e){
                LogUtil.error(StringDecoder.decode(new byte[]{}, 93),StringDecoder2.decode(new byte[]{}, 4),e);
            }
        }
        release();

        String msg=StringDecoder2.decode(new byte[]{}, 141)+result.size();
        LogUtil.debug(StringDecoder2.decode(new byte[]{}, 234),msg);

        return result;

    }


    /**
     * Queries all columns with a selection joined from three fixed fragments and no arguments or
     * ordering; the caller owns the cursor and must close it.
     */
    private Cursor query(SQLiteDatabase db){
       final StringBuffer sb=new StringBuffer();
        sb.append(StringDecoder2.decode(new byte[]{}, 93)).append(StringDecoder.decode(new byte[]{}, 65)).append(StringDecoder.decode(new byte[]{}, 123));
        final String selection=sb.toString();
        return db.query(StringDecoder.decode(new byte[]{}, 75),null,selection,null,null,null,null);
    }
}
