/*
 * Info log under AppConfig.AppTag, written only while AppConfig.ADLog is true.
 */
package mxhd.platform.ad;

import android.util.Log;

import mxhd.config.AppConfig;

public class ADDebugLog {
    public static void i(String msg){
        if (!AppConfig.ADLog) return;
        Log.i(AppConfig.AppTag,msg);
    }
}
