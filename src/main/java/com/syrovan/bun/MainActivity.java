/*
 * Converts two lab readings between units and shows their ratio, while running banner and
 * interstitial ads behind a consent check. Each field's watcher parses the typed text in the unit
 * its button shows. It stores the value in both units (number1a/number1b with factor 0.3571,
 * number2a/number2b with factor 88.4017) and writes number1a / number2a, both in mg/dL, to the
 * result view. The unit buttons flip between two units by counter parity, save the choice to
 * shared preferences and refill their field from the stored value. Watchers act only while their
 * field has focus, and every focused edit advances a counter that shows an interstitial or reloads
 * the banner, both skipped while consent is still required.
 */
package com.syrovan.bun;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class MainActivity extends AppCompatActivity {
    Button wynikBtn, button1, button2;
    EditText editTextNumer1, editTextNumer2;
    ConstraintLayout parentLayout;
    /**
     * licznik counts focused edits across both fields for ad pacing; focusx records the field last
     * edited (1 or 2, and 0 before any edit) for ustawfokus; each button counter selects its unit
     * by parity, odd for mg/dL and even for the alternative unit.
     */
    int licznik, focusx, button1licznik, button2licznik;
    /**
     * number1a and number2a hold the mg/dL values and number1b and number2b the alternative-unit
     * values; each watcher rewrites both members of its pair together, and wynik keeps the last
     * ratio.
     */
    double wynik, number1, number1a, number1b, number2a, number2b, number3, number4a, number4b;
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Null until a load succeeds, and set back to null once an ad is shown or a load fails, so
     * pokazinterstitial shows each loaded ad at most once.
     */
    private InterstitialAd mInterstitialAd;
    private ConsentForm consentForm;
    private ConsentInformation consentInformation;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Set tag for underage of consent. false means users are not under
        // age.
        ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // The update runs asynchronously, so the ad calls further down in onCreate may run before
        // it finishes and see whatever consent status is current at that moment.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                consentRequestParameters,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        if (consentInformation.isConsentFormAvailable()) {
                            // The form is loaded whenever one is available; loadForm itself
                            // decides whether to show it, based on the status.
                            loadForm();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    // A failed update is ignored; the ad loaders keep checking the current consent
                    // status on their own.
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });

        // Both counters start odd, meaning mg/dL; the saved preferences read below overwrite them.
        button1licznik = 1;
        button2licznik = 1;
        number1 = 0.0;
        number1a = 0.0;
        number1b = 0.0;
        number2a = 0.0;
        number2b = 0.0;
        number3 = 0.0;
        number4a = 0.0;
        number4b = 0.0;
        // After a rotation the fields get their text back, so the values behind it come back too.
        if (savedInstanceState != null) {
            // Keys match those written in onSaveInstanceState; without them every value would be 0
            // after recreation, so a unit switch would skip the refill and leave the text in the
            // old unit.
            number1a = savedInstanceState.getDouble("number1a");
            number1b = savedInstanceState.getDouble("number1b");
            number2a = savedInstanceState.getDouble("number2a");
            number2b = savedInstanceState.getDouble("number2b");
        }

        // Completion is not awaited; the banner request below is issued straight away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainerView = findViewById(R.id.adContainerView);
        // The banner view is built in code and added to the container, and loadAd runs only after
        // its unit id and size are set.
        adView = new AdView(this);
        adContainerView.addView(adView);
        adView.setAdUnitId(AD_UNIT_ID);
        // Computed during onCreate, before layout, so getAdSize falls back to the screen width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        loadBanner();


        parentLayout = findViewById(R.id.parentlayout);
        // Any touch on the background hides the keyboard; returning false lets the touch carry on
        // to other handling.
        parentLayout.setOnTouchListener((view, event) -> {
            ukryklawiature();
            return false;
        });

        // Pre-loads an interstitial so one can be ready when the edit counter reaches a multiple
        // of 40.
        zaladujinterstitial();
        licznik = 0;
        editTextNumer1 = findViewById(R.id.editTextNumber1);
        editTextNumer2 = findViewById(R.id.editTextNumber2);
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        wynikBtn = findViewById(R.id.wynik);

        // The editor is captured by both button listeners and reused for every unit change; each
        // apply writes asynchronously.
        SharedPreferences.Editor myEdit = getSharedPreferences("MySharedPref", MODE_PRIVATE).edit();
        SharedPreferences myPrefs = this.getSharedPreferences("MySharedPref", MODE_PRIVATE);
        // Default 0 means a fresh install starts both fields in mg/dL; a stored 1 selects the
        // alternative unit.
        int savedUnit1 = myPrefs.getInt("button1", 0);
        int savedUnit2 = myPrefs.getInt("button2", 0);
        // Counter 2 (even) matches mmol/L, so the next click, which raises it to 3, flips back to
        // mg/dL.
        if (savedUnit1 == 1) {
            button1.setText("mmol/L");
            button1licznik = 2;
        } else {
            button1.setText("mg/dL");
            button1licznik = 1;
        }

        if (savedUnit2 == 1) {
            button2.setText("\u00B5mol/L");
            button2licznik = 2;
        } else {
            button2.setText("mg/dL");
            button2licznik = 1;
        }

        // bundle is shared by both watchers, so a logged failure event can also carry the text an
        // earlier failure stored under the other field's key.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Focus is dropped before setText so the field's watcher, which acts only while
                // focused, skips the refill: the stored pair keeps full precision instead of being
                // re-derived from two-decimal text, and the ad counter is not advanced.
                editTextNumer1.clearFocus();
                // Each click moves the counter one step, so its parity alternates: 1 becomes 2 and
                // selects mmol/L, 2 becomes 3 and selects mg/dL.
                button1licznik++;

                if ((button1licznik % 2) == 0) {
                    button1.setText("mmol/L");
                    myEdit.putInt("button1", 1);
                    myEdit.apply();


                    // A zero value (empty or unparsed field) leaves the text as it is; otherwise
                    // the stored value is shown with two decimals in the default locale, whose
                    // separator may be a comma.
                    if (number1b > 0) {
                        editTextNumer1.setText(String.format(Locale.getDefault(),"%.2f", number1b));
                    }

                } else {
                    button1.setText("mg/dL");
                    myEdit.putInt("button1", 0);
                    myEdit.apply();
                    if (number1a > 0) {
                        editTextNumer1.setText(String.format(Locale.getDefault(),"%.2f", number1a));
                    }
                }

                // Returns focus to the field last edited, which may be the other field rather than
                // this one.
                ustawfokus();

            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same focus handling as the first button, so field 2's watcher ignores the
                // refill.
                editTextNumer2.clearFocus();
                button2licznik++;

                if ((button2licznik % 2) == 0) {
                    button2.setText("\u00B5mol/L");
                    myEdit.putInt("button2", 1);
                    myEdit.apply();
                    // Example: 1.5 mg/dL typed earlier is stored as number2b 132.60255 and shown
                    // here as 132.60.
                    if (number2b > 0) {
                        editTextNumer2.setText(String.format(Locale.getDefault(),"%.2f", number2b));
                    }

                } else {
                    button2.setText("mg/dL");
                    myEdit.putInt("button2", 0);
                    myEdit.apply();
                    if (number2a > 0) {
                        editTextNumer2.setText(String.format(Locale.getDefault(),"%.2f", number2a));
                    }
                }

                ustawfokus();

            }
        });

        editTextNumer1.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {


                // Acting only on focus keeps programmatic setText calls out of both the
                // calculation and the ad counter.
                if (editTextNumer1.hasFocus()) {
                    focusx = 1;
                    // Any parse failure in this block lands in the catch below, which blanks the
                    // result and logs the raw text.
                    try {
                        if ((button1licznik % 2) == 0) {
                            String str1b = editTextNumer1.getText().toString();
                            String str2b = str1b;
                            // Each comma is swapped for a dot; the swap keeps the length, so index
                            // i stays valid in str2b, e.g. "7,5" becomes "7.5".
                            for (int i = 0; i < str1b.length(); i++) {
                                char temp = str1b.charAt(i);
                                if (temp == ',') {
                                    str2b = str2b.substring(0, i) + "." + str2b.substring(i + 1, str2b.length());

                                }
                            }
                            // Prefixing "0" turns an empty field into 0.0 and ".5" into 0.5 and
                            // leaves "12" as 12; text such as "1.2.3" or one starting with a minus
                            // still fails to parse and goes to the catch.
                            number1b = Double.parseDouble("0" + str2b);
                            // The mg/dL value is derived by dividing by 0.3571, e.g. 7.142 mmol/L
                            // gives 20.0 mg/dL.
                            number1a = number1b / 0.3571;
                        } else {
                            String str1a = editTextNumer1.getText().toString();
                            String str2a = str1a;
                            for (int i = 0; i < str1a.length(); i++) {
                                char temp = str1a.charAt(i);
                                if (temp == ',') {
                                    str2a = str2a.substring(0, i) + "." + str2a.substring(i + 1, str2a.length());
                                }
                            }
                            number1a = Double.parseDouble("0" + str2a);
                            // e.g. 20 mg/dL stores number1b = 7.142.
                            number1b = number1a * 0.3571;
                        }

                        // n1 and n2 only decide whether a ratio is shown: both fields must read
                        // above zero, and each field's current text is parsed again here with a
                        // plain comma replace.
                        double n1 = Double.parseDouble("0" + editTextNumer1.getText().toString().replace(',', '.'));
                        double n2 = Double.parseDouble("0" + editTextNumer2.getText().toString().replace(',', '.'));

                        if (n1 > 0 && n2 > 0) {
                            // Both operands are in mg/dL whatever units are shown; e.g. field 1 at
                            // 20 mg/dL and field 2 at 88.4017 µmol/L (1.0 mg/dL) give 20.00.
                            wynik = number1a / number2a;
                            String result = String.format(Locale.getDefault(),"%.2f",wynik);
                            wynikBtn.setText(result);
                        } else {
                            wynikBtn.setText("");
                        }
                    } catch (Exception e) {
                        // Clears any stale ratio and logs the failing text under a key specific to
                        // field 1, with the event BUN_wywalilo.
                        wynikBtn.setText("");
                        bundle.putString("wywaliloEditText1", editTextNumer1.getText().toString());
                        mFirebaseAnalytics.logEvent("BUN_wywalilo", bundle);
                    }
// interstitial
                    licznik++;
                    // The order of checks matters: at 40, 80 and so on an interstitial is shown,
                    // at other multiples of 19 (19, 38, 57) the banner reloads, and 760, a
                    // multiple of both, only shows the interstitial.
                    if (licznik % 40 == 0) {
                        pokazinterstitial();
                    } else if (licznik % 19 == 0) {
                        loadBanner();
                    }


                }

            }
        });

        // Mirrors the first watcher for field 2, with factor 88.4017 between mg/dL (number2a) and
        // µmol/L (number2b), and advances the same counter, so edits in both fields count toward
        // the same ad thresholds.
        editTextNumer2.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (editTextNumer2.hasFocus()) {
                    focusx = 2;
                    try {
                        if ((button2licznik % 2) == 0) {
                            String str1c = editTextNumer2.getText().toString();
                            String str2c = str1c;
                            for (int i = 0; i < str1c.length(); i++) {
                                char temp = str1c.charAt(i);
                                if (temp == ',') {
                                    str2c = str2c.substring(0, i) + "." + str2c.substring(i + 1, str2c.length());
                                }
                            }
                            number2b = Double.parseDouble("0" + str2c);
                            // e.g. 88.4017 µmol/L gives number2a = 1.0 mg/dL.
                            number2a = number2b / 88.4017;
                        } else {
                            String str1d = editTextNumer2.getText().toString();
                            String str2d = str1d;
                            for (int i = 0; i < str1d.length(); i++) {
                                char temp = str1d.charAt(i);
                                if (temp == ',') {
                                    str2d = str2d.substring(0, i) + "." + str2d.substring(i + 1, str2d.length());
                                }
                            }
                            number2a = Double.parseDouble("0" + str2d);
                            number2b = number2a * 88.4017;
                        }

                        double n1 = Double.parseDouble("0" + editTextNumer1.getText().toString().replace(',', '.'));
                        double n2 = Double.parseDouble("0" + editTextNumer2.getText().toString().replace(',', '.'));

                        // The same ratio as in field 1's watcher, so editing either field
                        // refreshes it.
                        if (n1 > 0 && n2 > 0) {
                            wynik = number1a / number2a;
                            String result = String.format(Locale.getDefault(),"%.2f",wynik);
                            wynikBtn.setText(result);
                        } else {
                            wynikBtn.setText("");
                        }
                    } catch (Exception e) {
                        wynikBtn.setText("");
                        bundle.putString("wywaliloEditText2", editTextNumer2.getText().toString());
                        mFirebaseAnalytics.logEvent("BUN_wywalilo", bundle);
                    }

// interstitial
                    licznik++;
                    if (licznik % 40 == 0) {
                        pokazinterstitial();
                    } else if (licznik % 19 == 0) {
                        loadBanner();
                    }

                }
            }
        });

        // Field 1 starts focused, so typing there is picked up by its watcher at once.
        editTextNumer1.requestFocus();


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these four values are saved; unit labels and button counters are rebuilt from
        // shared preferences in onCreate, while licznik and focusx start again from 0.
        outState.putDouble("number1a", number1a);
        outState.putDouble("number1b", number1b);
        outState.putDouble("number2a", number2a);
        outState.putDouble("number2b", number2b);
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super tears down the activity.
        adView.destroy();
        super.onDestroy();
    }

    private void ukryklawiature() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        // With no focused view a null token is passed; HIDE_NOT_ALWAYS leaves a keyboard that was
        // forced open.
        inputMethodManager.hideSoftInputFromWindow(
                (getCurrentFocus() == null) ? null : getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Load a new interstitial.
     */
    public void zaladujinterstitial() {
        // No ad is requested while the user's consent is still required.
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            return;
        }
        // Each call starts a new asynchronous load, whose result arrives in the callback below and
        // replaces mInterstitialAd.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                this,
                "ca-app-pub-0000000000000000/1111111111",
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // The callbacks keep one ad in turn: showing clears the reference and
                        // dismissal starts the next load.
                        mInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Load the next interstitial.
                                        zaladujinterstitial();
                                    }

                                    // A failed show leaves mInterstitialAd set, so the same ad is
                                    // tried again at the next threshold.
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // reset interstitial
                                        mInterstitialAd = null;
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Nothing here starts another load, so the next attempt comes only from a
                        // later zaladujinterstitial call.
                        mInterstitialAd = null;
                    }
                });

    }

    /**
     * show a new interstitial.
     */
    public void pokazinterstitial() {
        // Showing is skipped when no ad is loaded, so a threshold reached while a load is pending
        // passes without an ad.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
    }

    /**
     * Load a new banner.
     */
    private void loadBanner() {
        // No ad is requested while the user's consent is still required.
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            return;
        }
        // Each call reloads the same banner view in place; it runs at start, on every 19th counted
        // edit that is not a 40th, and after consent is obtained.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }


    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // widthDp is the screen width in density-independent pixels, e.g. 1080 px at density 2.75
        // is 392.7, rounded to 393.
        float density = getResources().getDisplayMetrics().density;
        float widthDp = Math.round(outMetrics.widthPixels / density);
        // getWidth is 0 until the container has been laid out, as is the case when this runs from
        // onCreate.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthDp;
        }

        int adWidth = (int) adWidthPixels;


        // The adaptive banner call takes the width in dp and returns a height suited to the
        // current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Called after a unit switch; with focusx still 0, before any edit, no field is focused.
     */
    public void ustawfokus() {
        // ustawic kursor w edittexcie z uwzglednieniem jakiego text view mial focus
        switch (focusx) {
            case 1:
                editTextNumer1.requestFocus();
                break;
            case 2:
                editTextNumer2.requestFocus();
                break;
        }
    }

    public void loadForm() {
        // Loads a consent form. Must be called on the main thread.
        UserMessagingPlatform.loadConsentForm(
                this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        MainActivity.this.consentForm = consentForm;
                        // The form is shown only while consent is still required; otherwise it is
                        // only kept loaded.
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(
                                    MainActivity.this,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            // Any status other than OBTAINED, such as still
                                            // REQUIRED after closing the form, skips the ad calls
                                            // and only reloads the form.
                                            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                                // App can start requesting ads.
                                                loadBanner();
                                                pokazinterstitial();
                                                // None is loaded while consent is required, so one is loaded now for later edits.
                                                zaladujinterstitial();
                                            }

                                            // Handle dismissal by reloading form.
                                            loadForm();
                                        }
                                    });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                    }
                }
        );
    }


}
