/*
 * Told by PlatformManager whether platform startup finished or failed.
 */
package mxhd.platform;

public interface PlatformInitCallback {
    void onComplete();
    void onError();
}
