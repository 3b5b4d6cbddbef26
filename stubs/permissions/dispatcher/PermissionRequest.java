// Stand-in for PermissionsDispatcher 2.x (permissions.dispatcher.PermissionRequest, not served in
// that version): a pending permission request that can be asked again or dropped.
package permissions.dispatcher;

public interface PermissionRequest {

    void proceed();

    void cancel();
}
