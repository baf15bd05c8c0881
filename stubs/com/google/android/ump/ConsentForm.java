// Stand-in for Google's User Messaging Platform: showing the form records consent and dismisses it.
package com.google.android.ump;

import android.app.Activity;
import android.util.Log;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.getConsentInformation(activity).obtain();
        Log.i("UMP", "consent form shown");
        listener.onConsentFormDismissed(null);
    }
}
