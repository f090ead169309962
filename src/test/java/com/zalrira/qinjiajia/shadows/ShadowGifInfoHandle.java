package com.zalrira.qinjiajia.shadows;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Stands in for the native part of android-gif-drawable (GifInfoHandle), whose library is built for
 * Android only: the host does not load it, and decodes the GIF with the JDK instead. GifDrawable
 * then shows the GIF's first frame, as a still (the host does not animate it).
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    private int[] pixels;
    private int width;
    private int height;

    /** The native library is not loaded. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /** GifDrawable(Resources, id) and the other resource and asset sources open the GIF here. */
    @Implementation
    protected void __constructor__(AssetFileDescriptor source) throws IOException {
        BufferedImage image;
        try (InputStream in = source.createInputStream()) {
            image = ImageIO.read(in);
        }
        if (image == null) {
            throw new IOException("not a GIF");
        }
        width = image.getWidth();
        height = image.getHeight();
        pixels = image.getRGB(0, 0, width, height, null, 0, width);
    }

    @Implementation
    protected int getWidth() {
        return width;
    }

    @Implementation
    protected int getHeight() {
        return height;
    }

    @Implementation
    protected int getNumberOfFrames() {
        return 1;
    }

    /** Draws the first frame; -1: no further frame is due. */
    @Implementation
    protected long renderFrame(Bitmap frame) {
        frame.setPixels(pixels, 0, width, 0, 0, width, height);
        return -1;
    }
}
