package toolkit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Pixel operations of the hidden-picture composition. Every in-place operation needs a mutable
 * bitmap.
 */
public final class ImageProcessingHelper {

    /** Receives the progress of a long image job, from 0 to 1. */
    public interface ProgressListener {
        void onProgress(float progress);
    }

    /** Visits one pixel of a bitmap: its position and its ARGB colour. */
    public interface PixelPass {
        void visit(int x, int y, int color);
    }

    private ImageProcessingHelper() {
    }

    /** A mutable ARGB copy of bitmap scaled to width x height. */
    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        Bitmap resized = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(resized).drawBitmap(bitmap, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return resized;
    }

    public static boolean isUsable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    public static void reportProgress(ProgressListener listener, float progress) {
        listener.onProgress(progress);
    }

    /** Turns the bitmap into opaque grey, in place. */
    public static void prepareBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int grey = grey(pixels[i]);
            pixels[i] = 0xFF000000 | (grey << 16) | (grey << 8) | grey;
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * Moves the grey levels of a prepared bitmap, in place, into the upper half 128..255 (lighten)
     * or the lower half 0..127.
     */
    public static void adjustBitmap(Bitmap bitmap, boolean lighten) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int grey = grey(pixels[i]) / 2;
            if (lighten) {
                grey += 128;
            }
            pixels[i] = 0xFF000000 | (grey << 16) | (grey << 8) | grey;
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** Calls pass for every pixel, row by row. */
    public static void forEachPixel(Bitmap bitmap, PixelPass pass) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pass.visit(x, y, pixels[y * width + x]);
            }
        }
    }

    /** Luma of an ARGB colour, 0..255. */
    static int grey(int color) {
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        return (r * 299 + g * 587 + b * 114) / 1000;
    }

    /** All pixels of a bitmap, row by row. */
    static int[] pixelsOf(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }
}
