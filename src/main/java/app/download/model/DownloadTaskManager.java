/*
 * Keeps one shared manager that turns download configurations into WorkManager jobs run by
 * DownloadWorker, and routes their progress events back to per-task listeners. enqueue records
 * per-URL resume and mobile-network flags, fills in a file name, then startWork derives a task ID
 * from a hash of the URL, stores the config under that ID and enqueues unique work named and
 * tagged with the ID. DownloadEvent objects arrive through EventBus on the main thread and are
 * handed to the listener registered under the event's task ID. Cancelling by ID or by URL stops
 * the tagged work and drops the listener, and cancelling by URL also clears the stored config and
 * flags.
 */
package app.download.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.util.notify.NotificationHelper;
import app.util.LogUtil;
import app.util.ParamUtils;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载任务管理器
 */
public class DownloadTaskManager {

    /**
     * Keyed by the hash-derived ID from startWork, so each URL has at most one entry and a new
     * enqueue of the same URL replaces the old config.
     */
    public HashMap<Long, TaskConfig> tasks;//下载任务配置

    public HashMap<Long, TaskListener> listeners;//下载事件监听

    /**
     * Keyed by URL rather than task ID; filled by enqueue and cleared only by cancelByName.
     */
    public HashMap<String, Boolean> resumableFlags;//断点续传支持

    public HashMap<String, Boolean> allowMobileFlags;//允许移动网络使用

    public Context context;

    public DownloadTaskManager(Context ctx) {
        context = ctx;
        tasks=new HashMap<>();
        resumableFlags = new HashMap<>();
        allowMobileFlags = new HashMap<>();
        listeners = new HashMap<>();
        // Registration lets onMessageEvent receive DownloadEvent posts; the manager stays
        // registered for the life of the instance.
        EventBus.getDefault().register(this);
    }

    public static DownloadTaskManager instance;

    /**
     * Creates the instance on the first call only; later calls return it and ignore their context
     * argument.
     */
    public static DownloadTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadTaskManager(context);
        }
        return instance;
    }

    /**
     * Work is cancelled through the tag that startWork attaches, which is the ID as a decimal
     * string; the stored config stays in tasks.
     */
    public final void cancelTask(long id) {
        //停止任务下载
        WorkManager.getInstance(context).cancelAllWorkByTag( id + "");
        //移除任务监听
        if (listeners!=null&&listeners.containsKey(id)) {
            listeners.remove(id);
        }
    }

    /**
     * Looks up the task ID by comparing each stored config's URL with the given one, stopping at
     * the first match; if none matches, taskId stays 0.
     */
    public void cancelByName(String url) {
        try {
            //获取任务 ID
            long taskId = 0;
            if (tasks != null) {
                for (Long id : tasks.keySet()) {
                    TaskConfig config = tasks.get(id);
                    String configUrl = TaskConfig.getUrl(config);
                    if (!TextUtils.isEmpty(configUrl)) {
                        if (url.equals(configUrl)) {
                            taskId = id;
                            break;
                        }
                    }
                }
            }
            //取消进度通知
            if (allowMobileFlags!=null&&allowMobileFlags.containsKey(url)) {
                // The notification for the URL is cancelled only when the stored mobile-network
                // flag for that URL is true.
                if (allowMobileFlags.get(url)) {
                    NotificationHelper.getInstance(context).cancel(url);
                }
            }
            //取消任务下载
            WorkManager.getInstance(context).cancelAllWorkByTag(taskId + "");
            //移除监听器
            if (listeners!=null&&listeners.containsKey(taskId)) {
                listeners.remove(taskId);
            }
            //把配置信息移除
            if (tasks!=null&&tasks.containsKey(taskId)) {
                tasks.remove(taskId);
            }
            //移除断点续传标记
            if (resumableFlags!=null&&resumableFlags.containsKey(url)) {
                resumableFlags.remove(url);
            }
            //移除 gprs 下载标记
            if (allowMobileFlags!=null&&allowMobileFlags.containsKey(url)) {
                allowMobileFlags.remove(url);
            }
        } catch (IllegalArgumentException ex) {
            //忽略取消任务时的参数异常
        }
    }

    /**
     * A later call with the same ID replaces the earlier listener, since the map holds one
     * listener per ID.
     */
    public void addListener(long id, TaskListener listener) {
        listeners.put(id, listener);
    }

    /**
     * 添加一个下载任务
     *
     * @param config 配置
     * @return 返回下载 ID
     */
    public long enqueue(TaskConfig config) {
        // A null config enqueues nothing and returns 0.
        long taskId = 0;
        if (config != null) {
            //需要下载的 Url
            String url = TaskConfig.getUrl(config);
            //断点续传标记,true 表示需要
            resumableFlags.put(url, TaskConfig.getResumable(config));
            //GPRS 网络
            allowMobileFlags.put(url, TaskConfig.getAllowMobile(config));
            //文件名
            if (TextUtils.isEmpty(TaskConfig.getFileName(config))) {
                // With no file name set, the current time in milliseconds becomes the name, for
                // example "1700000000000".
                config.setFileName(System.currentTimeMillis() + "");
            }
            taskId = startWork(config);
        }
        return taskId;
    }

    /**
     * Prefers the app's external cache directory and falls back to the internal cache directory
     * when external storage is unavailable, then appends a decoded suffix.
     */
    public final String getCacheDirPath(Context context) {
        StringBuilder downloadPath = new StringBuilder();
        File cache = context.getExternalCacheDir();
        if (cache == null) {
            downloadPath.append(context.getCacheDir().getPath());
        } else {
            downloadPath.append(cache.getPath());
        }
        String decodedString = StringDecoder.decode(new byte[]{}, 241);

        downloadPath.append(decodedString);
        return downloadPath.toString();
    }

    public final long startWork(TaskConfig config) {
        //文件名称
        String fileName = TaskConfig.getFileName(config);
        //文件保存路径
        String saveDir = TaskConfig.getSaveDir(config);
        //下载链接
        String url = TaskConfig.getUrl(config);
        // The name stays empty unless the URL contains the decoded marker, in which case it is the
        // text after the last occurrence of the decoded separator.
        String urlFileName = "";
        if (url.indexOf(StringDecoder2.decode(new byte[]{}, 160)) != -1) {
            urlFileName = url.substring(url.lastIndexOf(StringDecoder2.decode(new byte[]{}, 32)) + 1);
        }
        if (urlFileName.contains(StringDecoder.decode(new byte[]{}, 189))) {
            // replaceAll treats its first argument as a regular expression, so every match of the
            // decoded pattern is removed from the name.
            urlFileName = urlFileName.replaceAll(StringDecoder2.decode(new byte[]{}, 61), "");
        }
        String decodedString1 = StringDecoder.decode(new byte[]{}, 3);

        LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 209), decodedString1 + urlFileName);

        File file;
        // An empty save directory from TaskConfig falls back to the cache directory path.
        if (!TextUtils.isEmpty(saveDir)) {
            file = new File(saveDir, urlFileName);
        } else {
            file = new File(getCacheDirPath(DownloadTaskManager.this.context), urlFileName);
        }
        if (!file.exists()) {
            // mkdirs creates every missing directory along the path, including the final name
            // itself.
            file.mkdirs();
        }
        //文件下载任务唯一 ID（取哈希的低 32 位）
        long jobId = (int) NotificationHelper.getInstance(context).hash(url.getBytes());
        // A task already stored under this ID has its work cancelled and its listener dropped
        // before the new config replaces it.
        if (tasks.containsKey(jobId)) {
            cancelTask(jobId);
        }
        tasks.put(jobId, config);
        //输入参数
        Data inputData = new Data.Builder()
                .putString(StringDecoder2.decode(new byte[]{}, 228), url)
                .putString(StringDecoder.decode(new byte[]{}, 88), file.getPath())
                .putLong(StringDecoder2.decode(new byte[]{}, 163), jobId)
                .putBoolean(StringDecoder2.decode(new byte[]{}, 198), TaskConfig.getAllowMobile(config))
                .putInt(StringDecoder2.decode(new byte[]{}, 90), TaskConfig.getThreads(config))
                .putInt(StringDecoder.decode(new byte[]{}, 196), TaskConfig.getRetries(config))
                .putBoolean(StringDecoder.decode(new byte[]{}, 217), TaskConfig.getResumable(config))
                .putString(StringDecoder.decode(new byte[]{}, 110), fileName)
                .putString(StringDecoder2.decode(new byte[]{}, 66), TaskConfig.getTitle(config))
                .build();
        //构建对象
        OneTimeWorkRequest downloadWorkRequest =
                new OneTimeWorkRequest.Builder(DownloadWorker.class)
                        .addTag(jobId + "") // Add tag
                        .setInputData(inputData)
                        .build();

        //保持原来已经存在的
        WorkManager.getInstance(context).enqueueUniqueWork(
                jobId + "",
                ExistingWorkPolicy.KEEP,
                downloadWorkRequest
        );


        // Stores the latest task ID as a string through ParamUtils before returning it to the
        // caller.
        ParamUtils.putParam(StringDecoder2.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 38), jobId+"");
        return jobId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEvent event) {
        if (event != null) {
            long id = event.getTaskId();
            TaskListener listener = listeners.get(id);
            if (listener != null) {
                listener.onEvent(event);
            }
        }
    }

    public interface TaskListener {
        void onEvent(DownloadEvent event);
    }


    /**
     * 下载任务配置类
     */
    public static class TaskConfig {
        public String url;   //Url 必须设置
        public String saveDir;//文件保存路径，为空时使用默认路径
        public String fileName;//文件名
        public boolean allowMobile;//是否允许通过 GPRS 网络下载
        public boolean resumable;//是否需要支持断点续传
        public int threads;//任务下载线程数
        public int retries;//线程下载重试次数
        public String title;//通知标题

        /**
         * Defaults are an empty save directory and title, one thread, one retry, no file name, and
         * mobile network and resume both off.
         */
        public TaskConfig(String url) {
            saveDir = "";
            threads = 1;
            retries = 1;
            title = "";
            this.url = url;
        }

        /**
         * 是否允许在移动网络下载
         *
         * @param flag 允许为 true
         * @return 当前配置
         */
        public TaskConfig setAllowMobile(boolean flag) {
            allowMobile = flag;
            return this;
        }

        /**
         * 是否断点续传
         *
         * @param flag 需要为 true
         * @return 当前配置
         */
        public TaskConfig setResumable(boolean flag) {
            resumable = flag;
            return this;
        }

        /**
         * 设置重试次数
         *
         * @param retries 重试次数
         * @return 当前配置
         */
        public TaskConfig setRetries(int retries) {
            this.retries = retries;
            return this;
        }

        /**
         * 设置文件名称
         *
         * @param fileName 文件名称
         * @return 当前配置
         */
        public TaskConfig setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /**
         * 设置通知标题
         *
         * @param title 标题
         * @return 当前配置
         */
        public TaskConfig setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 下载线程
         *
         * @param threads 线程数
         * @return 当前配置
         */
        public TaskConfig setThreads(int threads) {
            this.threads = threads;
            return this;
        }

        /**
         * 获取下载地址
         *
         * @param config 配置
         * @return 链接
         */
        public static String getUrl(TaskConfig config) {
            // The static getters read fields of the given config directly, so a null config throws
            // NullPointerException.
            return config.url;
        }

        /**
         * 保存地址
         *
         * @param config 配置
         * @return 保存
         */
        public static String getSaveDir(TaskConfig config) {
            return config.saveDir;
        }

        /**
         * 是否允许在移动网络下载
         *
         * @param config 配置
         * @return 允许为 true
         */
        public static boolean getAllowMobile(TaskConfig config) {
            return config.allowMobile;
        }

        /**
         * 重试次数
         *
         * @param config 配置
         * @return 重试次数
         */
        public static int getRetries(TaskConfig config) {
            return config.retries;
        }

        /**
         * 是否断点续传
         *
         * @param config 配置
         * @return 需要为 true
         */
        public static boolean getResumable(TaskConfig config) {
            return config.resumable;
        }

        /**
         * 获取线程数
         *
         * @param config 配置
         * @return 获取线程数
         */
        public static int getThreads(TaskConfig config) {
            return config.threads;
        }

        /**
         * 文件名称
         *
         * @param config 配置
         * @return 文件名称
         */
        public static String getFileName(TaskConfig config) {
            return config.fileName;
        }

        /**
         * 通知标题
         *
         * @param config 配置
         * @return 标题
         */
        public static String getTitle(TaskConfig config) {
            return config.title;
        }
    }

}
