package ir.dalrotor.callbacks;

/**
 * The camera-permission sheet's answer: the user cancelled, or agreed to grant the permission.
 */
public interface PermissionListener2 {
    void cancel();

    void onConfirm();
}
