/*
 * A RecyclerView adapter for a list of image paths. Each row shows a Glide thumbnail, the file
 * size formatted by File_Size and the pixel dimensions read from the image header.
 */
package com.lannevo.imagecompressor.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lannevo.imagecompressor.R;
import com.lannevo.imagecompressor.utils.File_Size;

import java.io.File;
import java.util.ArrayList;

public class multiple_adapter extends RecyclerView.Adapter<ImageSampleViewHolder>{
    private Context context;
    private ArrayList<String> mSelectedImages;
    String targetPath;


    ArrayList<Integer> items;

    public multiple_adapter(Context context, ArrayList<String> selectedImages) {
        this.context = context;
        this.mSelectedImages = selectedImages;
    }

    @Override
    public ImageSampleViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated with no parent, so layout attributes on the row's root are not applied and
        // RecyclerView supplies default layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.multiple_image_layout, null);
        return new ImageSampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ImageSampleViewHolder holder, final int position) {

        final String imagePath = mSelectedImages.get(position);
        loadImage(imagePath, holder.ivSelectedImage);

        // Only bounds are decoded, so no bitmap is allocated. An unreadable file leaves width and
        // height at -1.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        File file =  new File(String.valueOf(imagePath));

        // File.length returns 0 when the file is missing, so such a row shows File_Size's text for
        // zero bytes.
        long image_size = file.length();


        String sizeInMb = File_Size.getFileSize(image_size);

        holder.img_size.setText(sizeInMb);
        BitmapFactory.decodeFile(imagePath, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;

        holder.img_pixel.setText(imageWidth + "x" + imageHeight);


    }

    @Override
    public int getItemCount()
    {
        return mSelectedImages.size();
    }

    private void loadImage(String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
