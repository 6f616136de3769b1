/*
 * Checks, looks up and requests permissions for the app's own package. hasPermissions builds on
 * hasPermission. isPermissionDeclared reads the requested permissions from the package info, which
 * lets a caller confirm a permission is declared before asking for it. requestPermissions uses
 * request code 1, so the answer arrives in the Activity's permission result callback under that
 * code.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {

        // From M on, ContextCompat checks the runtime grant; on earlier versions, PackageManager
        // reports whether this package holds the permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(context, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }
        } else {
            int result = context.getPackageManager().checkPermission(permission,
                    context.getPackageName());
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }
        }
    }

    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * An empty argument list returns true. The loop stops at the first permission that is not
     * granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission))
                return false;
        }
        return true;
    }


    public static boolean isPermissionDeclared(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissions = info.requestedPermissions;
            for (String p : permissions) {
                // Matching uses contains, so a short argument such as "CAMERA" matches
                // "android.permission.CAMERA", and an empty argument matches any entry. When
                // nothing is declared, requestedPermissions is null and this loop throws
                // NullPointerException, because only NameNotFoundException is caught.
                if (p.contains(permission)) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    public static void requestPermissions(Activity activity, String... permissions) {
        if (permissions != null && permissions.length > 0) {
            try {
                // The result comes back to the Activity under request code 1. Exceptions are
                // swallowed, so a failed request gives no signal, and a null or empty list makes
                // no request at all.
                ActivityCompat.requestPermissions(activity, permissions, 1);
            } catch (Exception e) {
            }
        }
    }

}
