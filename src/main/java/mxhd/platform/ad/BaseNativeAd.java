/*
 * Keeps one native ad per unit id and ad type, and routes create, update and operate requests from
 * the script bridge to it. Each static entry point resolves the ad through the platform adapter on
 * the UI thread, stamps it with the requested config id, and reports success or fail through
 * JSBridge.jsCallback with the caller's sign. Subclasses override the load, show and hide hooks.
 * State changes go out as onNativeAdStateChange events.
 */
package mxhd.platform.ad;

import android.app.Activity;

import java.util.HashMap;

import mxhd.JSBridge;
import mxhd.platform.PlatformAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseNativeAd {
    public interface BaseNativeAdCreator {
        BaseNativeAd create(String adUnitId,String adType);
    }
    /**
     * Cache keyed by unit id and type joined with an underscore: unit "123" with type "small"
     * gives "123_small". getNativeAd fills it and removeNativeAd empties it.
     */
    private static HashMap<String,BaseNativeAd> sNativeAdMap = new HashMap<>();
    public BaseNativeAd(String adUnitId)
    {
        mAdUnitId = adUnitId;
    }
    public Activity mActivity;
    public String mAdUnitId;
    public String mAdType;
    public String mRealUnitID;
    /**
     * Returns the unit id unchanged, so adType has no effect on the result.
     */
    private static String GetNativeADID(String adunitID,String adType)
    {
        return adunitID;
    }
    /**
     * Calls the creator only on a cache miss, so repeated calls with the same pair return the same
     * instance. If the creator returns null, null is stored, and the next call asks the creator
     * again because get also yields null.
     */
    public static BaseNativeAd getNativeAd(String adUnitId,String adType,BaseNativeAdCreator creator)
    {
        String key = adUnitId + "_" + adType;
        BaseNativeAd ad = sNativeAdMap.get(key);
        if(ad == null)
        {
            ad = creator.create(adUnitId,adType);
            sNativeAdMap.put(key,ad);
        }
        return ad;
    }
    /**
     * Does nothing for an unknown pair. Otherwise the ad is destroyed before it is dropped from
     * the cache.
     */
    public static void removeNativeAd(String adUnitId,String adType)
    {
        String key = adUnitId + "_" + adType;
        BaseNativeAd ad = sNativeAdMap.get(key);
        if(ad == null)
            return;
        ad.doDestroy();
        sNativeAdMap.remove(key);
    }
    public static void updateNativeAd(Activity activity, PlatformAdapter adapter, String adConfigId,NativeStyle style,String callbackSign) {
        String adunitId = GetNativeADID(adConfigId, style.mType);
        // The lookup, the style change and the callback all run on the UI thread, and success is
        // sent only after the style is applied.
        activity.runOnUiThread(()->{
            BaseNativeAd ad = adapter.getNativeAd(adunitId,style.mType);
            if (ad == null) {
                JSBridge.jsCallback("updateNativeAd", "fail", null, callbackSign);
                return;
            }
            ad.mRealUnitID = adConfigId;
            ad.updateStyle(style);
            JSBridge.jsCallback("updateNativeAd", "success", null, callbackSign);
        });
    }
    /**
     * Same lookup as updateNativeAd, but it also binds the activity and starts loading. Success is
     * reported as soon as loadAd returns.
     */
    public static void createNativeAd(Activity activity, PlatformAdapter adapter, String adConfigId,NativeStyle style,String callbackSign) {
        String adunitid = GetNativeADID(adConfigId, style.mType);
        activity.runOnUiThread(()->{
            BaseNativeAd ad = adapter.getNativeAd(adunitid,style.mType);
            if (ad == null) {
                JSBridge.jsCallback("createNativeAd", "fail", null, callbackSign);
                return;
            }
            ad.mRealUnitID = adConfigId;
            ad.mActivity = activity;
            ad.updateStyle(style);
            ad.loadAd();
            JSBridge.jsCallback("createNativeAd", "success", null, callbackSign);
        });
    }
    public static void operateNativeAd(Activity activity, PlatformAdapter adapter, String adConfigId,String operate,String adType,String callbackSign) {
        String adunitId = GetNativeADID(adConfigId, adType);
        activity.runOnUiThread(()->{
            BaseNativeAd ad = adapter.getNativeAd(adunitId,adType);
            if (ad == null) {
                JSBridge.jsCallback("operateNativeAd", "fail", null, callbackSign);
                return;
            }
            ad.mRealUnitID = adConfigId;
            // The sign is stored on the ad so that later hide or destroy callbacks from the ad
            // reach this caller.
            ad.callBackSign = callbackSign;
            // An unrecognised operate value does nothing and sends no callback.
            switch (operate)
            {
                case "show":
                    ad.mActivity = activity;
                    ad.showAd();
                    break;
                case "hide":
                    ad.hideAd(false);
                    break;
                case "destroy" :
                    // Destroy goes through removeNativeAd so the ad is also dropped from the
                    // cache. Here adunitId equals adConfigId.
                    removeNativeAd(adunitId, adType);
                    break;
            }
        });
    }
    public NativeStyle mStyle;
    public String callBackSign;

    /**
     * Hides first, then reports success with the sign stored by operateNativeAd.
     */
    public void doDestroy()
    {
        hideAd(false);
        JSBridge.jsCallback("operateNativeAd", "success", null,callBackSign);
    }

    public void updateStyle(NativeStyle style)
    {
        mStyle = style;
    }
    public void showAd()
    {

    }
    public void hideAd(boolean closeByUser)
    {
        JSBridge.jsCallback("operateNativeAd", "success", null,callBackSign);
    }
    public void loadAd()
    {

    }
    /**
     * Tags the event with mRealUnitID, the config id the script side passed to create or update. A
     * JSON failure is only printed, and the event is still sent.
     */
    public void sendEvent(String state, JSONObject data) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("adUnitId",mRealUnitID);
            obj.put("state",state);
            if(data != null)
                obj.put("data",data);
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        JSBridge.sendEvent("onNativeAdStateChange",obj);
    }
}
