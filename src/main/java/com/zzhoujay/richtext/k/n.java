/*
 * Decodes an image source, held as a byte array, a file path or an input stream, into a k result:
 * either a still bitmap through BitmapFactory or an animated Movie wrapped in d_2. Each static
 * instance supplies the four source-specific steps, and a() picks between them from the holder's
 * flags and a per-source check. The Movie path reads its height and width from the options, so
 * those fields only carry real sizes once an earlier decode with the same options, such as d()
 * with inJustDecodeBounds, has filled them.
 */
package com.zzhoujay.richtext.k;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;

import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.i.d_2;
import com.zzhoujay.richtext.j.e_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片解码
 */
abstract class n<T> {

    /**
     * Byte-array source: every call decodes the whole array from offset 0.
     */
    static n<byte[]> a = new n<byte[]>() {
        @Override
        public k b(byte[] src, BitmapFactory.Options options) {
            return k.a(BitmapFactory.decodeByteArray(src, 0, src.length, options));
        }

        @Override
        k c(byte[] src, BitmapFactory.Options options) {
            // Movie decoding takes no options; the size handed to d_2 is whatever outHeight and
            // outWidth an earlier decode left in these options.
            return k.b(new d_2(Movie.decodeByteArray(src, 0, src.length), options.outHeight, options.outWidth));
        }

        @Override
        void d(byte[] src, BitmapFactory.Options options) {
            // Only fills the options and drops the returned bitmap, so with inJustDecodeBounds set
            // this works as a size probe.
            BitmapFactory.decodeByteArray(src, 0, src.length, options);
        }

        @Override
        boolean e(byte[] src, BitmapFactory.Options options) {
            return e_2.d(src);
        }
    };

    /**
     * File-path source: every decode opens the path again, so a bounds pass and a full decode need
     * no rewinding.
     */
    static n<String> b = new n<String>() {
        @Override
        public k b(String src, BitmapFactory.Options options) {
            return k.a(BitmapFactory.decodeFile(src, options));
        }

        @Override
        k c(String src, BitmapFactory.Options options) {
            return k.b(new d_2(Movie.decodeFile(src), options.outHeight, options.outWidth));
        }

        @Override
        void d(String src, BitmapFactory.Options options) {
            BitmapFactory.decodeFile(src, options);
        }

        @Override
        boolean e(String src, BitmapFactory.Options options) {
            return e_2.c(src);
        }
    };

    /**
     * Stream source: unlike the array and path forms, the data is read from a stream, so bounds
     * passes mark it and rewind it for the decode that follows.
     */
    static n<InputStream> c = new n<InputStream>() {
        @Override
        public k b(InputStream src, BitmapFactory.Options options) {
            BufferedInputStream bis;
            // An existing BufferedInputStream is reused; any other stream is wrapped. Mark and reset
            // act on the stream the caller holds, so a wrapper's read-ahead is rewound too.
            if (src instanceof BufferedInputStream) {
                bis = (BufferedInputStream) src;
            } else {
                bis = new BufferedInputStream(src);
            }
            if (options.inJustDecodeBounds) {
                // A bounds-only pass marks up to 1024 * 1024 = 1,048,576 bytes so the full decode
                // can start again from the beginning. If the header is longer than that, or the
                // caller's stream can't be marked, reset throws; the error is printed and the stream
                // stays where decoding left it.
                src.mark(1024 * 1024);
            }
            Bitmap bitmap = BitmapFactory.decodeStream(bis, null, options);
            if (options.inJustDecodeBounds) {
                try {
                    src.reset();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return k.a(bitmap);
        }

        @Override
        k c(InputStream src, BitmapFactory.Options options) {
            // Movie.decodeStream reads src directly, not through a buffered wrapper.
            return k.b(new d_2(Movie.decodeStream(src), options.outHeight, options.outWidth));
        }

        // Same mark, decode and reset sequence as b(), but only the filled options are kept.
        @Override
        void d(InputStream src, BitmapFactory.Options options) {
            BufferedInputStream bis;
            if (src instanceof BufferedInputStream) {
                bis = (BufferedInputStream) src;
            } else {
                bis = new BufferedInputStream(src);
            }
            if (options.inJustDecodeBounds) {
                src.mark(1024 * 1024);
            }
            BitmapFactory.decodeStream(bis, null, options);
            if (options.inJustDecodeBounds) {
                try {
                    src.reset();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        boolean e(InputStream src, BitmapFactory.Options options) {
            return e_2.b(src);
        }
    };

    /**
     * Returns a Movie-based result only when holder.j() is true and either holder.k() is set or
     * e() accepts the source; otherwise the bitmap path runs. When holder.j() is false, an
     * animated source is still decoded as a still bitmap.
     */
    k a(ImageHolder holder, T src, BitmapFactory.Options options) {
        if (holder.j()) {
            // 如果是 gif 则解码为 gif
            if (holder.k() || e(src, options)) {
                // The holder flag is set before c() runs, so it stays set even if that decode
                // throws.
                holder.o(true);
                return c(src, options);
            }
        }
        return b(src, options);
    }


    abstract k b(T src, BitmapFactory.Options options);

    abstract k c(T src, BitmapFactory.Options options);

    abstract void d(T src, BitmapFactory.Options option);

    abstract boolean e(T src, BitmapFactory.Options options);


}
