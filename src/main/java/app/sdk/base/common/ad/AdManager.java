package app.sdk.base.common.ad;

/** Static holder of the ad manager that PayManager2.init tells whether a special pay channel (type 104, 106, 107 or 113) is present; none until one is set. */
public abstract class AdManager {
    public static AdManager instance;

    public abstract void setSpecialChannel(boolean hasSpecialChannel);
}
