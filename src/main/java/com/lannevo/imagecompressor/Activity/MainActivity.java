/*
 * Runs the home screen: its buttons open an image picker, the saved-image gallery, a rating dialog
 * and a share chooser, and the screen also loads a native ad into a frame and a full-screen
 * interstitial. onCreate finds the views, shows the settings icon only when the consent SDK
 * reports the location as in the EEA or unknown, and starts both ad loads. Images picked in the
 * picker come back through onActivityResult; printImages copies their paths into the shared path
 * list, which is then passed to Gallery_Selected_Image. The interstitial and the back-screen
 * listener are static, so other screens can call BackPressedAd, which shows the ad when one is
 * loaded and otherwise goes straight to BackScreen.
 */
package com.lannevo.imagecompressor.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.example.imagepicker.features.ImagePicker;
import com.example.imagepicker.features.ReturnMode;
import com.example.imagepicker.model.Image;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lannevo.imagecompressor.MyApp;
import com.lannevo.imagecompressor.R;
import com.lannevo.imagecompressor.utils.Ad_Global;
import com.lannevo.imagecompressor.utils.adBackScreenListener;
import com.lannevo.imagecompressor.utils.utills;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Request code used when Gallery_Selected_Image is started for a result from onActivityResult.
     */
    public static final int RESULT_CODE = 0;
    /**
     * Paths of the images returned by the picker; onActivityResult replaces it with a new list
     * before printImages appends to it, so one selection never carries into the next.
     */
    List<String> path;
    LinearLayout selectimage, gallery, rateus, share;
    Toolbar toolbar;

    /**
     * selectImage empties this list before each picker launch, and onActivityResult overwrites it
     * with the picked images.
     */
    public ArrayList<Image> images;
    String playStoreUrl = "";
    /**
     * Static so that the static LoadAd, BackScreen and BackPressedAd share one interstitial
     * whichever screen calls them.
     */
    private static InterstitialAd admob_interstitial;
    /**
     * Set by BackPressedAd and called by BackScreen once the interstitial is skipped, fails or is
     * closed.
     */
    private static adBackScreenListener mAdBackScreenListener;
    //Ad
    public static UnifiedNativeAd nativeAd;
    /**
     * Holds the native ad view; setNativeLayout clears it before adding a new one, so only one ad
     * is shown at a time.
     */
    FrameLayout ad_View;

    String title = "If you enjoy using Reduce Photo Size - Image Resizer & Compressor App, would you mind taking a moment to rate it? It won’t take more than a minute.";

    /**
     * With these values as set here, the picker excludes the (empty) images list, returns no
     * immediate result and runs in multi mode.
     */
    boolean isExclude = true;
    boolean returnAfterCapture;
    boolean isSingleMode;
    ImageView img_setting;
    ImageView nav_privacy,nav_termsofservice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Store link built from this package name; the rating dialog and the share text both use
        // it.
        playStoreUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();

        selectimage = findViewById(R.id.selectedimage);
        ad_View = findViewById(R.id.ad_View);

        gallery = findViewById(R.id.gallery);

        share = findViewById(R.id.share);
        rateus = findViewById(R.id.rateus);
        img_setting = findViewById(R.id.img_setting);
        nav_privacy = findViewById(R.id.nav_privacy);
        nav_termsofservice = findViewById(R.id.nav_termsofservice);

        // The settings entry is shown only where the consent SDK says the location is in the EEA
        // or unknown; elsewhere it is hidden and has no click handler.
        if (ConsentInformation.getInstance(MainActivity.this).isRequestLocationInEeaOrUnknown()) {
            img_setting.setVisibility(View.VISIBLE);
            img_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                }
            });
        } else {
            img_setting.setVisibility(View.GONE);
        }
        nav_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uriparse(DisclosureActivity.strPrivacyUri);
            }
        });
        nav_termsofservice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uriparse(DisclosureActivity.strTermsUri);
            }
        });
        // The native ad request is sent before the interstitial; each reports back through its own
        // listener, so neither waits for the other.
        refreshAd();
        LoadAd();

        //Status Bar Code

        try{
            // A failure while styling the status bar is printed and ignored, so the rest of the
            // screen still gets set up.
            utills.setStatusBarGradiant(MainActivity.this);
        }catch (Exception e){
            e.printStackTrace();
        }

        selectimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDirectory();
            }
        });

        rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

    }

    /**
     * Inflates the medium native layout, fills it with Ad_Global.populateMedium and swaps it into
     * ad_View. It does nothing until refreshAd has stored an ad, and any inflate or fill error
     * only gets printed.
     */
    public void setNativeLayout() {

        if (nativeAd != null) {
            try {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_admob_native_medium, null);
                Ad_Global.populateMedium(nativeAd, adView);
                ad_View.removeAllViews();
                ad_View.addView(adView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the given URI with flags that keep it out of history and place it in a separate
     * document task. If no app can view it, a fixed developer store page is opened instead; that
     * second start is not caught.
     */
    public void uriparse(String URI) {
        Uri uri = Uri.parse(URI);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
        }
    }

    /**
     * Builds and launches the third-party image picker; the result arrives in onActivityResult,
     * which collects the paths. Folder browsing and the camera are turned on, and videos are left
     * out.
     */
    void selectImage() {
        images = new ArrayList<>();
        ImagePicker imagePicker = ImagePicker.create(this)
                .language("in") // Set image picker language
                .returnMode(returnAfterCapture ? ReturnMode.ALL : ReturnMode.NONE) // set whether pick and / or camera action should return immediate result or not.

                .folderMode(true) // set folder mode (false by default)
                .includeVideo(false) // include video (false by default)
                .toolbarArrowColor(Color.WHITE)// set toolbar arrow up color
                .toolbarFolderTitle("Folder") // folder selection title
                .toolbarImageTitle("Tap to select"); // image selection title

        // isSingleMode starts as false, so multi-select is used unless it is changed.
        if (isSingleMode) {
            imagePicker.single();
        } else {
            imagePicker.multi(); // multi image mode
        }

        // images has just been emptied above, so the exclude list is empty and every image can be
        // picked.
        if (isExclude) {
            imagePicker.exclude(images); // don't show anything on this selected images
        } else {
            imagePicker.origin(images); // original selected images, used in multi mode
        }

        // Captured photos go to a "Camera" directory under the external storage root path.
        imagePicker
                .showCamera(true) // show camera or not (true by default)
                .imageDirectory("Camera")   // directory name for captured image  ("Camera" folder by default)
                .imageFullDirectory(Environment.getExternalStorageDirectory().getPath()) // can be full path
                .start(); // start image picker activity with request code
    }

    public void showDirectory() {
        Intent in = new Intent(MainActivity.this, My_Galary.class);
        startActivity(in);
    }

    /**
     * Logs each picked image path and appends it to path. Returns without change when the list is
     * null; path must already exist, which onActivityResult ensures by creating it first.
     */
    private void printImages(List<Image> images) {
        if (images == null) return;

        for (int i = 0, l = images.size(); i < l; i++) {
            Image image = images.get(i);
            Log.d("image", "" + image.getPath());
            path.add(image.getPath());
         }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The intent is built on every result but is used only when the picker's result is handled
        // below.
        Intent i = new Intent(MainActivity.this, Gallery_Selected_Image.class);
        i.putExtra("Images", "Album");

        // Only results that ImagePicker.shouldHandle accepts go on; returns from
        // Gallery_Selected_Image or from the request-code-9 mail and share intents fall through
        // and do nothing.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            images = (ArrayList<Image>) ImagePicker.getImages(data);
            path = new ArrayList<>();
            printImages(images);
            // The paths travel under "Gallary_Image", and "Images" is set to "Album" above, to the
            // next screen started for a result.
            i.putStringArrayListExtra("Gallary_Image", (ArrayList<String>) path);
            startActivityForResult(i, RESULT_CODE);
        }
    }

    /**
     * Shows the rating dialog unless the "shownever" flag in the "MyProject" preferences is set,
     * in which case only a toast appears. The flag is set only when the feedback form is
     * submitted, so closing the dialog without submitting lets it show again next time.
     */
    private void showDialog() {

        final SharedPreferences sharedpreferences = getApplicationContext()
                .getSharedPreferences("MyProject", Context.MODE_PRIVATE);

        // title is set twice; the second call, with the long prompt, replaces the empty one, and
        // threshold 4 is passed to the library's choice between the store link and the feedback
        // form.
        final RatingDialog ratingDialog = new RatingDialog.Builder(MainActivity.this)
                .session(1)
                .title("")
                .threshold(4)
                .title(title)
                .icon(getResources().getDrawable(R.mipmap.ic_launcher_round))
                .titleTextColor(R.color.black)
                .negativeButtonText("Never")
                .positiveButtonTextColor(R.color.colorPrimary)
                .negativeButtonTextColor(R.color.colorPrimary)
                .formTitle("Submit Feedback")
                .formHint("Tell us where we can improve")
                .formSubmitText("Submit")
                .formCancelText("Cancel")
                .ratingBarBackgroundColor(R.color.rateBackColor)
                .ratingBarColor(R.color.rateColor)
                .playstoreUrl(playStoreUrl)
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        // The feedback is first handed to a mail intent, then the flag is written;
                        // commit writes it synchronously before the method returns.
                        EmailUs(feedback);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putBoolean("shownever", true);
                        editor.commit();
                    }
                }).build();

        if (sharedpreferences.getBoolean("shownever", false)) {
            Toast.makeText(MainActivity.this, "Already Submitted", Toast.LENGTH_SHORT).show();
        } else {
            ratingDialog.show();
        }
    }

    /**
     * Builds a mailto view intent whose body is the feedback text followed by the device
     * manufacturer, model and Android release. Any exception, such as no mail app being installed,
     * is logged and swallowed.
     */
    public void EmailUs(String Report_text) {
        try {
            String model = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;
            Intent i = new Intent(Intent.ACTION_VIEW);
            Uri data = Uri.parse("mailto:feedback@mail.example");
            i.setData(data);
            i.putExtra(Intent.EXTRA_SUBJECT, "Your Suggestion - " + getString(R.string.app_name));
            i.putExtra(Intent.EXTRA_TEXT, Report_text + "\n\nDevice Manufacturer : "
                    + manufacturer + "\nDevice Model : " + model
                    + "\nAndroid Version : "
                    + android.os.Build.VERSION.RELEASE);
            // Request code 9 is also used by share(); onActivityResult lets it fall through
            // because the picker does not claim it.
            startActivityForResult(i, 9);
        } catch (Exception e) {
            Log.d("", e.toString());
        }
    }

    /**
     * Opens a share chooser with a plain-text description followed by the store link; a failure to
     * start it is only printed.
     */
    public void share() {

        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT,
                    "Reduce Photo Size - Image Resizer & Compressor" + "\n" + "This free Reduce Photo Size - Image Resizer & Compressor compresses images/photos with minimal loss of quality and helps to resize and crop images/photos too. " +"\n\n"+ playStoreUrl);

            startActivityForResult(Intent.createChooser(i, "Share via"), 9);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
                super.onBackPressed();
    }
    /**
     * Static and built on the application context from MyApp, so BackScreen can call it again
     * after the activity that asked for the ad is gone. Each call creates a new InterstitialAd and
     * replaces the static one.
     */
    public static void LoadAd() {
        try {
            admob_interstitial = new InterstitialAd(MyApp.getInstance().getApplicationContext());
            admob_interstitial.setAdUnitId(Ad_Global.AD_Full);
            AdRequest adRequest;
            // When Ad_Global.npaflag is set, the "npa" extra is attached through the AdMob
            // adapter, which asks for non-personalized ads; otherwise a plain request is built.
            if (Ad_Global.npaflag) {
                Log.d("NPA", "" + Ad_Global.npaflag);
                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

            } else {
                Log.d("NPA", "" + Ad_Global.npaflag);
                adRequest = new AdRequest.Builder()
                        .build();
            }

            admob_interstitial.loadAd(adRequest);
            // The listener is attached after loadAd but before any show. Closing the ad runs
            // BackScreen, so the waiting screen carries on and a new ad can be loaded.
            admob_interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    BackScreen();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The listener is told first, so the screen moves on right away; a new interstitial is loaded
     * only while Ad_Global.adCount is below adLimit. For example, with adLimit 3 and adCount 3 no
     * reload is requested.
     */
    private static void BackScreen() {
        if (mAdBackScreenListener != null)
            mAdBackScreenListener.BackScreen();
        if (Ad_Global.adCount < Ad_Global.adLimit) {
            LoadAd();
        }
    }

    /**
     * Stores the listener, then reaches BackScreen directly when there is no ad object, when the
     * ad has not finished loading, or when show throws. After a successful show, BackScreen runs
     * later from onAdClosed instead.
     */
    public static void BackPressedAd(adBackScreenListener mListener) {
        mAdBackScreenListener = mListener;
        if (admob_interstitial == null)
            BackScreen();
        else {
            if (admob_interstitial.isLoaded()) {
                try {
                    admob_interstitial.show();
                } catch (Exception e) {
                    BackScreen();
                }
            } else {
                BackScreen();
            }
        }
    }

    /**
     * Requests a native ad from Ad_Global.AD_Native with videos starting muted, using the same
     * "npa" choice as LoadAd. The loaded ad is stored in the static nativeAd and drawn by
     * setNativeLayout.
     */
    public void refreshAd() {

        AdLoader.Builder builder = new AdLoader.Builder(this, Ad_Global.AD_Native);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            // isDestroyed needs API 17, hence the annotation on the callback.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override

            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Discard the ad if the activity is already gone, otherwise replace the previous one.
                if (isDestroyed()) {
                    // An ad that arrives after the activity is destroyed is released at once and
                    // never stored.
                    unifiedNativeAd.destroy();
                    return;
                } else {

                    // The static field holds one ad at a time, so the old one is destroyed before
                    // being replaced.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = unifiedNativeAd;
                    try {
                        setNativeLayout();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            // Load failures are ignored; ad_View keeps whatever it showed before, or stays empty.
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        AdRequest adRequest;
        if (Ad_Global.npaflag) {
            Log.d("NPA", "" + Ad_Global.npaflag);
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

        } else {
            Log.d("NPA", "" + Ad_Global.npaflag);
            adRequest = new AdRequest.Builder()
                    .build();
        }

        adLoader.loadAd(adRequest);

    }

    /**
     * Releases the static native ad while this screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
