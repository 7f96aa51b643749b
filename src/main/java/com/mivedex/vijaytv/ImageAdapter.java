/*
 * Builds, on the first call, one shared Volley RequestQueue and one ImageLoader over it, and
 * returns that same pair to every later caller. The loader reads and writes bitmaps through a
 * small LRU cache held in memory. ShowActivity puts its feed request on this queue.
 */
package com.mivedex.vijaytv;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley RequestQueue, shared by the feed request and the card images, and an
 * ImageLoader over it that keeps bitmaps in memory.
 */
public class ImageAdapter {

    /**
     * Stays null until getInstance first runs. ShowActivityTest sets it back to null by
     * reflection, so the next call builds a fresh queue and cache.
     */
    private static ImageAdapter instance;
    private final RequestQueue requestQueue;
    private final ImageLoader imageLoader;

    private ImageAdapter(Context context) {

        // Built on the application context, so the queue is not tied to the activity that made the
        // first call.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());

        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // The default sizeOf counts each entry as 1, so this holds at most 20 bitmaps whatever
            // their byte size. A 21st put evicts the least recently used one.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * The class lock stops two first callers from building two queues. Only the first caller's
     * context is ever used.
     */
    public static synchronized ImageAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new ImageAdapter(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
