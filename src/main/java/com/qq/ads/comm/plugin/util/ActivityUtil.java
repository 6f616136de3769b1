/*
 * Static activity helpers: finding the Activity behind a possibly wrapped Context, moving this
 * app's task to the foreground, and checking whether an activity is still usable.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import com.qq.e.comm.managers.GDTADManager;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.List;

public class ActivityUtil {

  public static Activity getActivity(Context context) {
    // Null and non-wrapper contexts end the search with null; each ContextWrapper layer is peeled
    // off recursively.
    if (!(context instanceof ContextWrapper)) {
      return null;
    }
    if (context instanceof Activity) {
      return (Activity) context;
    }
    // unwrap until an Activity or a non-wrapper context is reached
    return getActivity(((ContextWrapper) context).getBaseContext());
  }
  
  @SuppressLint("MissingPermission")
  public static void bringAppToFront() {
	
	// Does nothing when getInteger on getSM() returns 0 for the decoded key.
	if (GDTADManager.getInstance().getSM().getInteger(StringDecoder2.decode(new byte[]{}, 164), 1) == 0) {
		return;
	}
    try {
      Context context = GDTADManager.getInstance().getAppContext();
	  // Runtime permission checks start at API 23, so older devices skip the check; newer ones
	  // need the decoded permission granted.
	  if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M || context.checkSelfPermission(StringDecoder.decode(new byte[]{}, 92)) == PackageManager.PERMISSION_GRANTED){
	      ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 47));
			// Scans at most 20 running tasks and moves the first one whose top activity is in this
			// package to the front; the break limits it to one move.
			List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(20);
			if (taskList != null) {
			  for (ActivityManager.RunningTaskInfo task : taskList) {
			    if (context.getPackageName().equals(task.topActivity.getPackageName())) {
			      am.moveTaskToFront(task.id, ActivityManager.MOVE_TASK_WITH_HOME);
			      break;
			    }
			  }
			}
	  }
    } catch (Exception e) {
      // Any failure, such as a null top activity or a SecurityException, is logged and swallowed,
      // so callers never see it.
      Logger.error(StringDecoder.decode(new byte[]{}, 134), e);
    }
  }


	public static boolean isActivityAlive(Activity activity) {
		boolean alive = false;
		if (activity != null) {
			// isDestroyed exists only from API 17, so older devices rely on isFinishing alone; a
			// null activity yields false.
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
				alive = !activity.isFinishing();
			} else {
				alive = !activity.isFinishing() && !activity.isDestroyed();
			}
		}
	    return alive;
	}

}
