/*
 * Receives the user's choice from a platform exit prompt: confirm or cancel.
 */
package mxhd.platform;

public interface GameExitCallback {
    void onExitConfirm();
    void onExitCancel();
}
