package com.lannevo.imagecompressor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import mediastore.MediaStoreProvider;

/**
 * Starts the app with Robolectric as its host: registers the media-store stand-in, starts the
 * manifest's launcher activity, lets the splash's timers run and prints each screen it reaches.
 * On a first start that is the consent dialog and the terms; once they are accepted, the main
 * screen, where a second start also goes straight. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Activity terms = startApp();
        terms.findViewById(R.id.accept).performClick();
        show(open(shadowOf(terms).getNextStartedActivity()));
        System.out.println("-- second start");
        startApp();
    }

    /** Starts the launcher activity and returns the screen that the splash opens. */
    private static Activity startApp() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Activity splash = open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName));
        show(splash);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView()));
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            System.out.println("Tapped: Personalized ads");
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Activity next = open(shadowOf(splash).getNextStartedActivity());
        show(next);
        return next;
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void show(Activity activity) {
        System.out.println("Screen " + activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
    }

    /** The texts shown on a screen, in order. */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0 ? "[" + ((TextView) view).getText() + "] " : "";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
