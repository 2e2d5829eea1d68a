package com.lannevo.imagecompressor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lannevo.imagecompressor.R;

/**
 * Ad units, the ad personalization state and the shared ad helpers of every screen.
 */
public class Ad_Global {
    // AdMob's published test units and publisher: the ad stand-in in stubs/ takes any id.
    public static String AD_Full = "ca-app-pub-3940256099942544/1033173712";
    public static String AD_Native = "ca-app-pub-3940256099942544/2247696110";
    public static String AD_Banner = "ca-app-pub-3940256099942544/6300978111";
    public static String[] publisherIds = {"pub-3940256099942544"};

    /** True asks for non-personalized ads: every request then carries "npa"="1". */
    public static boolean npaflag = false;
    public static int adCount = 0;
    public static int adLimit = 3;

    public static void setnpa(Context context) {
        npaflag = ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED;
    }

    /**
     * Asks for personalized or non-personalized ads (onOk); with showCancel, cancel is offered too
     * (onCancel).
     */
    public static void showPersonalizeDialog(boolean showCancel, Activity activity, String title,
                                             String description1, String description2, String description3,
                                             final TwoButtonDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(description1 + "\n\n" + description2 + "\n\n" + description3)
                .setCancelable(false)
                .setPositiveButton("Personalized ads", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOk(true);
                    }
                })
                .setNegativeButton("Non-personalized ads", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOk(false);
                    }
                });
        if (showCancel) {
            builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onCancel();
                }
            });
        }
        builder.show();
    }

    public static void loadBannerAd(Activity activity, RelativeLayout layout) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_Banner);
        layout.removeAllViews();
        layout.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        if (npaflag) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        adView.loadAd(builder.build());
    }

    /** Binds the ad's texts into the views of ad_admob_native_medium and hands the ad to the view. */
    public static void populateMedium(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        adView.setNativeAd(nativeAd);
    }
}
