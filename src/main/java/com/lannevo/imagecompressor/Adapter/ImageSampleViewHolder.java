/*
 * Caches the size text, pixel-dimension text and thumbnail views of one multiple_image_layout row,
 * which multiple_adapter fills in during binding.
 */
package com.lannevo.imagecompressor.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannevo.imagecompressor.R;

class ImageSampleViewHolder extends RecyclerView.ViewHolder {
    TextView img_size,img_pixel;
    ImageView ivSelectedImage;

    public ImageSampleViewHolder(View itemView) {
        super(itemView);
        img_size= itemView.findViewById(R.id.img_size);
        ivSelectedImage = itemView.findViewById(R.id.selectedimage);
        img_pixel=itemView.findViewById(R.id.img_pixel);
    }
}
