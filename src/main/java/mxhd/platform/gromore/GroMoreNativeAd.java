/*
 * Registers a native ad type for this platform: getNativeAd hands BaseNativeAd a factory that
 * builds each instance from the unit id alone, and the lifecycle overrides take no action.
 */
package mxhd.platform.gromore;

import java.util.HashMap;

import mxhd.platform.ad.BaseNativeAd;
import mxhd.platform.ad.NativeStyle;

public class GroMoreNativeAd extends BaseNativeAd{
    private static HashMap<String,GroMoreNativeAd> sNativeAdMap = new HashMap<>();

    public static BaseNativeAd getNativeAd(String adUnitID, String adType) {
        // unitType is not passed on, so instances differ only by unit id.
        return BaseNativeAd.getNativeAd(adUnitID, adType, (unitId, unitType) -> new GroMoreNativeAd(unitId));
    }

    public GroMoreNativeAd(String adUnitId) {
        super(adUnitId);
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
    public void hideAd(boolean closeByUser) {

    }

    @Override
    public void doDestroy() {
    }
}
