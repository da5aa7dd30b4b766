// Replacement for FrescoImageViewer (com.stfalcon, not served): a full-screen pager of zoomable images, loaded with Glide into PhotoView.
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import uk.co.senab.photoview.PhotoView;

public class ImageViewer<T> {

    public static class Builder<T> {
        private final Context context;
        private final T[] images;
        private int startPosition;

        public Builder(Context context, T[] images) {
            this.context = context;
            this.images = images;
        }

        public Builder<T> setStartPosition(int position) {
            startPosition = position;
            return this;
        }

        public ImageViewer<T> show() {
            ImageViewer<T> viewer = new ImageViewer<>(this);
            viewer.dialog.show();
            return viewer;
        }
    }

    private final Dialog dialog;

    private ImageViewer(final Builder<T> builder) {
        ViewPager pager = new ViewPager(builder.context);
        pager.setBackgroundColor(0xFF000000);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return builder.images.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView image = new PhotoView(container.getContext());
                // Each item becomes a URL through String.valueOf, so it must print as its image
                // address; the real viewer converts other types with a Formatter and loads them
                // through Fresco.
                Glide.with(container.getContext()).load(String.valueOf(builder.images[position])).into(image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(builder.startPosition);
        dialog = new Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(pager);
    }
}
