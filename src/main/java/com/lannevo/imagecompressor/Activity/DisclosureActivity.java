package com.lannevo.imagecompressor.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lannevo.imagecompressor.R;
import com.lannevo.imagecompressor.utils.AppPref;

/**
 * First-run screen: says what the app does with photos and links the privacy policy and terms.
 * Accepting is remembered and opens MainActivity.
 */
public class DisclosureActivity extends AppCompatActivity {
    public static String strPrivacyUri = "https://lannevo.example/privacy-policy";
    public static String strTermsUri = "https://lannevo.example/terms-of-service";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclosure);

        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(strPrivacyUri);
            }
        });
        findViewById(R.id.terms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(strTermsUri);
            }
        });
        findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPref.setTermsAccept(DisclosureActivity.this, true);
                startActivity(new Intent(DisclosureActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    private void open(String uri) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
