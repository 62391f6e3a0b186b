/*
 * Relays permission requests and results between two parties that register a listener each, so
 * callers reach them without holding a direct reference. Both listeners are optional, and calls
 * made before one is set are dropped.
 */
package lt.bratero.gpsfarmguide;

public class PermissionsCallbacker {

    private OnPermissionResult onPermissionResult;
    private OnRequestedPermission onRequestedPermission;

    public interface OnPermissionResult{
        boolean onPermissionResult(int requestCode, String permissions[], int[] grantResults) ;
    }

    public interface OnRequestedPermission{
        void onRequestPermission(String permission[], int requestCode);
    }

    public void setOnRequestedPermission(OnRequestedPermission onRequestedPermission) {
        this.onRequestedPermission = onRequestedPermission;
    }

    public void setOnPermissionResult(OnPermissionResult onPermissionResult) {
        this.onPermissionResult = onPermissionResult;
    }

    /**
     * Returns the listener's answer, or false when no result listener is set, which callers can
     * read as not handled.
     */
    public boolean onPermissionResult(int requestCode, String permissions[], int[] grantResults) {
        if (onPermissionResult!=null){
            return onPermissionResult.onPermissionResult(requestCode, permissions, grantResults);
        } else {
            return false;
        }
    }

    /**
     * With no request listener set the request is silently dropped.
     */
    public void onRequestPermission(String[] permission, int REQUEST_CODE_FOR_COARSE_LOCATION) {
        if (onRequestedPermission != null){
            onRequestedPermission.onRequestPermission(permission, REQUEST_CODE_FOR_COARSE_LOCATION);
        }
    }


}
