// Stand-in for PermissionsDispatcher 2.x (permissions.dispatcher.GrantableRequest, not served in
// that version): a pending request that runs its action once the permission is granted.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {

    void grant();
}
