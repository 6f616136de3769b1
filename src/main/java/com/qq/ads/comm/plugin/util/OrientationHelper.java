/*
 * Switches an activity between portrait, landscape and reverse landscape, driven either by device
 * tilt through an OrientationEventListener or by explicit toggleOrientation calls, and reports
 * each switch to an optional OrientationCallback. A manual toggle sets sensorPending. While it is
 * set, tilt never rotates the screen; a tilt that matches the current state clears it and records
 * flipLocked or flipPending, and after that tilts rotate normally. Tilt handling is also skipped
 * whenever a system setting read on each event is not 1. The activity is held weakly, and tilt
 * events arrive only after setEnabled(true).
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.lang.ref.WeakReference;

public class OrientationHelper {
    /**
     * Weak, so the helper does not keep a destroyed activity alive. release() nulls it, after
     * which toggleOrientation only logs.
     */
    private WeakReference<Activity> activityRef;
    private OrientationEventListener listener;
    private OrientationCallback callback;
    /**
     * 0 portrait, 1 landscape, 2 reverse landscape; it starts at 0.
     */
    private int orientationState;
    private int lastOrientation;
    private boolean enabled;
    /**
     * Set by a landscape or reverse-landscape tilt that ends a pending toggle; it lets a later
     * portrait tilt also end one. Cleared by a toggle into landscape.
     */
    private boolean flipPending;
    /**
     * Set by a portrait tilt that ends a pending toggle; it lets a later landscape-range tilt also
     * end one. Cleared by a toggle into portrait.
     */
    private boolean flipLocked;
    /**
     * True from toggleOrientation until a qualifying tilt clears it; while true, tilt events never
     * change the orientation.
     */
    private boolean sensorPending;

    public OrientationHelper(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        // The listener gets the application context, so it holds no strong reference to the
        // activity.
        ensureListener(activity.getApplicationContext());
    }

    private void ensureListener(final Context context) {
        if (listener == null) {
            listener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int angle) {
                    // The setting is read on every event, so changing it takes effect without
                    // re-registering; any value other than 1 ignores the event.
                    int settingValue = Settings.System.getInt(context.getContentResolver(),
                        StringDecoder2.decode(new byte[]{}, 94), 0);
                    boolean isSettingOn = (settingValue == 1);

                    if (!isSettingOn) {
                        return;
                    }

                    // Portrait band is 0-30 or 330 and above. Angles outside every band, such as
                    // 45, 200 or the -1 reported for an unknown orientation, change nothing.
                    if ((angle >= 0 && angle <= 30) || angle >= 330) {
                        if (sensorPending) {
                            // Example: toggling from landscape leaves state 0 and flipLocked
                            // false, so the next portrait tilt matches state <= 0, sets flipLocked
                            // and ends the pending period.
                            if (orientationState <= 0 || flipPending) {
                                flipLocked = true;
                                sensorPending = false;
                                orientationState = 0;
                            }
                        } else if (orientationState > 0) {
                            lastOrientation = 1;

                            if (callback != null) {
                                callback.onPortrait();
                            }

                            // orientationState and sensorPending change only while the activity is
                            // still alive, but the callback has already fired either way.
                            if (activityRef != null && activityRef.get() != null) {
                                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                orientationState = 0;
                                sensorPending = false;
                            }
                        }
                    } else if (angle >= 240 && angle <= 300) {
                        if (sensorPending) {
                            // Example: toggling from portrait leaves state 1 and flipPending
                            // false. A portrait tilt is ignored, while a tilt into 240-300 matches
                            // state 1, sets flipPending and clears sensorPending.
                            if (orientationState == 1 || flipLocked) {
                                flipPending = true;
                                sensorPending = false;
                                orientationState = 1;
                            }
                        } else if (orientationState != 1) {
                            lastOrientation = 0;

                            if (callback != null) {
                                callback.onLandscape();
                            }

                            if (activityRef != null && activityRef.get() != null) {
                                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                orientationState = 1;
                                sensorPending = false;
                            }
                        }
                    } else if (angle > 60 && angle < 120) {
                        if (sensorPending) {
                            if (orientationState == 2 || flipLocked) {
                                flipPending = true;
                                sensorPending = false;
                                orientationState = 2;
                            }
                        } else if (orientationState != 2) {
                            lastOrientation = 0;

                            if (callback != null) {
                                callback.onReverseLandscape();
                            }

                            if (activityRef != null && activityRef.get() != null) {
                                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                orientationState = 2;
                                sensorPending = false;
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Stops tilt events and drops the activity; the constructor always creates the listener, so
     * this always applies.
     */
    public void release() {
        if (listener != null) {
            listener.disable();
            activityRef = null;
        }
    }

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    /**
     * Must be called with true to start receiving tilt events, because the constructor does not
     * enable the listener.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            listener.enable();
        } else {
            listener.disable();
        }
    }

    /**
     * From state 0 goes to landscape; from 1 or 2 goes to portrait, so reverse landscape also
     * toggles to portrait. sensorPending is set before the activity check, so it is set even when
     * the activity is gone.
     */
    public void toggleOrientation() {
        if (activityRef == null) {
            Logger.log(StringDecoder.decode(new byte[]{}, 6));
            return;
        }

        sensorPending = true;
        if (orientationState == 0) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (callback != null) {
                    callback.onLandscape();
                }
                orientationState = 1;
                // With flipPending cleared, a portrait tilt cannot end the pending period; only a
                // matching landscape tilt can.
                flipPending = false;
            }
        } else {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (callback != null) {
                    callback.onPortrait();
                }
                orientationState = 0;
                // With flipLocked cleared, a landscape-range tilt cannot end the pending period;
                // only a portrait tilt can.
                flipLocked = false;
            }
        }
    }

    /**
     * In tilt handling these fire before the requested orientation is set; in toggleOrientation
     * they fire after it.
     */
    public interface OrientationCallback {
        void onPortrait();

        void onLandscape();

        void onReverseLandscape();
    }
}
