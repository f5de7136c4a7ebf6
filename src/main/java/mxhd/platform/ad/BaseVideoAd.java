/*
 * Keeps one rewarded video ad per unit id and carries script bridge requests to it. operateVideoAd
 * resolves the ad through the platform adapter, stores the caller's sign on it, and dispatches
 * load, show or destroy. Subclasses fill in the hooks and report progress as onVideoAdStateChange
 * events through sendEvent, while sendClose builds the close payload.
 */
package mxhd.platform.ad;

import android.app.Activity;

import java.util.HashMap;

import mxhd.JSBridge;
import mxhd.platform.PlatformAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseVideoAd {
    public interface VideoCreator {
        public BaseVideoAd create(String adUnitId);
    }
    /**
     * Created on first use by getVideoAd, so removeVideo has to cope with it still being null.
     */
    private static HashMap<String, BaseVideoAd> sVideoMap ;
    private boolean isLoading = false;
    public String mAdUnitId;
    private long loadStartTime = 0L;
    public Activity mActivity;
    private boolean rewarded = false;
    private boolean isPosting = false;
    private boolean isLoaded = false;
    public BaseVideoAd(String adUnitId)
    {
        mAdUnitId = adUnitId;
    }

    /**
     * Returns the cached entry whenever the id is present, even if the stored value is null.
     * Otherwise it creates, caches and returns a new ad.
     */
    public static BaseVideoAd getVideoAd(String adUnitId,VideoCreator creator)
    {
        if(sVideoMap == null)
            sVideoMap = new HashMap<>();
        if(sVideoMap.containsKey(adUnitId))
            return sVideoMap.get(adUnitId);
        BaseVideoAd ad = creator.create(adUnitId);
        sVideoMap.put(adUnitId,ad);
        return ad;
    }

    /**
     * Does nothing for an unknown id or a null entry, and a null entry stays in the map.
     */
    public static void removeVideo(String adUnitId)
    {
        if(sVideoMap == null)
            return;
        if(!sVideoMap.containsKey(adUnitId))
            return;
        BaseVideoAd ad = sVideoMap.get(adUnitId);
        if(ad == null)
            return;
        ad.doDestroy();
        sVideoMap.remove(adUnitId);
    }

    public void doDestroy()
    {

    }

    public void loadVideo()
    {

    }

    public void showVideo()
    {

    }

    /**
     * Runs on the caller's thread, and only show is posted to the UI thread; show is skipped when
     * activity is null. An unrecognised operate does nothing. No callback is sent here on success,
     * and the sign is kept on the ad for later use.
     */
    public static void operateVideoAd(Activity activity,PlatformAdapter adapter,String adUnitId,String operate,String callbackSign)
    {
        BaseVideoAd ad  = adapter.getVideoAd(adUnitId);
        if(ad == null)
        {
            JSBridge.jsCallback("operateVideoAd", "fail", null,callbackSign);
            return;
        }
        ad.callBackSign = callbackSign;
        switch (operate)
        {
            case "load":
                ad.mActivity = activity;
                ad.loadVideo();
                break;
            case "show":
                ad.mActivity = activity;
                if (activity != null) {
                    activity.runOnUiThread(ad::showVideo);
                }
                break;
            case "destroy":
                removeVideo(adUnitId);
                break;
        }
    }

    public String callBackSign;
    /**
     * Only checks whether the adapter can provide the ad. When the sign is null, nothing is
     * reported.
     */
    public static void createRewardVideo(Activity activity,PlatformAdapter adapter,String adUnitId,String callbackSign)
    {
        BaseVideoAd videoAd = adapter.getVideoAd(adUnitId);
        if(callbackSign != null)
            JSBridge.jsCallback("createRewardVideo", videoAd != null ? "success" : "fail", null,callbackSign);
    }

    public void sendClose(boolean rewarded)
    {
        JSONObject data = new JSONObject();
        try {
            // Watched and effective times are always sent as 0; count is 1 only when the show
            // was rewarded.
            data.put("watchedTime", 0);
            data.put("effectiveTime", 0);
            data.put("count", rewarded ? 1 :0);
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        sendEvent("Close", data);
    }
    public void postIsEnd() {
    }

    /**
     * Tags the event with mAdUnitId. A JSON failure is only printed, and the event is still sent.
     */
    public void sendEvent(String state, JSONObject data) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("adUnitId",mAdUnitId);
            obj.put("state",state);
            if(data != null)
                obj.put("data",data);
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        JSBridge.sendEvent("onVideoAdStateChange",obj);
    }
}
