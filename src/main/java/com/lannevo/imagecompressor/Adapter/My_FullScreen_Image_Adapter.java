/*
 * A ViewPager adapter that shows one zoomable full-screen image per Gallery_Model in the given
 * list. Each page is inflated on demand, filled with Glide from the model's file path and added to
 * the container. destroyItem removes the same view again. The inflated root view itself is the
 * page key.
 */
package com.lannevo.imagecompressor.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lannevo.imagecompressor.R;
import com.lannevo.imagecompressor.model.Gallery_Model;
import com.lannevo.imagecompressor.utils.TouchImageView;

import java.util.ArrayList;

public class My_FullScreen_Image_Adapter extends PagerAdapter {

    private Activity _activity;
    private ArrayList<Gallery_Model> list;
    private LayoutInflater inflater;
    /**
     * Overwritten on every instantiateItem, so it only refers to the most recently created page.
     */
    TouchImageView imgDisplay;

    // constructor
    public My_FullScreen_Image_Adapter(Activity activity,
                                          ArrayList<Gallery_Model> list) {
        this._activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires the layout's root to be a RelativeLayout; a different root type would
        // throw ClassCastException here and in destroyItem.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) _activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false, so the explicit addView below is the only attach.
        // destroyItem undoes that addView.
        View viewLayout = inflater.inflate(R.layout.my_fullscreen_image_adapter, container,
                false);

        imgDisplay = viewLayout.findViewById(R.id.imgDisplay);

        Gallery_Model model=list.get(position);

        // A Glide failure is only logged and leaves the page blank.
        try {
            Glide.with(_activity).load(model.getFilePath()).into(imgDisplay);
        }catch (Exception e)
        {
            e.printStackTrace();
        }


        container.addView(viewLayout);

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

}
