/*
 * Asks for READ_PHONE_STATE through one shared instance. If it is already granted, the listener
 * succeeds at once. Otherwise the listener is held until the activity forwards its permission
 * result, and is answered once.
 */
package mxhd.premission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Asks for the phone-state permission that the manifest declares, and answers the listener of
 * the request once the activity forwards its result.
 */
public class PermissionsManager {
    private static final int REQUEST_CODE = 1001;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    private static final PermissionsManager sInstance = new PermissionsManager();
    /**
     * Set only while a request is pending, and cleared before it is answered, so a repeated result
     * reaches no one.
     */
    private IPermissionsListener mListener;

    public static PermissionsManager getInstance() {
        return sInstance;
    }

    public void requestPermission(Activity activity, IPermissionsListener listener) {
        // Only the first entry is checked, because the array holds a single permission.
        if (activity.checkSelfPermission(PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) {
            listener.onSuccess();
            return;
        }
        mListener = listener;
        activity.requestPermissions(PERMISSIONS, REQUEST_CODE);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results with another request code, or with no pending request, are ignored.
        if (requestCode != REQUEST_CODE || mListener == null) return;
        IPermissionsListener listener = mListener;
        mListener = null;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                listener.onFailed(permissions[i]);
                return;
            }
        }
        listener.onSuccess();
    }
}
