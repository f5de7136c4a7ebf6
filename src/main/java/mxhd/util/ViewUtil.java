/*
 * Small view helpers: setting a view's Z order and detaching a view.
 */
package mxhd.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {
    public static void setPosZ(View view, float z) {
        view.setZ(z);
    }

    public static void removeSelfFromParent(View view) {
        // A view without a ViewGroup parent is left as it is.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
