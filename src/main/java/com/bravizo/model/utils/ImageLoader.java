/*
 * Wraps Glide to load an address into one view fixed at construction, tying the request to that
 * view's context.
 */
package com.bravizo.model.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture address into one image view.
 */
public class ImageLoader {
    private ImageView imageView;

    public ImageLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    public void load(String url) {
        Glide.with(this.imageView.getContext()).load(url).into(this.imageView);
    }
}
