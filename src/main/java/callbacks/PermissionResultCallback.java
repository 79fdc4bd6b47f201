package callbacks;

/** The answer to the overlay permission request. */
public interface PermissionResultCallback {
    void permissionResult(boolean isOpen);
}
