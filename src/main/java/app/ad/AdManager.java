package app.ad;

import app.ad.dialog.ApproveDialog;

/** Static holder of the approval dialog that PayManager.showApproveCommonDialog shows; none until one is set. */
public final class AdManager {
    public static ApproveDialog approveDialog;

    private AdManager() {
    }
}
