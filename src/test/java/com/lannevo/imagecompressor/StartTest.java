/*
 * Robolectric tests of the first-run path from splash through the ad consent dialog to
 * DisclosureActivity and MainActivity. They also cover changing consent in SettingsActivity and
 * MainActivity's buttons and rating dialog. consentDialog() and answer() idle the main looper
 * around the consent dialog. The answer is stored in ConsentInformation and mirrored in
 * Ad_Global.npaflag, and storedConsent() reads the stored value back. Timed steps in splash are
 * advanced with idleFor instead of waiting in real time.
 */
package com.lannevo.imagecompressor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.lannevo.imagecompressor.Activity.DisclosureActivity;
import com.lannevo.imagecompressor.Activity.MainActivity;
import com.lannevo.imagecompressor.Activity.My_Galary;
import com.lannevo.imagecompressor.Activity.SettingsActivity;
import com.lannevo.imagecompressor.Activity.splash;
import com.lannevo.imagecompressor.utils.Ad_Global;
import com.lannevo.imagecompressor.utils.AppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Start, consent, terms, ad settings and the main screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static AlertDialog consentDialog() {
        // Idling first lets a dialog posted by the screen appear before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps a button of the consent dialog; the dialog answers through the main looper. */
    static void answer(int button) {
        consentDialog().getButton(button).performClick();
        // Running the queue here lets callers assert on the stored status right after the tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ConsentStatus storedConsent() {
        // Reads the shared ConsentInformation instance that the consent dialog writes to.
        return ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).getConsentStatus();
    }

    @Test
    public void firstStartAsksConsentStoresItAndOpensTheTerms() {
        splash activity = Robolectric.buildActivity(splash.class).setup().get();
        assertTrue(consentDialog().isShowing());
        // The negative button chooses non-personalized ads, which is stored as NON_PERSONALIZED
        // and sets npaflag.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(ConsentStatus.NON_PERSONALIZED, storedConsent());
        assertTrue(Ad_Global.npaflag);

        // The interstitial never fills: the splash moves on 3 s after the failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The terms are not yet accepted on a first start, so the splash opens DisclosureActivity
        // and finishes.
        assertEquals(DisclosureActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void acceptedTermsOpenMainThenLaterStartsGoStraightThere() {
        DisclosureActivity disclosure = Robolectric.buildActivity(DisclosureActivity.class).setup().get();
        // Accepting stores the terms flag and opens MainActivity.
        disclosure.findViewById(R.id.accept).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(disclosure).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppPref.IsTermsAccept(disclosure));

        // With consent already PERSONALIZED and the terms accepted, the splash asks nothing and
        // goes to MainActivity within 3 s.
        ConsentInformation.getInstance(disclosure).setConsentStatus(ConsentStatus.PERSONALIZED);
        splash activity = Robolectric.buildActivity(splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(Ad_Global.npaflag);
        // No consent dialog was shown on this start.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A consent update that arrives after the splash has moved on starts nothing more.
        activity.fornpa();
        // 20 s covers any delayed step that the late update could have posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancellingTheConsentDialogEndsTheSplash() {
        splash activity = Robolectric.buildActivity(splash.class).setup().get();
        // Neutral is the cancel button: the splash finishes, starts nothing and leaves consent
        // UNKNOWN.
        answer(DialogInterface.BUTTON_NEUTRAL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(ConsentStatus.UNKNOWN, storedConsent());
    }

    @Test
    public void settingsChangeTheStoredChoice() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The change button reopens the consent dialog, and each answer overwrites the stored
        // status and npaflag.
        settings.findViewById(R.id.change).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(ConsentStatus.NON_PERSONALIZED, storedConsent());
        assertTrue(Ad_Global.npaflag);
        settings.findViewById(R.id.change).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ConsentStatus.PERSONALIZED, storedConsent());
        assertFalse(Ad_Global.npaflag);
        // The settings label shows the latest choice.
        assertEquals("Ads: personalized", ((TextView) settings.findViewById(R.id.ad_choice)).getText().toString());
    }

    @Test
    public void mainButtonsStartTheirScreensAndIntents() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.share).performClick();
        // Share starts a chooser that wraps a text/plain send whose text ends with the app's store
        // id.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.lannevo.imagecompressor"));

        main.findViewById(R.id.nav_privacy).performClick();
        // The privacy and terms buttons open the uris that DisclosureActivity publishes.
        assertEquals(DisclosureActivity.strPrivacyUri, shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.nav_termsofservice).performClick();
        assertEquals(DisclosureActivity.strTermsUri, shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.img_setting).performClick();
        // The settings and gallery buttons start their screens by class.
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.gallery).performClick();
        assertEquals(My_Galary.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lowRatingSendsTheFeedbackMailThenRateUsToastsAlreadySubmitted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rateus).performClick();
        android.app.Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_rating_bar)).setRating(2);
        ((EditText) rating.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_feedback)).setText("Too slow");
        // A rating of 2 with feedback text, submitted through the dialog's feedback button, leads
        // to a mail intent.
        rating.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_button_feedback_submit).performClick();

        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        // The mail body starts with the typed feedback.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Too slow"));

        main.findViewById(R.id.rateus).performClick();
        // The second tap finds a rating already submitted and only shows a toast.
        assertEquals("Already Submitted", ShadowToast.getTextOfLatestToast());
    }
}
