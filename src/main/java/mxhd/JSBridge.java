/*
 * Static entry points called from the game's JavaScript, plus helpers that call back into it. The
 * splash methods post their work to a main-looper Handler because they change SplashDialog views.
 * Each ad method parses a JSON string, takes adUnitId, callbackSign and a type or style from it,
 * and passes these to the PlatformManager singleton. Results go back as JavaScript source built
 * around window.onBridgeCallBack or window.onVideoResult and run through ConchJNI.RunJS. OnAppHide
 * records a timestamp that OnAppShow later uses to report how long the app was in the background.
 */
package mxhd;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import eldetia.game.browser.ConchJNI;
import eldetia.game.browser.ExportJavaFunction;

import mxhd.platform.PlatformManager;
import mxhd.platform.ad.ADDebugLog;
import mxhd.platform.ad.BannerStyle;
import mxhd.platform.ad.NativeStyle;
import mxhd.util.ScreenUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread the call
     * came from.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    /**
     * Zero means the app has not been hidden yet, and OnAppShow skips its report in that case.
     */
    private static long enterHideTime = 0;

    public static void ShowVideo(){

    }

    public static void showBannerI(){
    }
    /**
     * The dismissal runs later on the UI thread, not before this method returns.
     */
    public static void hideSplash(){
        JSBridge.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                SplashDialog.instance.dismissSplash();
            }
        });
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unknown color string. That throw
     * happens inside the posted runnable on the UI thread, not in the caller.
     */
    public static void setFontColor(final String color){
        JSBridge.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                SplashDialog.instance.setFontColor(Color.parseColor(color));
            }
        });
    }
    /**
     * Copies the JSON array into a String array on the UI thread and reads the dialog from
     * MainActivity.mSplashDialog. A JSONException drops the whole set of tips.
     */
    public static void setTips(final JSONArray tips){
        JSBridge.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String[] arr = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {

                        arr[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(arr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    public static void bgColor(final String color){
        JSBridge.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                SplashDialog.instance.setBackgroundColor(Color.parseColor(color));
            }
        });
    }
    /**
     * The cast truncates the fraction, so 42.9 becomes 42.
     */
    public static void loading(final double percent){
        JSBridge.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                SplashDialog.instance.setPercent((int)percent);
            }
        });
    }
    public static void showTextInfo(final boolean show){
        JSBridge.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                SplashDialog.instance.showTextInfo(show);
            }
        });
    }

    /**
     * adUnitId and callbackSign are both required. A missing key throws JSONException, which is
     * printed and the request dropped without any callback to JavaScript.
     */
    public static void createRewardVideo(String jsonParams) {
        try {
            JSONObject param = new JSONObject(jsonParams);
            String adUnitId = param.getString("adUnitId");
            String callbackSign = param.getString("callbackSign");
            ADDebugLog.i("java: createRewardVideo adUnitId" + adUnitId);
            PlatformManager.getInstance().createRewardVideo(adUnitId, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void operateVideoAd(String jsonParams) {
        try {
            JSONObject param = new JSONObject(jsonParams);
            String adUnitId = param.getString("adUnitId");
            String callbackSign = param.getString("callbackSign");
            String type = param.getString("type");

            ADDebugLog.i("java: operateVideoAd adUnitId " + adUnitId + " type: " + type);
            PlatformManager.getInstance().operateVideoAd(adUnitId, type, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The style starts as BannerStyle(0, 0, 0) and is then filled from the "style" object. A
     * missing "style" key aborts the request just as a missing id does.
     */
    public static void createBannerAd(String jsonParams) {
        try {
            JSONObject param = new JSONObject(jsonParams);
            String adUnitId = param.getString("adUnitId");
            String callbackSign = param.getString("callbackSign");
            BannerStyle bannerStyleObj = new BannerStyle(0, 0, 0);
            bannerStyleObj.initFromJSONObject(param.getJSONObject("style"));

            ADDebugLog.i("java: createBannerAd adUnitId" + adUnitId);
            PlatformManager.getInstance().createBannerAd(adUnitId, bannerStyleObj, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void updateBannerAd(String jsonParams) {
        try {
            JSONObject param = new JSONObject(jsonParams);
            String adUnitId = param.getString("adUnitId");
            String callbackSign = param.getString("callbackSign");
            BannerStyle bannerStyleObj = new BannerStyle(0, 0, 0);
            bannerStyleObj.initFromJSONObject(param.getJSONObject("style"));
            ADDebugLog.i("java: updateBannerAd adUnitId" + adUnitId);
            PlatformManager.getInstance().updateBannerAd(adUnitId, bannerStyleObj, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void operateBannerAd(String jsonParams) {
        try {
            JSONObject param = new JSONObject(jsonParams);
            String adUnitId = param.getString("adUnitId");
            String callbackSign = param.getString("callbackSign");
            String type = param.getString("type");
            ADDebugLog.i("java: operateBannerAd adUnitId" + adUnitId + " type: " + type);
            PlatformManager.getInstance().operateBannerAd(adUnitId, type, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * type is read as an int here, unlike the string type used by the operate methods.
     */
    public static void createInterstitialAd(String jsonParams) {
        try {
            JSONObject param = new JSONObject(jsonParams);
            String adUnitId = param.getString("adUnitId");
            String callbackSign = param.getString("callbackSign");
            int type = param.getInt("type");
            ADDebugLog.i("java: createInterstitialAd adUnitId" + adUnitId);
            PlatformManager.getInstance().createInterstitialAd(adUnitId, type, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void operateInterstitialAd(String jsonParams) {
        try {
            JSONObject param = new JSONObject(jsonParams);
            String adUnitId = param.getString("adUnitId");
            String callbackSign = param.getString("callbackSign");
            String type = param.getString("type");
            ADDebugLog.i("java: operateInterstitialAd adUnitId" + adUnitId + " type: " + type);
            PlatformManager.getInstance().operateInterstitialAd(adUnitId, type, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void updateNativeAd(String jsonParams) {
        try {
            JSONObject param = new JSONObject(jsonParams);
            String adUnitId = param.getString("adUnitId");
            String callbackSign = param.getString("callbackSign");

            // The style defaults to zeros and "big" until initFromJSONObject overrides it from the
            // request.
            NativeStyle nativeStyleObj = new NativeStyle(0, 0, 0, "big");
            JSONObject style = param.getJSONObject("style");
            nativeStyleObj.initFromJSONObject(style);
            ADDebugLog.i("java: updateNativeAd adUnitId" + adUnitId);
            PlatformManager.getInstance().updateNativeAd(adUnitId, nativeStyleObj, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void createNativeAd(String jsonParams){
        try {
            JSONObject param = new JSONObject(jsonParams);
            String adUnitId = param.getString("adUnitId");
            String callbackSign = param.getString("callbackSign");
            NativeStyle nativeStyleObj = new NativeStyle(0,0,0,"big");
            JSONObject style = param.getJSONObject("style");
            nativeStyleObj.initFromJSONObject(style);
            ADDebugLog.i("java: createNativeAd adUnitId" + adUnitId);
            PlatformManager.getInstance().createNativeAd(adUnitId, nativeStyleObj, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides type, this method also requires a styleType key, which it passes to the platform.
     */
    public static void operateNativeAd(String jsonParams) {
        try {
            JSONObject param = new JSONObject(jsonParams);
            String adUnitId = param.getString("adUnitId");
            String callbackSign = param.getString("callbackSign");
            String type = param.getString("type");
            String styleType = param.getString("styleType");
            ADDebugLog.i("java: operateNativeAd adUnitId" + adUnitId + " type: " + type);
            PlatformManager.getInstance().operateNativeAd(adUnitId,type,styleType,callbackSign);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps msg as {"info": msg} inside a window.onBridgeCallBack call. JSONObject escapes the
     * text, so quotes in msg cannot break the generated script.
     */
    private static void send2js(String msg)
    {
        StringBuilder sBuild = new StringBuilder();
        sBuild.append("window.onBridgeCallBack(");
        JSONObject jsonMsg = new JSONObject();
        try {
            jsonMsg.put("info",msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sBuild.append(jsonMsg);
        sBuild.append(')');
        String callmsg = sBuild.toString();
        ConchJNI.RunJS(callmsg);
    }

    /**
     * Events go out through jsCallback with method "onNavite" and no callbackName or callbackSign.
     * The payload therefore holds only method and objectData, which in turn holds eventName and
     * data.
     */
    public static void sendEvent(String eventName,JSONObject data) {
        JSONObject objectData = new JSONObject();
        try {
            objectData.put("eventName",eventName);
            objectData.put("data",data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsCallback("onNavite",null, objectData,null);

    }

    /**
     * Null arguments are left out of the payload rather than sent as null. For example,
     * jsCallback("m", null, null, "s") sends only method "m" and callbackSign "s". The script runs
     * on the calling thread.
     */
    public static void jsCallback(String method,String callbackName,JSONObject objectData,String callbackSign) {
        StringBuilder sBuild = new StringBuilder();
        sBuild.append("window.onBridgeCallBack(");
        JSONObject jsonMsg = new JSONObject();
        try {
            if(method!=null)
            {
                jsonMsg.put("method",method);
            }
            if(callbackSign!=null)
            {
                jsonMsg.put("callbackSign",callbackSign);
            }
            if(callbackName!=null)
            {
                jsonMsg.put("callbackName",callbackName);
            }
            if(objectData!=null)
            {
                jsonMsg.put("objectData",objectData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sBuild.append(jsonMsg);
        sBuild.append(')');
        String callmsg = sBuild.toString();
        ConchJNI.RunJS(callmsg);
    }

    /**
     * Builds window.onVideoResult with the show and end flags and runs it at once on the calling
     * thread.
     */
    public static void showVideoResult(final boolean show,final boolean end){
        StringBuilder sBuild = new StringBuilder();
        sBuild.append("window.onVideoResult(");
        JSONObject jsonMsg = new JSONObject();
        try {
            jsonMsg.put("show",show);
            jsonMsg.put("end",end);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sBuild.append(jsonMsg);
        sBuild.append(')');
        String callmsg = sBuild.toString();
        ConchJNI.RunJS(callmsg);
    }

    /**
     * The screen size is read on the caller's thread, but the reply is sent from the UI thread of
     * PlatformManager's activity. Height comes first in the resolution string: a screen 1080 wide
     * and 1920 high gives "1920*1080".
     */
    public static void getDeviceInfo(){
        int h=ScreenUtils.getScreenHeight();
        int w=ScreenUtils.getScreenWidth();
        PlatformManager.getInstance().mActivity.runOnUiThread(() -> {
            JSONObject json = new JSONObject();
            try {
                json.put("resolution", h+"*"+w);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ExportJavaFunction.CallBackToJS(JSBridge.class,"getDeviceInfo",json.toString());
        });
    }

    public static void showPrivateBtn(){
        PlatformManager.getInstance().showPrivateView();
    }

    public static void ExitGame(){
        PlatformManager.getInstance().exitApp();
    }

    public static void jumpMoreGame(){
        PlatformManager.getInstance().jumpMoreGame();
    }

    /**
     * Passes the time since the last hide in milliseconds. For example, hidden at 10000 and shown
     * at 13500 gives OnAppShow(3500). The window.OnAppShow&& guard makes the script do nothing if
     * the page defines no handler. enterHideTime is not reset, so each show measures from the
     * latest hide.
     */
    public static void OnAppShow(){
         if(enterHideTime>0)
         {
             String js = "window.OnAppShow&&window.OnAppShow("+(System.currentTimeMillis()-enterHideTime)+")";
             ConchJNI.RunJS(js);
         }
    }

    /**
     * The timestamp is stored before the script runs, so the next OnAppShow can compute the
     * duration.
     */
    public static void OnAppHide(){
        enterHideTime = System.currentTimeMillis();
        String js = "window.OnAppHide&&window.OnAppHide()";
        ConchJNI.RunJS(js);
    }

}
