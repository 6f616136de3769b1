package analytics.bridge;

public interface PermissionRequester {
    /**
     * 请求权限
     * @param permission 权限名称
     */
    void requestPermissions(String permission);
}
