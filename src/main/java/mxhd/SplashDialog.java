/*
 * The dialog cannot be cancelled, and creating it publishes it through instance for the script's
 * calls. The tip rotation is one self-posting Runnable on a main-looper Handler: setTips restarts
 * it and dismissSplash stops it before dismissing.
 */
package mxhd;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mxhd.nfbhr.R;

/**
 * Full-screen loading screen over the activity until the game hides it: the loading percent and
 * the tips, shown one at a time.
 */
public class SplashDialog extends Dialog {
    /**
     * The dialog the script's splash calls reach; set by the constructor.
     */
    public static SplashDialog instance;
    /**
     * Milliseconds each tip stays up before the next one replaces it.
     */
    private static final long TIP_MILLIS = 3000;

    /**
     * Later tip ticks are posted to the main looper, whatever thread the first one ran on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final View mRoot;
    private final TextView mPercent;
    private final TextView mTips;
    private String[] mTipList = new String[0];
    private int mTipIndex = 0;

    /**
     * Shows the tip at mTipIndex, moves the index on modulo the list length and posts itself
     * again; with two tips it shows 0, 1, 0, 1 and so on. It needs a non-empty list, since index 0
     * and the modulo both fail on an empty one, so setTips checks the length first.
     */
    private final Runnable mNextTip = new Runnable() {
        @Override
        public void run() {
            mTips.setText(mTipList[mTipIndex]);
            mTipIndex = (mTipIndex + 1) % mTipList.length;
            mHandler.postDelayed(this, TIP_MILLIS);
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(R.layout.splash_dialog);
        setCancelable(false);
        mRoot = findViewById(R.id.splash_root);
        mPercent = findViewById(R.id.splash_percent);
        mTips = findViewById(R.id.splash_tips);
        instance = this;
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        // Without this the posted tick would keep changing the text and reposting itself after the
        // dialog is gone.
        mHandler.removeCallbacks(mNextTip);
        dismiss();
    }

    public void setPercent(int percent) {
        // The int is shown with a percent sign, so 42 becomes "42%".
        mPercent.setText(percent + "%");
    }

    public void setTips(String[] tips) {
        // The pending tick is dropped first so that two rotations never run at once. The first tip
        // then shows at once and the next one follows after TIP_MILLIS; an empty list leaves the
        // text blank.
        mHandler.removeCallbacks(mNextTip);
        mTipList = tips;
        mTipIndex = 0;
        mTips.setText("");
        if (tips.length > 0) mNextTip.run();
    }

    public void setFontColor(int color) {
        mPercent.setTextColor(color);
        mTips.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
    }

    public void showTextInfo(boolean show) {
        // INVISIBLE hides the text but keeps its space, so the layout does not shift.
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        mPercent.setVisibility(visibility);
        mTips.setVisibility(visibility);
    }
}
