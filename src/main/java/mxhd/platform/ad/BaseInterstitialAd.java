/*
 * Base for interstitial ads, caching one object per unit id and exposing static create and operate
 * entry points that reply through JSBridge.jsCallback. The base load, show, hide and destroy do
 * nothing, so only subclasses give ad behaviour or further replies.
 */
package mxhd.platform.ad;

import android.app.Activity;

import java.util.HashMap;

import mxhd.JSBridge;
import mxhd.platform.PlatformAdapter;

public class BaseInterstitialAd {
    public Activity mActivity;
    public String adUnitID;
    public String callBackSign;

    /**
     * dir is not stored here; it reaches a subclass only through the creator.
     */
    public BaseInterstitialAd(int dir){

    }
    private static HashMap<String,BaseInterstitialAd>  sInterstitialMap;
    public static BaseInterstitialAd getInterstitialAd(String adUnitId,int dir,BaseInterstitialAdCreator creator){
        if (sInterstitialMap == null)
            sInterstitialMap = new HashMap<String, BaseInterstitialAd>();
        // A cached entry is returned whatever dir is passed: if the first call used dir 1, a later
        // call with dir 0 still gets the dir-1 object.
        if (sInterstitialMap.containsKey(adUnitId)){
            return sInterstitialMap.get(adUnitId);
        }
        BaseInterstitialAd interstitialAd = creator.create(adUnitId,dir);

        sInterstitialMap.put(adUnitId,interstitialAd);

        return interstitialAd;
    }

    public interface BaseInterstitialAdCreator{
        BaseInterstitialAd create(String adUnitID, int dir);
    };

    /**
     * Success only means an object exists; loading happens later through operateInterstitialAd
     * with type load.
     */
    public static void createInterstitialAd(Activity activity,PlatformAdapter adapter, String adunit,int dir, String callBackSign){
        BaseInterstitialAd interstitialAd = adapter.getInterstitialAd(adunit,dir);
        if (interstitialAd == null){
            JSBridge.jsCallback("createInterstitialAd","fail",null,callBackSign);
            return;
        }
        JSBridge.jsCallback("createInterstitialAd","success",null,callBackSign);
    }
    public void loadAd(String adUnitID){

    }
    public void hideAd(){

    }
    public void doDestroy(){

    }
    public void showAd(){

    }

    public static void operateInterstitialAd(Activity activity,PlatformAdapter adapter,String adUnitID, String type, String callBackSign){
        activity.runOnUiThread(()->{
            // Always asks the adapter with dir 0, whatever direction createInterstitialAd used.
            BaseInterstitialAd interstitialAd = adapter.getInterstitialAd(adUnitID,0);
            if (interstitialAd == null){
                JSBridge.jsCallback("operateInterstitialAd","fail",null,callBackSign);
                return;
            }
            // Set before dispatch so whichever method runs can answer this request; load and show
            // also get the current activity, and an unknown type sends no reply.
            interstitialAd.callBackSign = callBackSign;
            switch (type){
                case "load":
                    interstitialAd.mActivity = activity;
                    interstitialAd.loadAd(adUnitID);
                    break;
                case "show":
                    interstitialAd.mActivity = activity;
                    interstitialAd.showAd();
                    break;
                case "hide":
                    interstitialAd.hideAd();
                    break;
                case "destroy":
                    interstitialAd.doDestroy();
                    break;
            }
        });
    }
}
