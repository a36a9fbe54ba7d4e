/*
 * Checks MainActivity under Robolectric as a two-field ratio calculator: the first field divided
 * by the second, unit buttons that convert the entered value, units saved in SharedPreferences,
 * logging of input that fails to parse, and the pacing of consent, banner and interstitial
 * requests. Each test gets a fresh activity from launch. The type and tap helpers idle the main
 * looper, so callbacks posted by the activity or the ad and consent libraries run before any
 * assertion. Ad and consent behaviour is measured only by counting log lines under the tags "Ads",
 * "UMP" and "FirebaseAnalytics". The controller and activity fields are replaced whenever a test
 * recreates or restarts the activity.
 */
package com.syrovan.bun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so a test can call recreate(), which rebuilds the activity with its saved state as a
     * rotation does.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        activity = start();
    }

    private MainActivity start() {
        // A user's tap puts the window in touch mode, which the focus handling relies on.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // setup() drives the activity through create, start and resume and makes it visible; a
        // second call builds a new activity that reads the same SharedPreferences.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Types into a field as a user does: the field has focus while its text changes. */
    private static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        // Without idling, text watchers that post their work, and posted ad or consent callbacks,
        // would not have run when the test reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        // Buttons and EditTexts are TextViews, so this one lookup reads a label, a field or the
        // result.
        return activity.<android.widget.TextView>findViewById(id).getText().toString();
    }

    private static long logged(String tag, String part) {
        // Matches on a substring of the message and counts every matching entry logged under the
        // tag so far.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(part)).count();
    }

    @Test
    public void startShowsEmptyFieldsInMgDlWithBannerAndFocusInBun() {
        assertNotNull(activity.getSupportActionBar());
        assertEquals("", text(R.id.editTextNumber1));
        assertEquals("", text(R.id.editTextNumber2));
        assertEquals("mg/dL", text(R.id.button1));
        assertEquals("mg/dL", text(R.id.button2));
        assertEquals("", text(R.id.wynik));
        assertTrue(activity.<android.widget.FrameLayout>findViewById(R.id.adContainerView).getChildAt(0) instanceof AdView);
        assertTrue(activity.editTextNumer1.hasFocus());
        // The banner width is the screen width in dp, rounded; for example 1080 px at density
        // 2.625 gives 411.
        int widthDp = Math.round(activity.getResources().getDisplayMetrics().widthPixels
                / activity.getResources().getDisplayMetrics().density);
        assertTrue(logged("Ads", "banner ca-app-pub-0000000000000000/0000000000 " + widthDp + "x") > 0);
    }

    @Test
    public void ratioUsesBothFieldsTakesACommaKeepsItsValuesOnRotationAndBlanksOnAnEmptyOrZeroField() {
        type(activity.editTextNumer1, "20");
        assertEquals("", text(R.id.wynik));
        type(activity.editTextNumer2, "1");
        // 20 / 1 gives "20.00"; 20 / 1.5 below gives 13.333…, shown as "13.33", which proves the
        // comma is read as a decimal point.
        assertEquals("20.00", text(R.id.wynik));
        type(activity.editTextNumer2, "1,5");
        assertEquals("13.33", text(R.id.wynik));
        activity = controller.recreate().get();
        // 30 / 1.5 = 20.00 only if the second field kept "1,5" across recreation.
        type(activity.editTextNumer1, "30");
        assertEquals("20.00", text(R.id.wynik));
        type(activity.editTextNumer2, "0");
        assertEquals("", text(R.id.wynik));
    }

    @Test
    public void bunUnitConvertsTheValueKeepsTheRatioAndRefocusesTheField() {
        type(activity.editTextNumer2, "1");
        type(activity.editTextNumer1, "14");
        tap(R.id.button1);
        assertEquals("mmol/L", text(R.id.button1));
        // 14 mg/dL becomes 5.00 mmol/L; the ratio stays 14.00, so conversion keeps the ratio
        // unchanged.
        assertEquals("5.00", text(R.id.editTextNumber1));
        assertEquals("14.00", text(R.id.wynik));
        assertTrue(activity.editTextNumer1.hasFocus());
        // Typing 5 in mmol/L gives the same 14.00, so the value is converted back before dividing.
        type(activity.editTextNumer1, "5");
        assertEquals("14.00", text(R.id.wynik));
        tap(R.id.button1);
        assertEquals("mg/dL", text(R.id.button1));
        assertEquals("14.00", text(R.id.editTextNumber1));
    }

    @Test
    public void creatinineUnitConvertsTheValueAndReadsMicromolesPerLitre() {
        type(activity.editTextNumer1, "20");
        type(activity.editTextNumer2, "1");
        tap(R.id.button2);
        assertEquals("\u00B5mol/L", text(R.id.button2));
        // 1 mg/dL becomes 88.40 µmol/L; typing 88.4017 gives 20 / 1.0000 = 20.00.
        assertEquals("88.40", text(R.id.editTextNumber2));
        assertTrue(activity.editTextNumer2.hasFocus());
        type(activity.editTextNumer2, "88.4017");
        assertEquals("20.00", text(R.id.wynik));
        tap(R.id.button2);
        assertEquals("mg/dL", text(R.id.button2));
        assertEquals("1.00", text(R.id.editTextNumber2));
    }

    @Test
    public void unitTapWithNothingEnteredLeavesTheFieldAndFocusAlone() {
        tap(R.id.button1);
        assertEquals("mmol/L", text(R.id.button1));
        assertEquals("", text(R.id.editTextNumber1));
        // With nothing entered, only the label changes: no value is converted and focus is not
        // moved.
        assertFalse(activity.editTextNumer1.hasFocus());
    }

    @Test
    public void chosenUnitsAreSavedAndReadOnTheNextStart() {
        tap(R.id.button1);
        tap(R.id.button2);
        // One tap stores 1 under "button1"; the default read here is 0.
        assertEquals(1, activity.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).getInt("button1", 0));
        activity = start();
        assertEquals("mmol/L", text(R.id.button1));
        assertEquals("\u00B5mol/L", text(R.id.button2));
        type(activity.editTextNumer1, "5");
        // 5 mmol/L is 14 mg/dL and 88.4017 µmol/L is 1 mg/dL, so the saved units give 14.00.
        type(activity.editTextNumer2, "88.4017");
        assertEquals("14.00", text(R.id.wynik));
    }

    @Test
    public void inputThatDoesNotParseBlanksTheResultAndLogsTheFieldText() {
        type(activity.editTextNumer1, "20");
        type(activity.editTextNumer2, "1");
        // "-5" counts as unparsable; the event logs the field's text as a parameter.
        type(activity.editTextNumer1, "-5");
        assertEquals("", text(R.id.wynik));
        assertEquals(1, logged("FirebaseAnalytics", "BUN_wywalilo wywaliloEditText1=-5"));
        type(activity.editTextNumer2, "1.2.3");
        assertEquals(1, logged("FirebaseAnalytics", "wywaliloEditText2=1.2.3"));
    }

    @Test
    public void bannerReloadsOnEveryNineteenthCountedEditUnlessItShowsTheInterstitial() {
        long loads = logged("Ads", "banner");
        for (int edit = 1; edit <= 760; edit++) {
            type(edit % 2 == 0 ? activity.editTextNumer1 : activity.editTextNumer2, String.valueOf(edit));
            // One reload per 19 counted edits, minus one at edit 760 = 19 × 40, where the
            // interstitial is shown instead; for example edit 760 gives 40 − 1 = 39 reloads.
            assertEquals(loads + edit / 19 - edit / 760, logged("Ads", "banner"));
        }
    }

    @Test
    public void interstitialShowsOnEveryFortiethCountedEditAndIsLoadedAgain() {
        long shown = logged("Ads", "interstitial");
        for (int edit = 1; edit <= 80; edit++) {
            type(edit % 2 == 0 ? activity.editTextNumer1 : activity.editTextNumer2, String.valueOf(edit));
            // Edit 40 gives one show and edit 80 gives two, so an interstitial must be loaded
            // again after it is shown.
            assertEquals(shown + edit / 40, logged("Ads", "interstitial"));
        }
    }

    @Test
    public void consentFormIsShownOnceAndNoAdIsRequestedBeforeIt() {
        assertEquals(1, logged("UMP", "consent form shown"));
        assertEquals(1, logged("Ads", "banner"));
        assertEquals(0, logged("Ads", "interstitial"));
        // Clearing the log lets the second start be counted alone; the consent recorded on the
        // first start keeps the form from showing again.
        ShadowLog.clear();
        activity = start();
        assertEquals(0, logged("UMP", "consent form shown"));
        assertEquals(1, logged("Ads", "banner"));
        assertEquals(0, logged("Ads", "interstitial"));
    }

    @Test
    public void touchingTheBackgroundHidesTheKeyboardWithoutConsumingTheTouch() {
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        keyboard.showSoftInput(activity.editTextNumer1, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        long now = SystemClock.uptimeMillis();
        // A down event at (10, 300) on the parent layout; dispatch returns false, so the touch is
        // not consumed, yet the keyboard is hidden.
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0);
        assertFalse(activity.findViewById(R.id.parentlayout).dispatchTouchEvent(touch));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
