/*
 * Value object holding a banner's top, left and width in integers, with field-based equality so
 * that two styles with the same three numbers compare equal and hash alike.
 */
package mxhd.platform.ad;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerStyle {
    public int mTop,mLeft,mWidth;
    public BannerStyle(int top, int left, int width){
        this.mTop = top;
        this.mLeft = left;
        this.mWidth = width;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        BannerStyle style = (BannerStyle) obj;
        return mTop == style.mTop && mLeft == style.mLeft && mWidth == style.mWidth;
    }
    @Override
    public int hashCode() {
        return Objects.hash(this.mTop,this.mLeft,this.mWidth);
    }
    /**
     * Reads top, left and width in that order; a missing or non-integer key prints the exception
     * and stops, so that field and the later ones keep their old values (a missing left keeps the
     * old left and width).
     */
    public void initFromJSONObject(JSONObject obj){
        try {
            this.mTop = obj.getInt("top");
            this.mLeft = obj.getInt("left");
            this.mWidth = obj.getInt("width");
        } catch (JSONException e){
            e.printStackTrace();
        }
    }
}
