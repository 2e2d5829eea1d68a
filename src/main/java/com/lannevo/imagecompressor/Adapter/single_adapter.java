/*
 * A RecyclerView adapter for selected image paths, used in two modes. With flag false, each row
 * shows the original dimensions and file size. With flag true, it also shows a status view with
 * the values last passed to newValue and a button that leaves for My_Galary.
 */
package com.lannevo.imagecompressor.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lannevo.imagecompressor.Activity.My_Galary;
import com.lannevo.imagecompressor.R;
import com.lannevo.imagecompressor.utils.File_Size;

import java.io.File;
import java.util.ArrayList;

public class single_adapter extends RecyclerView.Adapter<single_adapter.myview>{
    Context context;
    private ArrayList<String> mSelectedImages;
    /**
     * Fixed at construction; it decides which mode every row is bound in.
     */
    boolean flag;
    /**
     * These stay null until newValue is called; each row in the flag-true mode shows the same
     * pair.
     */
    String newSize;
    String newDimension;
    public single_adapter(Context context, ArrayList<String> selectedImages,boolean flag) {
        this.context = context;
        this.mSelectedImages = selectedImages;
        this.flag=flag;
    }

    @NonNull
    @Override
    public myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row's layout params apply
        // and RecyclerView attaches the row itself.
        return new myview(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_image_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull myview holder, int position) {
        final String imagePath = mSelectedImages.get(position);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the image header for its dimensions.
        BitmapFactory.decodeFile(imagePath, options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;

        loadImage(imagePath, holder.imageView);
        holder.oldhw.setText(imageWidth+"X"+imageHeight);
        File file =  new File(String.valueOf(imagePath));
        long image_size = file.length();
        Log.i("onBindViewHolder", "onBindViewHolder: "+flag);
        // Only the flag-false branch fills oldsize; the flag-true branch leaves that view as the
        // layout defines it.
        if(!flag){
            holder.statusView.setVisibility(View.GONE);
            holder.oldsize.setText("("+File_Size.getFileSize(image_size)+")");
        }else{
            holder.statusView.setVisibility(View.VISIBLE);
            holder.newsize.setText(newSize);
            holder.newhw.setText(newDimension);
            // The cast requires the adapter to have been built with an Activity context; otherwise
            // a click throws ClassCastException. The host is finished before My_Galary starts, so
            // Back does not return to it.
            holder.galary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity)context).finish();
                    Intent galary = new Intent(context, My_Galary.class);
                    context.startActivity(galary);
                }
            });
        }

    }
    /**
     * Only stores the values and does not notify the adapter, so it must run before binding or be
     * followed by a notify call.
     */
    public void newValue(String newSize,String newDimension){
        this.newSize=newSize;
        this.newDimension=newDimension;
    }

    @Override
    public int getItemCount() {
        return mSelectedImages.size();
    }

    /**
     * Caches the row's views for both modes, including the status view and its gallery button.
     */
    public class myview extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView oldhw,oldsize,newhw,newsize,textsize,textdimen;
        String size;
        String dimen;
        LinearLayout statusView;
        Button galary;
        public myview(View itemView){
            super(itemView);
            statusView=itemView.findViewById(R.id.statusView);
            imageView=itemView.findViewById(R.id.mysingle_image);
            oldhw=itemView.findViewById(R.id.imageolddimension);
            oldsize=itemView.findViewById(R.id.oldsize);
            newhw=itemView.findViewById(R.id.newdimension);
            newsize=itemView.findViewById(R.id.newsize);
            textsize=itemView.findViewById(R.id.textviewnewsize);
            textdimen=itemView.findViewById(R.id.textviewNewdim);
            galary=itemView.findViewById(R.id.galarybutton);
        }
    }

    private void loadImage(String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

}
