/*
 * Host contract: supply an Activity and accept a script string to run against a View.
 */
package ads.adapter;

import android.app.Activity;
import android.view.View;

/**
 * 提供 Activity 以及对视图执行操作的宿主接口。
 */
public interface ViewHost {

    Activity getActivity();

    void executeScript(View view, String js);
}
