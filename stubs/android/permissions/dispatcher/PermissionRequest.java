// Stand-in for permissions.dispatcher.PermissionRequest from the PermissionsDispatcher library
// (runtime part, not served by any registry). Only the member the app calls: proceed().
package permissions.dispatcher;

/**
 * A permission request that was deferred so a rationale could be shown first; proceed() asks the
 * system for the permissions.
 */
public interface PermissionRequest {
    void proceed();
}
