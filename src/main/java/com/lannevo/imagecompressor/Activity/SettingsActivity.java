package com.lannevo.imagecompressor.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.lannevo.imagecompressor.R;
import com.lannevo.imagecompressor.utils.Ad_Global;
import com.lannevo.imagecompressor.utils.TwoButtonDialogListener;

/**
 * Shows the ad personalization choice and changes it through the same dialog as the splash.
 */
public class SettingsActivity extends AppCompatActivity {
    TextView ad_choice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Settings");

        ad_choice = findViewById(R.id.ad_choice);
        showChoice();
        findViewById(R.id.change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Ad_Global.showPersonalizeDialog(false, SettingsActivity.this,
                        getString(R.string.app_name),
                        getString(R.string.app_description1),
                        getString(R.string.app_description2),
                        getString(R.string.app_description3),
                        new TwoButtonDialogListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onOk(boolean isPersonalize) {
                                ConsentInformation.getInstance(SettingsActivity.this).setConsentStatus(
                                        isPersonalize ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED);
                                Ad_Global.setnpa(SettingsActivity.this);
                                showChoice();
                            }
                        });
            }
        });
    }

    private void showChoice() {
        ConsentStatus status = ConsentInformation.getInstance(this).getConsentStatus();
        ad_choice.setText(status == ConsentStatus.PERSONALIZED ? "Ads: personalized"
                : status == ConsentStatus.NON_PERSONALIZED ? "Ads: non-personalized" : "Ads: not chosen yet");
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
