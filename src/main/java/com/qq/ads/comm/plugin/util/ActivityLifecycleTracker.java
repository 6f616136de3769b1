/*
 * Tracks activity lifecycles per task as a singleton callback object: each callback writes a state
 * constant into a task-keyed, insertion-ordered map from activity hash code to latest state. When
 * an activity is created, the task's last-inserted entry decides what to do. A
 * configuration-change destruction is dropped. A stopped predecessor makes the new activity's hash
 * the value getStoppedHash reports until that activity is destroyed.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

	public static final int STATE_CREATE = 1;
	public static final int STATE_START = 2;
	public static final int STATE_RESUME = 3;
	public static final int STATE_PAUSE = 4;
	public static final int STATE_STOP = 5;
	public static final int STATE_DESTROY = 6;

	// 按任务id，来记录该任务上的所有activity
	public SparseArray<LinkedHashMap<Integer, Integer>> activityStates = new SparseArray<LinkedHashMap<Integer, Integer>>();

	/**
	 * Hash of an activity created while its task's last entry was STOPPED; 0 means none, and it is
	 * reset when that activity is destroyed.
	 */
	private int stoppedActivityHash;

	private static volatile ActivityLifecycleTracker instance = null;

	private ActivityLifecycleTracker() {
	}

	/**
	 * Double-checked locking: the volatile field makes the second null check under the lock see a
	 * fully built object, so only one tracker is created.
	 */
	public static ActivityLifecycleTracker getInstance() {
		if (instance == null)
			synchronized (ActivityLifecycleTracker.class) {
				if (instance == null)
					instance = new ActivityLifecycleTracker();
			}
		return instance;
	}

	private LinkedHashMap<Integer, Integer> getStateMap(Activity a) {
		// Creates and stores an empty map the first time a task id is seen, so callers never get
		// null.
		LinkedHashMap<Integer, Integer> m = activityStates.get(a
				.getTaskId());
		if (m == null) {
			m = new LinkedHashMap<Integer, Integer>();
			activityStates.put(a.getTaskId(), m);
		}
		return m;
	}

	private void recordEvent(Activity a, String e) {
	}

	private void setState(Activity a, int state) {
		// Putting an existing hash again updates its state but keeps its original position, since
		// this LinkedHashMap uses insertion order.
		getStateMap(a).put(a.hashCode(), state);
	}


	// Returns the most recently inserted entry of the activity's task, or null
	private Map.Entry<Integer, Integer> getLastEntry(Activity a) {
		LinkedHashMap<Integer, Integer> linkedHashMap = getStateMap(a);
		Map.Entry<Integer, Integer> entry = null;
		// LinkedHashMap gives no direct access to its tail, so the whole map is walked; cost grows
		// with the task's tracked activities.
		for (Map.Entry<Integer, Integer> elem : linkedHashMap.entrySet())
			entry = elem;
		return entry;
	}


	public int getStoppedHash() {
		return stoppedActivityHash;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {
		Map.Entry<Integer, Integer> lastEntry = getLastEntry(activity);
		if (lastEntry != null) {
			// Example: a rotated activity destroyed during a configuration change stays as (hashA,
			// DESTROY); its replacement's create callback finds that as the last entry and removes
			// it before adding itself.
			if (lastEntry.getValue() == STATE_DESTROY)
				getStateMap(activity).remove(lastEntry.getKey());
			else if (lastEntry.getValue() == STATE_STOP)
				stoppedActivityHash = activity.hashCode();
		}
		recordEvent(activity, StringDecoder.decode(new byte[]{}, 245));
		setState(activity, STATE_CREATE);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Only a configuration-change destruction keeps an entry, marked DESTROY, for the next
		// creation to clean up; a final destruction removes it at once.
		if (activity.isChangingConfigurations())
			setState(activity, STATE_DESTROY);
		else
			getStateMap(activity).remove(activity.hashCode());
		if (activity.hashCode() == stoppedActivityHash) {
			stoppedActivityHash = 0;
		}
		recordEvent(activity, StringDecoder2.decode(new byte[]{}, 154));
	}

	@Override
	public void onActivityPaused(Activity activity) {
		recordEvent(activity, StringDecoder2.decode(new byte[]{}, 152));
		setState(activity, STATE_PAUSE);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		recordEvent(activity, StringDecoder2.decode(new byte[]{}, 102));
		setState(activity, STATE_RESUME);
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
		recordEvent(activity, StringDecoder.decode(new byte[]{}, 69));
		setState(activity, STATE_START);
	}

	@Override
	public void onActivityStopped(Activity activity) {
		recordEvent(activity, StringDecoder.decode(new byte[]{}, 10));
		setState(activity, STATE_STOP);
	}

}
