/*
 * A grid adapter that lists Gallery_Model images with file size, pixel dimensions and a Glide
 * thumbnail. Selection is held in two places. multi_select is the caller's list of positions and
 * decides which cells are highlighted. mSelectedItemsIds is changed by toggleSelection and
 * selectView and counted by getSelectedCount. removeSelection empties both. remove deletes an
 * image's file and drops its entry.
 */
package com.lannevo.imagecompressor.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.lannevo.imagecompressor.R;
import com.lannevo.imagecompressor.model.Gallery_Model;
import com.lannevo.imagecompressor.utils.File_Size;
import com.lannevo.imagecompressor.utils.ImageLoading;

import java.io.File;
import java.util.ArrayList;

public class My_Gallery_Adapter extends BaseAdapter {

    private Activity activity;
   public ArrayList<Gallery_Model> list;
    /**
     * Static, so each new adapter replaces the inflater every other instance uses.
     */
    private static LayoutInflater inflater = null;

    /**
     * These view fields are overwritten on each getView call and hold only the last bound cell.
     */
    ImageView image;
    TextView text;
    public ImageLoading imageLoader;
    FrameLayout container;
    private SparseBooleanArray mSelectedItemsIds;
    /**
     * The constructor replaces this with the caller's list object, so removeSelection's clear()
     * also empties the caller's list.
     */
    public ArrayList<Integer> multi_select= new ArrayList<Integer>() ;
    File imageFile;
    CardView card;
    TextView height_width;

    String targetPath;

    public My_Gallery_Adapter(Activity a, ArrayList<Gallery_Model> f, ArrayList<Integer> multi_select) {
        activity = a;
        this.list = f;
        this.multi_select=multi_select;
        mSelectedItemsIds = new SparseBooleanArray();
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoading(activity.getApplicationContext());

    }

    public int getCount() {
        return list.size();
    }

    /**
     * Returns the position itself, not the Gallery_Model.
     */
    public Object getItem(int position) {
        return position;
    }


    @SuppressLint("ResourceType")
    @Override
    public View getView(final int position, View vi, ViewGroup parent) {
        View view = vi;

        // A recycled view is reused; otherwise it is inflated with no parent.
        if (vi == null)
            view = inflater.inflate(R.layout.my_gallery_adapter,null);

        text = view.findViewById(R.id.text);
        image = view.findViewById(R.id.image);
        card = view.findViewById(R.id.card_view);
        height_width=view.findViewById(R.id.height_width);
        // The cast requires the layout root to be a FrameLayout.
        container = (FrameLayout) view;
        RelativeLayout selectedview=view.findViewById(R.id.selectedview);
        String filePath = list.get(position).getFilePath();
        // A missing file gives length 0. A null path becomes the file "null".
        File file =  new File(String.valueOf(filePath));
        long image_size = file.length();
        String sizeInMb = File_Size.getFileSize(image_size);
        text.setText(sizeInMb);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixels are allocated. An unreadable file leaves the
        // dimensions at -1, shown as "-1x-1".
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        height_width.setText(imageWidth + "x" + imageHeight);
        Glide.with(activity).load(filePath).into(image);

        // Highlighting follows multi_select, not mSelectedItemsIds. The card background is only
        // reset in the unselected branch.
        if (getCheck(position)) {
            selectedview.setVisibility(View.VISIBLE);
        } else {
            card.setBackgroundColor(Color.TRANSPARENT);
            selectedview.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Linear scan; the Integer is unboxed, so values are compared. Example: with multi_select [2,
     * 5], getCheck(5) returns true and getCheck(3) returns false.
     */
    public boolean getCheck(int item){
        for (int i=0; i<multi_select.size(); i++){
            if (multi_select.get(i)==item){
                return true;
            }
        }
        return false;
    }

    public void toggleSelection(int position) {
        // SparseBooleanArray.get returns false for a missing key, so the first toggle selects and
        // the second removes.
        selectView(position, !mSelectedItemsIds.get(position));
    }
    /**
     * True stores the position as selected; false removes it, so toggleSelection unselects it.
     */
    public void selectView(int position, boolean value) {
        if (value) {
            mSelectedItemsIds.put(position, value);
        } else {
            mSelectedItemsIds.delete(position);
        }
        notifyDataSetChanged();
    }
    /**
     * Returns the live array; removeSelection swaps in a new one, so a caller still holding the
     * old array won't see later changes.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    /**
     * Deletes the file if it exists and rescans it, then drops the entry; a file that cannot be
     * deleted keeps its entry. Positions stored in multi_select and mSelectedItemsIds are not
     * shifted, and the caller must notify the adapter.
     */
    public void remove(int object)
    {
        targetPath=list.get(object).getFilePath();
        imageFile = new File(targetPath);
        try {
            if (imageFile.exists()) {
                if (!imageFile.delete()) {
                    return;
                }
                refreshImage(imageFile);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        list.remove(object);

    }

    /**
     * Broadcasts a media-scanner request so other gallery apps update their view of the file. Any
     * exception is swallowed.
     */
    public void refreshImage(File imageData) {

        try {
            Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanFileIntent.setData(Uri.fromFile(imageData));
            activity.getApplicationContext().sendBroadcast(scanFileIntent);
        } catch (Exception e) {

        }
    }
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        multi_select.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
