/*
 * Saves and restores the display state of an activity as one int of the bit flags defined in the
 * class comment. That state covers a bar controller, the action bar and the window full-screen
 * flag. getUiFlags takes a snapshot and setUiFlags applies one, so a state can be saved and put
 * back later. enterFullScreen hides all three at once. getActivity unwraps a context to find the
 * activity behind it.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.WindowManager;

import com.qq.e.comm.plugin.bar.BarController;
import com.qq.e.comm.plugin.bar.BarHost;

import app.strings.PrimaryStringPool;
import app.strings.SecondaryStringPool;

/**
 * UI flag bits: 1 / 2 action bar shown / hidden, 4 / 8 bar shown / hidden,
 * 0x10 / 0x20 window not full screen / full screen.
 */
public class FullScreenUtil
{
  /**
   * Each of the three parts sets at most one bit of its pair, and a part that is absent sets
   * neither. Example: controller showing (4), action bar hidden (2), FLAG_FULLSCREEN set (0x20)
   * gives 0x26.
   */
  @TargetApi(11)
  public static int getUiFlags(Context context)
  {
    int initial = 0;
    BarHost host = BarHost.from(context);
    int flags;
    if (host != null)
    {
      if (isFullScreen(host))
      {
        flags = 4;
      } else {
        flags = 8;
      }
      flags = initial | flags;
    } else
    {
      flags = initial;
    }
    // Without an activity, only the bar bits can be set.
    Activity activity = getActivity(context);
    if (activity != null)
    {
      ActionBar actionBar = activity.getActionBar();
      if (actionBar != null)
      {
        if (actionBar.isShowing())
        {
          flags |= 1;
        } else {
          flags |= 2;
        }
      }
      WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
      if (attributes != null)
      {
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN.
        if ((attributes.flags & 1024) > 0)
        {
          flags |= 0x20;
        } else {
          flags |= 0x10;
        }
      }
    }
    return flags;
  }
  
  public static boolean isApi14OrAbove()
  {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
  }
  
  /**
   * A host without a controller counts as not showing, so getUiFlags reports 8.
   */
  private static boolean isFullScreen(BarHost host)
  {
    BarController controller = host.getController();
    if (controller == null) {
      return false;
    }
    return controller.isShowing();
  }
  
  /**
   * Returns true only if the named class loads and the API level is at least 14. A
   * ClassNotFoundException gives false.
   */
  public static boolean isFullScreenSupported()
  {
    boolean defaultValue = false;
    boolean supported = defaultValue;
    try
    {
      Class.forName(PrimaryStringPool.decode(new byte[]{}, 156));
      supported = defaultValue;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        supported = true;
      }
      return supported;
    }
    catch (ClassNotFoundException e) {}
    return supported;
  }
  
  public static boolean isImmersiveSupported()
  {
    boolean defaultValue = false;
    boolean supported = defaultValue;
    try
    {
      Class.forName(SecondaryStringPool.decode(new byte[]{}, 194));
      supported = defaultValue;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        supported = true;
      }
      return supported;
    }
    catch (ClassNotFoundException e) {}
    return supported;
  }
  
  /**
   * Animation is turned off before the change, so show or hide takes effect without a transition.
   */
  private static void setFullScreenMode(BarHost host, boolean show)
  {
    BarController controller = host.getController();
    if (controller != null)
    {
      controller.setAnimated(false);
      if (show)
      {
        controller.show();
        return;
      }
      controller.hide();
    }
  }
  
  /**
   * When both bits of a pair are set, one wins: 4 over 8, 2 (hide) over 1, and 0x10 (clear) over
   * 0x20. Passing 0x26 from getUiFlags shows the controller, hides the action bar and sets
   * FLAG_FULLSCREEN.
   */
  @TargetApi(11)
  public static void setUiFlags(Context context, int flags)
  {
    BarHost host = BarHost.from(context);
    if (host != null)
    {
      if ((flags & 0x4) > 0)
      {
        setFullScreenMode(host, true);
      }
      else if ((flags & 0x8) > 0)
      {
        setFullScreenMode(host, false);
      }
    }
    Activity activity = getActivity(context);
    if (activity != null)
    {
      ActionBar actionBar = activity.getActionBar();
      if (actionBar != null)
      {
        if ((flags & 0x2) > 0) {
          actionBar.hide();
        } else if ((flags & 0x1) > 0) {
          actionBar.show();
        }
      }
      if ((flags & 0x10) > 0) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      } else if ((flags & 0x20) > 0) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }
    }
  }
  
  @TargetApi(11)
  public static void enterFullScreen(Context context)
  {
    // Hides the controller through setFullScreenMode(host, false).
    BarHost host = BarHost.from(context);
    if (host != null) {
      setFullScreenMode(host, false);
    }
    Activity activity = getActivity(context);
    if (activity != null)
    {
      ActionBar actionBar = activity.getActionBar();
      if (actionBar != null) {
        actionBar.hide();
      }
      // The mask and the value are the same, so this only sets FLAG_FULLSCREEN and leaves the
      // other window flags alone.
      activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
  }
  
  /**
   * Follows the base contexts of ContextWrapper instances until it reaches an Activity. It returns
   * null for a null context or for a chain that ends in something other than an activity.
   */
  public static Activity getActivity(Context context)
  {
    if (context == null) {
      return null;
    }
    if ((context instanceof Activity)) {
      return (Activity)context;
    }
    if ((context instanceof ContextWrapper)) {
      return getActivity(((ContextWrapper)context).getBaseContext());
    }
    return null;
  }
}
