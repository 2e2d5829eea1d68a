/*
 * Shows the files saved in the "Image Compressor" folder at the external storage root as a grid,
 * ordered by modification time. A tap opens Full_screen, and a long press starts a multi-select
 * action mode with share, delete, cancel and select all. The selected positions live in
 * multiselect_list, which is the same list object given to My_Gallery_Adapter, so the adapter can
 * draw the checked state from it. Deletes go through adapter.remove, both from the action mode and
 * from results sent back by Full_screen, and the screen closes once the folder cannot be listed or
 * has no items left.
 */
package com.lannevo.imagecompressor.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.lannevo.imagecompressor.Adapter.My_Gallery_Adapter;
import com.lannevo.imagecompressor.R;
import com.lannevo.imagecompressor.model.Gallery_Model;
import com.lannevo.imagecompressor.utils.Ad_Global;
import com.lannevo.imagecompressor.utils.utills;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class My_Galary extends AppCompatActivity {

    GridView gridview;
    ArrayList<Gallery_Model> list_file;
    /**
     * Grid positions currently selected; onItemCheckedStateChanged, SelectAll and getAllReadyExits
     * change it, and the adapter reads it because it holds the same list.
     */
    ArrayList<Integer> multiselect_list = new ArrayList<>();
    TextView textviewTitle1, textviewTitle2;
    Toolbar toolbar;
    File targetDirector;
    File[] files;

    /**
     * Taken from the launching intent and passed on to Full_screen unchanged.
     */
    static String File_name;
    My_Gallery_Adapter adapter;
    public static ArrayList<Integer> select = new ArrayList<Integer>();

    static String targetPath;
    /**
     * Stays 0 when the folder cannot be listed, so the loop that fills the list is skipped.
     */
    int len;
    RelativeLayout ad_View;

    int pos;

    ArrayList<String> sizesArray;
    ArrayList<Long> fileSizes;
    long[] sizes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_gallery_activity);

        ad_View = findViewById(R.id.ad_View);

        try{
            Ad_Global.loadBannerAd(My_Galary.this, ad_View);

            utills.setStatusBarGradiant(My_Galary.this);
        }catch (Exception e){
            e.printStackTrace();
        }


        // The folder path is built from the external storage root with " /Image Compressor" style
        // joining: root plus "/Image Compressor".
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();

        toolbar = findViewById(R.id.toolbar);
        textviewTitle1 = findViewById(R.id.textviewTitle1);
        textviewTitle2 = findViewById(R.id.textviewTitle2);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        list_file = new ArrayList<Gallery_Model>();
        File_name = getIntent().getStringExtra("File_name");

        gridview = findViewById(R.id.grid_view);

        targetPath = root + "/Image Compressor";

        targetDirector = new File(targetPath);

        // listFiles returns null when the folder does not exist or cannot be read.
        files = targetDirector.listFiles();

        if (files == null) {
            Toast.makeText(this, "Gallery is Empty", Toast.LENGTH_LONG).show();
            // onBackPressed finishes the activity, but the rest of onCreate still runs with len 0
            // and sets up an empty grid.
            onBackPressed();
        } else {
            len = files.length;
        }

        textviewTitle1.setText("Gallery Image");
        textviewTitle2.setText(targetPath);

        // Subdirectories are skipped; only plain files become grid items.
        for (int i = 0; i < len; i++) {
            if (!files[i].isDirectory()) {
                Gallery_Model g = new Gallery_Model(files[i].getName(), files[i].getAbsolutePath(), files[i].lastModified());
                // Each file is inserted at the front; the sort below then orders them by
                // modification time, and files of the same time keep the reverse listFiles() order.
                list_file.add(0, g);
            }
        }

        // Orders the items by comparing the text forms of their modification times.
        Collections.sort(list_file, new Comparator<Gallery_Model>() {
            @Override
            public int compare(Gallery_Model o1, Gallery_Model o2) {
                return String.valueOf(o1.getLastModify()).compareTo(String.valueOf(o2.getLastModify()));
            }
        });

        adapter = new My_Gallery_Adapter(this, list_file, multiselect_list);
        gridview.setAdapter(adapter);
        // In this mode a long press starts the action mode handled by the listener below, and the
        // grid keeps count of checked items.
        gridview.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Full_screen gets the tapped name, position and whole list, and is started with
                // request code 2 so that onActivityResult can apply its deletions.
                Intent i = new Intent(My_Galary.this, Full_screen.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("Image_name", list_file.get(position).getFileName());
                i.putExtra("File_name", File_name);
                i.putExtra("Position", position);
                i.putExtra("LIST", list_file);
                startActivityForResult(i, 2);
            }
        });

        gridview.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position,
                                                  long id, boolean checked) {
                // Toggles membership, so the list tracks each item's checked state; remove(new
                // Integer(...)) removes by value rather than by index.
                if (!multiselect_list.contains(position)) {
                    multiselect_list.add(position);
                } else {
                    multiselect_list.remove(new Integer(position));
                }

                adapter.notifyDataSetChanged();
                mode.setTitle("" + gridview.getCheckedItemCount() + " Selected");
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Inflate the menu for the CAB
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.action_menu, menu);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share:
                        ArrayList<Uri> fileUris = new ArrayList<>();

                        // Sorting the positions in descending order only changes the order of the
                        // shared URIs.
                        Collections.sort(multiselect_list,
                                Collections.reverseOrder());

                        for (int i = 0; i < multiselect_list.size(); i++) {
                            File imageFileToShare = new File(list_file.get((multiselect_list.get(i)))
                                    .getFilePath());

                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                Uri bmpUri = FileProvider.getUriForFile(
                                        My_Galary.this,
                                        getPackageName() + ".provider",
                                        imageFileToShare);
                                fileUris.add(bmpUri);
                            } else {
                                Uri uri = Uri.parse("file://" + list_file.get((multiselect_list.get(i)))
                                        .getFilePath());
                                fileUris.add(uri);
                            }
                        }
                        try {

                            Intent sharingIntent = new Intent();
                            sharingIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                            sharingIntent.setType("image/*");
                            sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);

                            startActivity(Intent.createChooser(sharingIntent, "Share Images...."));

                            // Ending the action mode runs onDestroyActionMode, which clears the
                            // selection; this happens only after the chooser starts without error.
                            mode.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    case R.id.action_delete:
                        // Create an alert dialog
                        AlertDialog.Builder alert = new AlertDialog.Builder(
                                My_Galary.this);
                        alert.setTitle("Delete Image");
                        alert.setMessage("Are you sure you want to delete this Image?");
                        alert.setPositiveButton("delete", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Sort ids in descending order to delete
                                    Collections.sort(multiselect_list,
                                            Collections.reverseOrder());
                                    // Create a log and print the Selected items
                                    Log.d("multiselect", multiselect_list + "");

                                    // Loop to delete the Selected items from the adapter
                                    for (int i = 0; i < multiselect_list.size(); i++) {
                                        adapter.remove(multiselect_list.get(i).intValue());
                                    }

                                    // Once nothing is left, the folder is deleted (File.delete
                                    // removes a directory only when it is empty) and the screen
                                    // closes.
                                    if (adapter.getCount() == 0) {
                                        targetDirector.delete();
                                        onBackPressed();
                                    }
                                    mode.finish();

                                    Toast.makeText(My_Galary.this,
                                            "Images Deleted",
                                            Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Cancel only closes the dialog; the selection and the action mode stay as
                        // they were.
                        alert.setNeutralButton("cancel", null);

                        alert.show();
                        return true;
                    case R.id.action_cancle:
                        // Calls finish() method
                        mode.finish();
                        return true;
                    case R.id.action_selectall:
                        SelectAll();
                        // Set the CAB title according to total checked items
                        mode.setTitle(gridview.getCheckedItemCount() + " Selected");
                        return true;

                    default:
                        return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Clear the adapter's selection
                adapter.removeSelection();

            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework that the menu was left unchanged.
                return false;
            }

        });
    }

    /**
     * Handles Full_screen's reply: Flag 2 carries positions that are removed from the adapter in
     * the order given, closing the screen if none remain; Flag 1 deletes the folder and closes. A
     * missing intent or extras throws inside the try and is only printed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2) {
            try {
                int flag = data.getExtras().getInt("Flag", 0);
                if (flag == 2) {
                    ArrayList<Integer> p = data.getIntegerArrayListExtra("Position");
                    // Each removal shifts later indexes, so the sender must list positions in an
                    // order that keeps the remaining ones valid, such as descending.
                    for (int i = 0; i < p.size(); i++) {
                        adapter.remove(p.get(i).intValue());
                        adapter.notifyDataSetChanged();
                    }
                    if (adapter.getCount() == 0) {
                        onBackPressed();
                    }
                } else if (flag == 1) {
                    targetDirector.delete();
                    onBackPressed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Points the adapter back at this activity's lists and redraws the grid, so the checked marks
     * match multiselect_list.
     */
    public void refreshAdapter() {
        adapter.multi_select = multiselect_list;
        adapter.list = list_file;
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the selection, then checks every grid item and records positions 0 to count minus 1.
     * The contains check keeps each position in the list only once before the adapter is
     * refreshed.
     */
    public void SelectAll() {
        multiselect_list.clear();

        for (int i = 0; i < adapter.getCount(); i++) {
            gridview.setItemChecked(i, true);
            if (!multiselect_list.contains(i)) {
                multiselect_list.add(i);
            }
        }

        Log.d("multiselect selectall", multiselect_list + "");

        refreshAdapter();
    }

    /**
     * Returns true and removes the first entry equal to position when one is found, otherwise
     * returns false and leaves the list unchanged; the Integer is unboxed, so the values are
     * compared as numbers.
     */
    public boolean getAllReadyExits(int position) {
        boolean isValue = false;
        for (int i = 0; i < multiselect_list.size(); i++) {
            if (multiselect_list.get(i) == position) {
                isValue = true;
                multiselect_list.remove(i);
                break;
            }
        }
        return isValue;
    }

}
