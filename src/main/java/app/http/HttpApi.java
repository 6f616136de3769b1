/*
 * Thin facade over the HttpClientManager singleton: its synchronous get and post methods delegate
 * to the shared manager and return its HttpResponse. getAsync runs a request on ExecutorManager's
 * pool and hands the result to a callback on the main thread. The JSON and text posts differ only
 * in the media type passed to RequestBody.create.
 */
package app.http;

import android.util.Log;

import app.report.core.ExecutorManager;
import app.util.MainThreadRunner;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpApi {



    // 初始化网络管理类
    public HttpApi() {
        new ApiClient();
        // Makes sure the shared HttpClientManager, and so its OkHttpClient, exists before the
        // first request.
        initManager();
    }




    public HttpResponse get(String url) {
        return getWithParams(url, null);
    }
    public interface ResultCallback {
        void onResult(HttpResponse result);
    }
    /**
     * Sends content through postJson on a pool thread, then delivers the result on the main thread
     * so the callback may touch UI; a null callback just drops the result.
     */
    public void getAsync(final String url, final String content, final ResultCallback callback) {
        ExecutorManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {              
                final HttpResponse result = postJson(url, content);
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onResult(result);
                    }
                });
                
                
            }
        });
    }

    public HttpResponse getWithParams(String url, Map<String, String> params) {
     try{
           // Any exception from the manager becomes a fresh HttpResponse, so callers see code 500
           // and an empty body instead of a throw.
           return HttpClientManager.getInstance().get(url,params);   
         }catch(Exception ex){
             return new HttpResponse(); 
         }      
    }
    public HttpResponse postJson(String url, String jsonBody) {
			return   postBody(url,RequestBody.create(MediaType.parse(i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2.ii1I1111(new byte[]{}, 175)),jsonBody));
    }
    public HttpResponse postText(String url, String text) {
			return   postBody(url,RequestBody.create(MediaType.parse(i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2.ii1I1111(new byte[]{}, 157)),text));
    }
    


    public final void initManager() {     
        HttpClientManager.getInstance();
    
    }
	public final HttpResponse postBody(String url,RequestBody body) {
		// Logs the URL and the RequestBody's toString before the blocking post.
		String str = i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2.ii1I1111(new byte[]{}, 20) + url
			+ i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2.ii1I1111(new byte[]{}, 21) + body.toString();
		Log.i(i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2.ii1I1111(new byte[]{}, 198), str);
        return HttpClientManager.getInstance().post(url,body);
    }

}
