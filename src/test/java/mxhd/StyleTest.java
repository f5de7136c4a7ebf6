/*
 * Checks how BannerStyle and NativeStyle read JSON into their fields and which of those fields
 * equals and hashCode use.
 */
package mxhd;

import org.json.JSONObject;
import org.junit.Test;

import mxhd.platform.ad.BannerStyle;
import mxhd.platform.ad.NativeStyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

public class StyleTest {
    @Test
    public void bannerStyleKeepsWhatItReadBeforeAMissingKey() throws Exception {
        BannerStyle style = new BannerStyle(0, 0, 300);
        style.initFromJSONObject(new JSONObject("{\"top\":5,\"width\":9}"));
        // The test expects top 5 to be kept and the width to stay 300 despite the 9 in the JSON,
        // since reading stops at the missing key.
        assertEquals(new BannerStyle(5, 0, 300), style);
        assertEquals(new BannerStyle(5, 0, 300).hashCode(), style.hashCode());
        assertNotEquals(new BannerStyle(5, 1, 300), style);
    }

    @Test
    public void nativeStyleFallsBackToDefaultsAndComparesPlaceAndType() throws Exception {
        NativeStyle style = new NativeStyle(1, 2, 3, "big");
        style.initFromJSONObject(new JSONObject("{\"left\":4,\"delayShowTime\":7}"));
        // mTop falls back to 0 and mType to small, even though the JSON has neither key.
        assertEquals(0, style.mTop);
        assertEquals(4, style.mLeft);
        assertEquals("small", style.mType);
        assertEquals(1.0, style.btnScale, 0);
        assertFalse(style.canBtnAni);
        NativeStyle same = new NativeStyle(0, 4, 0, "small");
        // delayShowTime and btnScale do not stop this style from equalling one built with only the
        // same place and type.
        assertEquals(same, style);
        assertEquals(same.hashCode(), style.hashCode());
        // Only the type differs here, so the type is part of equals.
        assertNotEquals(new NativeStyle(0, 4, 0, "big"), style);
    }
}
