package com.pudding.imageloader;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Small replacement for the image loader library, handing on to Universal Image Loader with the
 * same thread count and queue order.
 */
public class ImageLoader {
    public enum Type {
        FIFO, LIFO
    }

    private static ImageLoader instance;
    private final int threadCount;
    private final Type type;

    private ImageLoader(int threadCount, Type type) {
        this.threadCount = threadCount;
        this.type = type;
    }

    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        if (instance == null) {
            instance = new ImageLoader(threadCount, type);
        }
        return instance;
    }

    public void loadImage(String path, ImageView imageView, boolean isFromNet) {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(new ImageLoaderConfiguration.Builder(imageView.getContext().getApplicationContext())
                    .threadPoolSize(threadCount)
                    .tasksProcessingOrder(type == Type.LIFO ? QueueProcessingType.LIFO : QueueProcessingType.FIFO)
                    .build());
        }
        loader.displayImage(isFromNet ? path : "file://" + path, imageView);
    }
}
