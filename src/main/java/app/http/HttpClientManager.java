/*
 * Owns one shared OkHttpClient, built from ApiClient's timeouts with proxies disabled, and runs
 * GET and POST requests on it either blocking or queued. The blocking methods return an
 * HttpResponse filled with status code, message and either body text or bytes. The queued methods
 * fill one on OkHttp's callback thread and pass it to an HttpApi.ResultCallback. Failures in the
 * blocking calls are caught and logged, so the caller gets the HttpResponse defaults (code 500,
 * empty message and body) or whatever fields were set before the throw.
 */
package app.http;

import app.util.LogUtil;

import java.io.IOException;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClientManager {

    public static String TAG = "HttpClientManager";
    
    
    /**
     * Set by getInstance, which checks it before and after taking the lock, so only one instance
     * is built even when threads race.
     */
    public static HttpClientManager instance;
    public static ReentrantLock lock = new ReentrantLock();
    public ApiClient config;
    public okhttp3.OkHttpClient client;

    // 获取单例实例
    public static HttpClientManager getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new HttpClientManager();
            }
            lock.unlock();
        }
        return instance;
    }

    /**
     * config must exist before the builder reads its timeouts; Proxy.NO_PROXY makes every call
     * connect directly, ignoring any system proxy setting.
     */
    public HttpClientManager() {
        try {
            config = new ApiClient();
            client = new OkHttpClient.Builder()
                    .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(config.readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)
                    .build();
        } catch (Exception e) {
        }

    }
    
	/**
	 * Stored as the code when a queued call fails at the transport level, so callbacks can tell it
	 * apart from any HTTP status.
	 */
	public static int failureCode = -1;
	public static String getTag() {
		return TAG;
	}
	/**
	 * Enqueues a POST tagged with cancelTag and returns at once. The HttpResponse is filled on
	 * OkHttp's callback thread, not the main thread, and only when callback is non-null.
	 */
	public final void postAsync(String url, RequestBody body, final HttpApi.ResultCallback callback, String cancelTag) {
		LogUtil.debugInfo(TAG, i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2.ii1I1111(new byte[]{}, 228) + url
			+ i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2.ii1I1111(new byte[]{}, 218) + body.toString());
		try {
			Request request = new Request.Builder()
                .url(url)
                .post(body)
                .tag(cancelTag)
                .build();
			final HttpResponse result = new HttpResponse();
			client.newCall(request).enqueue(new Callback() {
					@Override
					public void onFailure(Call call, IOException ex) {
						LogUtil.debugInfo(getTag(), i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2.ii1I1111(new byte[]{}, 107) + ex.toString());
						if (callback != null) {
							result.setCode(failureCode);
							result.setMessage(ex.getMessage());
							callback.onResult(result);
						}
					}
					@Override
					public void onResponse(Call p1, Response p2) throws IOException {
						LogUtil.debugInfo(getTag(), i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2.ii1I1111(new byte[]{}, 216) + p2.toString());
						if (callback != null) {
							result.setCode(p2.code());
							result.setMessage(p2.message());
							// string() reads the whole body into memory, and a response body can
							// be read only once.
							result.setBody(p2.body().string());
							callback.onResult(result);
						}
					}
				});
		} catch (Exception ex) {
	   	}
	}
	
	/**
	 * Same flow as postAsync but for GET, with parameters appended by buildUrl. An exception while
	 * building the request, such as a malformed URL, is printed and no callback is made.
	 */
	public void getAsync(String url, Map<String, String> params, final HttpApi.ResultCallback callback, String cancelTag) {
		try {
			url = buildUrl(url, params);
			Request request = new Request.Builder()
				.url(url)
				.tag(cancelTag)
				.get()
				.build();
			final HttpResponse result = new HttpResponse();
			client.newCall(request).enqueue(new Callback() {
					@Override
					public void onFailure(Call p1, IOException ex) {
						LogUtil.debugInfo(getTag(), i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2.ii1I1111(new byte[]{}, 155) + ex.toString());
						if (callback != null) {
							result.setCode(failureCode);
							result.setMessage(ex.getMessage());
							callback.onResult(result);
						}
					}
					@Override
					public void onResponse(Call p1, Response p2) throws IOException {
						LogUtil.debugInfo(getTag(), i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2.ii1I1111(new byte[]{}, 31) + p2.toString());
						if (callback != null) {
							result.setCode(p2.code());
							result.setMessage(p2.message());
							result.setBody(p2.body().string());
							callback.onResult(result);
						}
					}
				});
        } catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public HttpResponse get(String url, Map<String, String> params) {
        url = buildUrl(url, params);
		Request request = new Request.Builder()
            .url(url)
            .get()
            .build();
		HttpResponse result = new HttpResponse();
        try {
            // execute blocks the calling thread until a response arrives or a timeout fires, so
            // this must run off the main thread.
            Response response = client.newCall(request).execute();
            result.setCode(response.code());
            result.setMessage(response.message());
            // If execute throws, result keeps code 500 and an empty body; a throw while reading
            // the body leaves the real code with an empty body.
            result.setBody(response.body().string());
        } catch (Exception e) {
			e.printStackTrace();
		}
        return result;
    }
	
	public HttpResponse get(String url) {
        return get(url,null);
    }
	
	public HttpResponse postRawForResult(String url,byte[] body) {
        // Posts bytes like postRaw, but reads the reply as raw bytes through postForBytes instead
        // of as text.
        return postForBytes(url,RequestBody.create (MediaType.parse(i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2.ii1I1111(new byte[]{}, 38)),body));
    }
	
	public void postJsonAsync(String url, String json, final HttpApi.ResultCallback callback, String cancelTag) {
		postAsync(url, RequestBody.create(MediaType.parse(i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2.ii1I1111(new byte[]{}, 196)), json), callback, cancelTag);
	}
	
	
	public HttpResponse postJson(String url,String json) {
		return post(url,RequestBody.create(MediaType.parse(i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2.ii1I1111(new byte[]{}, 144)),json));
    }
	/**
	 * Logs the URL and body, then blocks for the response; errors go to LogUtil.debugTrace rather
	 * than to the caller.
	 */
	public HttpResponse post(String url,RequestBody body) {
		LogUtil.debugInfo(TAG,i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2.ii1I1111(new byte[]{}, 189)+url+i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2.ii1I1111(new byte[]{}, 23)+body.toString());
		Request request = new Request.Builder().url(url).post(body).build();
		HttpResponse result = new HttpResponse();
        try {
            Response response = client.newCall(request).execute();
            result.setCode(response.code());
            result.setMessage(response.message());
            result.setBody(response.body().string());
        } catch (Exception e) {
			LogUtil.debugTrace(TAG,e.getMessage());
		}
        return result;
    }
	public HttpResponse postForBytes(String url,RequestBody body) {
		LogUtil.debugInfo(TAG,i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2.ii1I1111(new byte[]{}, 245)+url+i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2.ii1I1111(new byte[]{}, 146)+body.toString());
		Request request = new Request.Builder().url(url).post(body).build();
		HttpResponse result = new HttpResponse();
        try {
            Response response = client.newCall(request).execute();
            result.setCode(response.code());
            result.setMessage(response.message());
            // Only the raw bytes are kept, so body stays at its default empty string.
            result.setBytes(response.body().bytes());
        } catch (Exception e) {
			LogUtil.debugTrace(TAG,e.getMessage());
		}
        return result;
    }

	/**
	 * A null map returns url unchanged; an empty map returns an equal copy. The first entry gets
	 * its own leading separator only when url lacks the marker text checked below. Every later
	 * entry, and every entry when the marker is present, gets the second separator. Keys and
	 * values are appended as given, with no encoding.
	 */
	public final String buildUrl(String url, Map<String, String> params) {
		if (params == null) {
			return url;
		}
		StringBuilder urlBuilder = new StringBuilder(url);
		// Stays true until the first entry is written, so at most one entry takes the first
		// separator.
		boolean flag = true;
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (flag && !url.contains(i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2.ii1I1111(new byte[]{}, 105))) {
				urlBuilder.append(i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2.ii1I1111(new byte[]{}, 223)).append(e.getKey())
					.append(i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2.ii1I1111(new byte[]{}, 199)).append(e.getValue());
				flag = false;
				continue;
			}
			urlBuilder.append(i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2.ii1I1111(new byte[]{}, 135)).append(e.getKey())
				.append(i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2.ii1I1111(new byte[]{}, 93)).append(e.getValue());
		}
		return urlBuilder.toString();
	}
	
	/**
	 * Sends the bytes through post, so the reply is read as text; postRawForResult is the
	 * byte-reading counterpart.
	 */
	public HttpResponse postRaw(String url,byte[] body) {
        return post(url,RequestBody.create(MediaType.parse(i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2.ii1I1111(new byte[]{}, 146)),body));
    }
	

}
