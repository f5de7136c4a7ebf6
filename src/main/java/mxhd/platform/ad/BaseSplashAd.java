/*
 * Base for splash ads: subclasses override load and show, and the default show only dismisses the
 * splash dialog.
 */
package mxhd.platform.ad;

import android.app.Activity;

import mxhd.SplashDialog;

public class BaseSplashAd {
    public interface SplashCreator {
        BaseSplashAd create(String adKey);
    }
    public Activity mActivity;
    public String mAdUnitId;
    public BaseSplashAd(String adUnitId)
    {
        mAdUnitId = adUnitId;
    }
    /**
     * Builds a new ad on each call, because splash ads are not cached.
     */
    public static BaseSplashAd getSplashAd(String key,SplashCreator creator)
    {
        return creator.create(key);
    }


    public void doDestroy()
    {

    }

    public void loadSplash()
    {

    }

    public void showSplash()
    {
        SplashDialog.instance.dismissSplash();
    }

}
