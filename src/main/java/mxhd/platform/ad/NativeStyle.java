/*
 * Holds where and how a native ad is placed, and fills these values from a script-side JSON
 * object.
 */
package mxhd.platform.ad;

import java.util.Objects;

import org.json.JSONObject;

public class NativeStyle {
    public int mTop;
    public int mLeft;
    public int mWidth;
    public String mType;
    public long delayShowTime;
    public boolean canBtnAni;
    public double btnScale;

    public NativeStyle(int top, int left, int width , String type)
    {
        mTop = top;
        mLeft = left;
        mWidth = width;
        mType = type;
    }

    /**
     * Only top, left, width and type decide equality, so two styles that differ only in delay,
     * button animation or scale are equal. hashCode uses the same four fields to stay consistent
     * with equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NativeStyle that = (NativeStyle) o;
        return mTop == that.mTop && mLeft == that.mLeft && mWidth == that.mWidth && mType.equals(that.mType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTop, mLeft, mWidth, mType);
    }
    /**
     * Overwrites every field. Missing keys fall back to 0, type "small", no button animation and
     * scale 1.0.
     */
    public void initFromJSONObject(JSONObject obj)
    {
        mTop = obj.optInt("top",0);
        mLeft = obj.optInt("left",0);
        mWidth = obj.optInt("width",0);
        mType = obj.optString("type","small");
        delayShowTime = obj.optLong("delayShowTime",0);
        canBtnAni = obj.optBoolean("canBtnAni",false);
        btnScale = obj.optDouble("btnScale",1.0f);
    }
}
