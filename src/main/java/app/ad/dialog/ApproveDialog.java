package app.ad.dialog;

/** The approval dialog held by app.ad.AdManager.approveDialog. */
public interface ApproveDialog {
    void show();
}
