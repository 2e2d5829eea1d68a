package com.lannevo.imagecompressor.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevo.imagecompressor.Adapter.multiple_adapter;
import com.lannevo.imagecompressor.Adapter.single_adapter;
import com.lannevo.imagecompressor.R;
import com.lannevo.imagecompressor.utils.File_Size;
import com.lannevo.imagecompressor.utils.adBackScreenListener;
import com.lannevo.imagecompressor.utils.utills;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Compress screen: shows the picked photos and writes each one, at the chosen JPEG quality and
 * size (percent of its width and height), into the gallery folder.
 */
public class Gallery_Selected_Image extends AppCompatActivity {
    ArrayList<String> paths;
    RecyclerView recyclerView;
    SeekBar quality, size;
    TextView quality_text, size_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_selected_image);
        try {
            utills.setStatusBarGradiant(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Compress");

        paths = getIntent().getStringArrayListExtra("Gallary_Image");
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (paths.size() == 1) {
            recyclerView.setAdapter(new single_adapter(this, paths, false));
        } else {
            recyclerView.setAdapter(new multiple_adapter(this, paths));
        }

        quality = findViewById(R.id.quality);
        size = findViewById(R.id.size);
        quality_text = findViewById(R.id.quality_text);
        size_text = findViewById(R.id.size_text);
        SeekBar.OnSeekBarChangeListener showValues = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showValues();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        quality.setOnSeekBarChangeListener(showValues);
        size.setOnSeekBarChangeListener(showValues);
        showValues();

        findViewById(R.id.compress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                compress();
            }
        });
    }

    /** Quality and size run from 1 to 100; a seek bar at 0 counts as 1. */
    private void showValues() {
        quality_text.setText("Quality: " + Math.max(1, quality.getProgress()) + "%");
        size_text.setText("Size: " + Math.max(1, size.getProgress()) + "% of width and height");
    }

    void compress() {
        int jpegQuality = Math.max(1, quality.getProgress());
        int percent = Math.max(1, size.getProgress());
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + File_Size.app_name);
        folder.mkdirs();

        String newSize = null, newDimension = null;
        int skipped = 0;
        for (String path : paths) {
            Bitmap source = BitmapFactory.decodeFile(path);
            if (source == null) {
                skipped++;
                continue;
            }
            int width = Math.max(1, source.getWidth() * percent / 100);
            int height = Math.max(1, source.getHeight() * percent / 100);
            Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
            File output = outputFile(folder, path);
            try (FileOutputStream out = new FileOutputStream(output)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out);
            } catch (IOException e) {
                e.printStackTrace();
                skipped++;
                continue;
            }
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(output)));
            newSize = File_Size.getFileSize(output.length());
            newDimension = width + "x" + height;
        }
        if (skipped > 0) {
            Toast.makeText(this, skipped + " photo(s) could not be read and were skipped", Toast.LENGTH_LONG).show();
        }

        if (paths.size() == 1) {
            if (newSize != null) {
                single_adapter adapter = new single_adapter(this, paths, true);
                adapter.newValue(newSize, newDimension);
                recyclerView.setAdapter(adapter);
            }
        } else {
            startActivity(new Intent(this, My_Galary.class));
            finish();
        }
    }

    /** A JPEG named after the source; a number is added so that an earlier output stays. */
    private static File outputFile(File folder, String source) {
        String name = new File(source).getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        File file = new File(folder, base + ".jpg");
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, base + "_" + i + ".jpg");
        }
        return file;
    }

    @Override
    public void onBackPressed() {
        MainActivity.BackPressedAd(new adBackScreenListener() {
            @Override
            public void BackScreen() {
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
