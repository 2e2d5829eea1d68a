package com.example.imagepicker.features;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.imagepicker.R;
import com.example.imagepicker.listeners.OnFolderClickListener;
import com.example.imagepicker.listeners.OnImageClickListener;
import com.example.imagepicker.listeners.OnImageSelectedListener;
import com.example.imagepicker.model.Folder;
import com.example.imagepicker.model.Image;

import java.util.List;

/**
 * Grid of folders (a tap opens the folder) or of photos (a tap, if the click listener allows it,
 * picks or unpicks the photo and reports the selection).
 */
class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.Holder> {
    private final Activity activity;
    private final List<?> items;
    private final List<Image> selected;
    private final OnFolderClickListener folderClickListener;
    private final OnImageClickListener imageClickListener;
    private final OnImageSelectedListener imageSelectedListener;

    ImagePickerAdapter(Activity activity, List<?> items, List<Image> selected, OnFolderClickListener folderClickListener,
                       OnImageClickListener imageClickListener, OnImageSelectedListener imageSelectedListener) {
        this.activity = activity;
        this.items = items;
        this.selected = selected;
        this.folderClickListener = folderClickListener;
        this.imageClickListener = imageClickListener;
        this.imageSelectedListener = imageSelectedListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.imagepicker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Object item = items.get(position);
        final boolean isFolder = item instanceof Folder;
        final Image image = isFolder ? ((Folder) item).getImages().get(0) : (Image) item;
        Glide.with(activity).load(image.getPath()).into(holder.image);
        holder.name.setVisibility(isFolder ? View.VISIBLE : View.GONE);
        if (isFolder) {
            holder.name.setText(((Folder) item).getFolderName() + " (" + ((Folder) item).getImages().size() + ")");
        }
        holder.selectedView.setVisibility(!isFolder && selected.contains(image) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFolder) {
                    folderClickListener.onFolderClick((Folder) item);
                    return;
                }
                boolean isChecked = selected.contains(image);
                if (!imageClickListener.onImageClick(isChecked)) {
                    return;
                }
                if (isChecked) {
                    selected.remove(image);
                } else {
                    selected.add(image);
                }
                notifyDataSetChanged();
                imageSelectedListener.onSelectionUpdate(selected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final View selectedView;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_view);
            name = itemView.findViewById(R.id.tv_name);
            selectedView = itemView.findViewById(R.id.view_selected);
        }
    }
}
