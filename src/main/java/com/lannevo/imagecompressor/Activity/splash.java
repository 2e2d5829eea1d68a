/*
 * Runs the launch screen: it sets a full-screen layout, starts the ads SDK and asks the consent
 * SDK for the user's ad-consent status. If consent is unknown, a personalize dialog is shown
 * first. The status then decides whether afternpa loads a personalized or non-personalized
 * interstitial. The Ad_Show flag is shared by a 15 s fallback timer, the ad callbacks and the
 * consent path, and GoToMainScreen clears it. Whichever path reaches GoToMainScreen first opens
 * MainActivity or DisclosureActivity and finishes the splash.
 */
package com.lannevo.imagecompressor.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.lannevo.imagecompressor.R;
import com.lannevo.imagecompressor.utils.Ad_Global;
import com.lannevo.imagecompressor.utils.AppPref;
import com.lannevo.imagecompressor.utils.TwoButtonDialogListener;

import java.lang.ref.WeakReference;

public class splash extends AppCompatActivity
{
    /**
     * Replaced with a new instance on every afternpa call; the listener reads this field, not a
     * captured local.
     */
    private InterstitialAd interstitialAd;

    TextView version_name;
    /**
     * True while the splash may still show the ad or leave by timer. It is cleared by
     * GoToMainScreen, just before showing the ad and while the consent dialog is open, and reset
     * in afternpa.
     */
    boolean Ad_Show=true;
    Context context;
    splash splash_activity;
    /**
     * Checked before the consent dialog is shown, so the dialog is only opened on a live,
     * non-finishing activity.
     */
    private WeakReference<splash> splash_activityWeakReference;

    /**
     * Clears Ad_Show before anything else, so any pending timer and a later onAdLoaded become
     * no-ops. finish() drops the splash from the back stack, so Back cannot return to it.
     */
    private void GoToMainScreen()
    {
        Ad_Show=false;
        if (AppPref.IsTermsAccept(this))
        {
            startActivity(new Intent(this, MainActivity.class));
        }else{
            startActivity(new Intent(this, DisclosureActivity.class));
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        version_name=findViewById(R.id.version);
        version_name.setText("1.7");

        MobileAds.initialize(this, getString(R.string.strAppId));

        (new Handler()).postDelayed(new Runnable()
        {
            public void run()
            {
                // Fallback after 15000 ms: if no ad or consent dialog has taken over, and the splash
                // has not been left, it moves on anyway.
                if(Ad_Show && !isFinishing()) {
                    GoToMainScreen();
                }
            }
        }, 15000);

        // These fields must be set before fornpa, because the consent listener reads context and
        // the weak reference.
        context =  this;
        splash_activity = this;
        splash_activityWeakReference = new WeakReference<splash>(splash_activity);
        fornpa();
    }



    /**
     * Outside the EEA, or with an explicit PERSONALIZED status, it uses personalized ads.
     * NON_PERSONALIZED sets npaflag. UNKNOWN opens the dialog instead of loading an ad. A failed
     * update lets Ad_Global.setnpa decide the flag, then loads.
     */
    public void fornpa() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        String[] publisherIds = Ad_Global.publisherIds;
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                Log.d("consentStatus", consentStatus.toString());
                Log.d("conse", "" + ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown());

                // Each branch re-reads the stored status from the SDK instead of using the
                // consentStatus argument.
                if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {
                    if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.PERSONALIZED) {
                        Ad_Global.npaflag = false;
                        afternpa();
                    }

                    if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                        Ad_Global.npaflag = true;
                        afternpa();
                    }

                    if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.UNKNOWN) {
                        // Clearing the flag keeps the 15 s fallback from leaving the splash while
                        // the user is still answering the dialog.
                        Ad_Show = false;
                        try {
                            // A dialog on a finished activity would throw a window error; that and
                            // any other exception here is only logged.
                            if(splash_activityWeakReference.get() != null && !splash_activityWeakReference.get().isFinishing()){
                                showDialog();
                            }
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Ad_Global.npaflag = false;
                    afternpa();
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                Ad_Global.setnpa(splash.this);
                afternpa();
            }
        });
    }

    /**
     * With npaflag set, the request carries an AdMob extras bundle with "npa" = "1", which asks
     * for non-personalized ads. Otherwise it is a plain request.
     */
    public void afternpa() {

        AdRequest adRequest;
        if (Ad_Global.npaflag) {
            Log.d("NPA",  "" + Ad_Global.npaflag);
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }else{
            Log.d("NPA", "" + Ad_Global.npaflag);
            adRequest = new AdRequest.Builder().build();
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(Ad_Global.AD_Full);
        interstitialAd.loadAd(adRequest);
        // Ad_Show is re-armed after the consent dialog, so the loaded ad may show and the timers
        // may move on again; not once the splash has already finished.
        Ad_Show = !isFinishing();

        // The listener is attached after loadAd, on the new interstitialAd instance.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Ad_Show is cleared before show(), so neither timer navigates away while the ad
                // is on screen. If show() throws, the splash moves on at once.
                if (interstitialAd.isLoaded() && Ad_Show) {
                    Ad_Show = false;
                    try {
                        interstitialAd.show();
                    }catch (Exception e)
                    {
                        GoToMainScreen();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                (new Handler()).postDelayed(new Runnable()
                {
                    public void run()
                    {
                        // The splash leaves 3 s after a load failure, unless another path already
                        // did or the splash has been left.
                        if(Ad_Show && !isFinishing()) {
                            GoToMainScreen();
                        }
                    }
                }, 3000);
            }


            @Override
            public void onAdClosed() {
                // Navigates without checking Ad_Show, since showing the ad already cleared it.
                GoToMainScreen();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });

    }

    /**
     * Cancel finishes the splash without opening any screen. OK stores the choice in the consent
     * SDK, then lets Ad_Global.setnpa set the flag from it. For example, OK with isPersonalize
     * false stores NON_PERSONALIZED, and afternpa then builds the request from the flag.
     */
    private void showDialog() {
        Ad_Global.showPersonalizeDialog(true, splash.this,
                getString(R.string.app_name),
                getString(R.string.app_description1),
                getString(R.string.app_description2),
                getString(R.string.app_description3),
                new TwoButtonDialogListener() {
                    @Override
                    public void onCancel() {
                        splash.this.finish();
                    }

                    @Override
                    public void onOk(boolean isPersonalize) {

                        if (isPersonalize)
                            ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.PERSONALIZED);
                        else
                            ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED);

                        Ad_Global.setnpa(splash.this);
                        afternpa();
                    }
                });
    }

}
