// Stand-in for the User Messaging Platform, which no registry here serves: the consent form is
// a plain record of consent in the app's SharedPreferences, as the platform keeps it on the device.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
