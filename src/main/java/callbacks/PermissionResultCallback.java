package callbacks;

/** EasyFloat's OnPermissionResult under its renamed package: the answer to the overlay permission request. */
public interface PermissionResultCallback {
    void permissionResult(boolean isOpen);
}
