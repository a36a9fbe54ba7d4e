// Stand-in for the User Messaging Platform, which no registry here serves: the consent form is
// a plain record of consent in the app's SharedPreferences, as the platform keeps it on the device.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Showing the form records consent and dismisses it at once. */
public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        Log.i("UMP", "consent form shown");
        ConsentInformation.preferences(activity).edit()
                .putInt("status", ConsentInformation.ConsentStatus.OBTAINED).apply();
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
