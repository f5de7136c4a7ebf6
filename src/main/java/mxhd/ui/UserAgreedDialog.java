package mxhd.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.mxhd.nfbhr.R;

import mxhd.config.AppConfig;

/**
 * Shows the user agreement and the privacy policy with an OK and a cancel button. Where the user
 * must answer, back and outside touches do not close it.
 */
public class UserAgreedDialog extends Dialog {

    public UserAgreedDialog(Activity activity, UserAgreedDialogStyle style, boolean mustAnswer) {
        super(activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        setContentView(R.layout.user_agreed_dialog);
        // When not cancelable, neither back nor a touch outside closes it.
        setCancelable(!mustAnswer);
        ((WebView) findViewById(R.id.user_agreement_page)).loadUrl(AppConfig.USERGreenURL);
        ((WebView) findViewById(R.id.user_private_page)).loadUrl(AppConfig.USERPrivateURL);
    }

    /**
     * A click only runs the listener; closing the dialog is up to the listener.
     */
    public void setOKBtn(View.OnClickListener listener) {
        findViewById(R.id.user_agreed_ok).setOnClickListener(listener);
    }

    public void setCancelBtn(View.OnClickListener listener) {
        findViewById(R.id.user_agreed_cancel).setOnClickListener(listener);
    }
}
