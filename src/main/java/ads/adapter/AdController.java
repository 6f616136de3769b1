package ads.adapter;

/** The name the lifecycle service knows the ad side by. */
public final class AdController {
    private AdController() {
    }

    public static AdManager getAdManager() {
        return AdManager.getInstance();
    }
}
