package mxhd.premission;

public interface IPermissionsListener {
    /**
     * Called once every requested permission is granted.
     */
    void onSuccess();

    /**
     * Given the first permission that was refused.
     */
    void onFailed(String permission);
}
