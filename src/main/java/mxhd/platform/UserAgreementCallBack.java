/*
 * Dialog outcome; onAgree also fires at once when acceptance was already stored.
 */
package mxhd.platform;

public interface UserAgreementCallBack {
    void onAgree();
    void onDisagree();
}
