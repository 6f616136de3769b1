/*
 * Temporarily fixes an Activity's screen orientation to whatever it currently shows, then later
 * puts back what the Activity had requested. saveAndLockOrientation acts only on activities whose
 * requested orientation is one of the freely rotating values. It picks a fixed landscape or
 * portrait value from the current configuration and display rotation, and remembers the original
 * in a weak map. restoreOrientations writes each remembered value back and empties the map, so
 * calls pair as lock, then restore.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Surface;

import app.strings.PrimaryStringDecoder;
import app.strings.SecondaryStringDecoder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class OrientationLocker {
    /**
     * Requested orientations that still let the screen turn; only these are replaced by a lock, so
     * an Activity with a fixed orientation is left alone.
     */
    private static final Set<Integer> allowedOrientations;

    static {
        Set<Integer> set = null;
        // FULL_USER exists from API 18 (JELLY_BEAN_MR2), so it joins the set only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            set = new HashSet<Integer>(Arrays.asList(
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, ActivityInfo.SCREEN_ORIENTATION_USER,
                    ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR,
                    ActivityInfo.SCREEN_ORIENTATION_FULL_USER));
        } else {
            set = new HashSet<Integer>(Arrays.asList(
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, ActivityInfo.SCREEN_ORIENTATION_USER,
                    ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR));
        }
        allowedOrientations = Collections
                .unmodifiableSet(set);
    }

    /**
     * Weak keys let a destroyed Activity be collected even if restore never runs. The capacity of
     * 1 matches the warning restoreOrientations logs when more than one entry is held.
     */
    private Map<Activity, Integer> savedOrientations =
            new WeakHashMap<Activity, Integer>(1);

    private boolean supportsSensorOrientation() {
        // True above API 8 (FROYO); on older releases only plain landscape and portrait are
        // requested.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO;
    }

    public void lockOrientation(Activity activity) {
        try {
            // An IllegalStateException from locking is logged, not thrown; other exceptions still
            // reach the caller.
            saveAndLockOrientation(activity);
        } catch (IllegalStateException e) {
            Logger.error(
                    SecondaryStringDecoder.decode(new byte[]{}, 205), e);
        }
    }

    /**
     * 恢复已保存的Activity方向，过程中捕获IllegalStateException类型的异常
     */
    public void restoreOrientationsSafely() {
        try {
            restoreOrientations();
        } catch (IllegalStateException e) {
            Logger.error(
                    SecondaryStringDecoder.decode(new byte[]{}, 59), e);
        }
    }

    public void saveAndLockOrientation(Activity activity) {
        int activityOrientation = activity.getRequestedOrientation();
        // A second lock on the same Activity sees the fixed value the first lock set, which is not
        // in the set, so the saved original is not overwritten.
        if (allowedOrientations.contains(activityOrientation)) {
            int orientation =
                    activity.getResources().getConfiguration().orientation;
            int rotation =
                    activity.getWindowManager().getDefaultDisplay().getRotation();
            Logger.debug(PrimaryStringDecoder.decode(new byte[]{}, 64) + (orientation ==
                    Configuration.ORIENTATION_LANDSCAPE ? SecondaryStringDecoder.decode(
                    new byte[]{}, 49)
                    : SecondaryStringDecoder.decode(new byte[]{},
                    245)) + PrimaryStringDecoder.decode(
                    new byte[]{}, 78) + rotation);
            // In landscape, rotation 180 or 270 gives REVERSE_LANDSCAPE and 0 or 90 gives
            // LANDSCAPE. Any other configuration counts as portrait: 90 or 180 gives
            // REVERSE_PORTRAIT, and 0 or 270 gives PORTRAIT.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (supportsSensorOrientation()) {
                    if (rotation == Surface.ROTATION_180 || rotation ==
                            Surface.ROTATION_270) {
                        activity.setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    } else {
                        activity.setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else {
                    activity.setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else {
                if (supportsSensorOrientation()) {
                    if (rotation == Surface.ROTATION_180 || rotation ==
                            Surface.ROTATION_90) {
                        activity.setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    } else {
                        activity.setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else {
                    activity.setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            // Saved only after a lock is applied, so restore touches only activities this instance
            // changed.
            savedOrientations.put(activity, activityOrientation);
        }
    }

    public void restoreOrientations() {
        if (savedOrientations == null) {
            Logger.warn(
                    SecondaryStringDecoder.decode(new byte[]{}, 225));
            return;
        }
        // More than one entry only logs a warning; every saved activity is still restored.
        if (savedOrientations.size() > 1) {
            Logger.warn(PrimaryStringDecoder.decode(new byte[]{}, 57));
        }
        for (Activity activity : savedOrientations.keySet()) {
            if (activity != null) {
                activity.setRequestedOrientation(savedOrientations.get(activity));
            }
        }
        // Clearing makes restore one-shot; a second call without a new lock changes nothing.
        savedOrientations.clear();
    }
}
