package mxhd.platform.gromore;

import java.util.HashMap;

import mxhd.platform.ad.BaseNativeAd;
import mxhd.platform.ad.NativeStyle;

/**
 * Every override is empty, so this class only gives the BaseNativeAd factory an instance to
 * return.
 */
public class GroMoreNativeAd extends BaseNativeAd{
    private static HashMap<String,GroMoreNativeAd> sNativeAdMap = new HashMap<>();

    public static BaseNativeAd getNativeAd(String adUnitID, String callBackSign) {
        // The ad unit ID, not the sign, is what reaches the constructor's callBackSign parameter.
        return BaseNativeAd.getNativeAd(adUnitID, callBackSign, (unitId, sign) -> new GroMoreNativeAd(unitId));
    }

    public GroMoreNativeAd(String callBackSign) {
        super(callBackSign);
    }

    @Override
    public void loadAd() {

    }
    private void refreshAd() {
    }

    private void doAllLoadSuccess() {
    }

    @Override
    public void updateStyle(NativeStyle style) {}

    @Override
    public void showAd() {
    }

    @Override
    public void hideAd(boolean move) {

    }

    @Override
    public void doDestroy() {
    }
}
