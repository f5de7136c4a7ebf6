/*
 * Base for banner ads, with a static cache that keeps one object per unit id and static entry
 * points for create, update and show, hide or destroy. Results go back to the caller through
 * JSBridge.jsCallback keyed by callBackSign, and state changes go out as onBannerAdStateChange
 * events. The base loadAd, showAd, updateLayout and doOnAdShow do nothing, so only subclasses draw
 * or load anything.
 */
package mxhd.platform.ad;

import android.app.Activity;

import java.util.HashMap;

import mxhd.JSBridge;
import mxhd.platform.PlatformAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseBannerAd
{
    /**
     * Created on the first getBannerAd call; until then removeBanner returns without doing
     * anything.
     */
    private static HashMap<String,BaseBannerAd> sBannerMap;
    public Activity mActivity;
    public String mAdUnitId;
    public BannerStyle mStyle;
    public String callBackSign;

    public interface BannerCreator{
        BaseBannerAd create(Activity activity, String adUnitId, BannerStyle style);
    };
    static public BaseBannerAd getBannerAd(String adUnitId, BaseBannerAd.BannerCreator creator){
        if (sBannerMap == null)
            sBannerMap = new HashMap<String, BaseBannerAd>();
        if (sBannerMap.containsKey(adUnitId)){
            return sBannerMap.get(adUnitId);
        }
        // New entries start with no activity and the style top 0, left 0, width 300;
        // createBannerAd and the show operation set mActivity later.
        BaseBannerAd bannerAd = creator.create(null,adUnitId,new BannerStyle(0, 0, 300));
        sBannerMap.put(adUnitId,bannerAd);
        return bannerAd;
    }
    static public void removeBanner(String adUnitId){
        if (sBannerMap == null)
            return;
        if (!sBannerMap.containsKey(adUnitId))
            return;
        BaseBannerAd banner = sBannerMap.get(adUnitId);
        if (banner == null)
            return;
        // The banner is destroyed before it is removed, so doDestroy can still send the
        // operateBannerAd success for the stored callBackSign.
        banner.doDestroy();
        sBannerMap.remove(adUnitId);
    }

    static public void updateBannerAd(Activity activity,PlatformAdapter adapter,String adUnitID, BannerStyle style, String callBackSign){
        BaseBannerAd bannerAd = adapter.getBannerAd(adUnitID);
        if (bannerAd == null){
            JSBridge.jsCallback("updateBannerAd","fail",null,callBackSign);
            return;
        }
        // The style change and its success reply run on the UI thread, while the fail reply is
        // sent at once from the calling thread.
        activity.runOnUiThread(()->{
            bannerAd.updateAdStyle(style);
            JSBridge.jsCallback("updateBannerAd","success",null,callBackSign);
        });
    }

    static public void createBannerAd(Activity activity,PlatformAdapter adapter,String adUnitID, BannerStyle style, String callBackSign){
        BaseBannerAd bannerAd = adapter.getBannerAd(adUnitID);
        if (bannerAd == null){
            JSBridge.jsCallback("createBannerAd","fail",null,callBackSign);
            return;
        }
        // Unlike updateBannerAd, the style here is applied on the calling thread and success is
        // reported right after.
        bannerAd.mActivity = activity;
        bannerAd.updateAdStyle(style);
        JSBridge.jsCallback("createBannerAd","success",null,callBackSign);
    }
    static public void operateBannerAd(Activity activity,PlatformAdapter adapter,String adUnitID, String type, String callBackSign){
        activity.runOnUiThread(()->{
            BaseBannerAd bannerAd = adapter.getBannerAd(adUnitID);
            if (bannerAd == null){
                JSBridge.jsCallback("operateBannerAd","fail",null,callBackSign);
                return;
            }
            // Stored before dispatch so that hideAd and doDestroy answer this request; an unknown
            // type sends no reply, and the base showAd sends none either.
            bannerAd.callBackSign = callBackSign;
            switch (type){
                case "hide":
                    bannerAd.hideAd();
                    break;
                case "show":
                    bannerAd.mActivity = activity;
                    bannerAd.showAd();
                    break;
                case "destroy":
                    removeBanner(adUnitID);
                    break;
            }
        });
    }
    public BaseBannerAd(Activity activity,String adUnitId,BannerStyle style)
    {
        this.mActivity = activity;
        this.mAdUnitId = adUnitId;
        this.mStyle = style;
    }
    public void loadAd(){

    }
    public void doDestroy(){
        if (callBackSign != null)
            JSBridge.jsCallback("operateBannerAd","success",null,callBackSign);
    };

    public void showAd(){

    }
    public void hideAd(){
        sendEvent("Close",null);
        if (callBackSign != null)
            JSBridge.jsCallback("operateBannerAd","success",null,callBackSign);
    }
    public void updateAdStyle(BannerStyle style){
        // Only the identical instance returns early; any other object, even one with equal
        // numbers, is stored and laid out again.
        if (style == this.mStyle)
            return;
        this.mStyle = style;
        updateLayout();
    };
    /**
     * The payload is {adUnitId, state} plus data when data is given; a JSON error is printed and
     * the partly filled object is still sent.
     */
    public void sendEvent(String type,JSONObject data){
        JSONObject param =  new JSONObject();
        try {
            param.put("adUnitId",this.mAdUnitId);
            param.put("state",type);
            if (data != null)
                param.put("data",data);
        } catch (JSONException e){
            e.printStackTrace();
        }
        JSBridge.sendEvent("onBannerAdStateChange",param);
    };

    public void updateLayout(){
    };

    public void doOnAdShow(){
    }
}
