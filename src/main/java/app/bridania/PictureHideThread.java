/*
 * Runs off the main thread to merge the two pictures on the hide screen into one result bitmap. It
 * copies both, resizes one to match the other, runs them through a chain of pixel passes (source,
 * blend, layer, overlay, final) and reports progress in steps of 0.1 through ProgressReporter. The
 * result, or null when either bitmap is unusable, goes to HideResultTask on the UI thread.
 */
package app.bridania;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.ralrobex.pic_toolslibrary.PictureHideActivity;

import toolkit.BlendPixelPass;
import toolkit.FinalPixelPass;
import toolkit.ImageProcessingHelper;
import toolkit.LayerPixelPass;
import toolkit.OverlayPixelPass;
import toolkit.SourcePixelPass;

public class PictureHideThread extends Thread {
    /**
     * The owning screen, read for its two image views and used to post work to the UI thread,
     * including by ProgressReporter.
     */
    public final PictureHideActivity activity;

    @Override
    public void run() {
        // Both views must hold a BitmapDrawable; any other drawable type throws ClassCastException
        // here. The passes below write into mutable copies, so the views keep their pictures.
        Bitmap firstBitmap = ((BitmapDrawable) this.activity.firstImageView.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        Bitmap secondBitmap = ((BitmapDrawable) this.activity.secondImageView.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        // Resize the bitmap with more bytes (the second, if equal) to the dimensions of the other one
        if (firstBitmap.getByteCount() > secondBitmap.getByteCount()) {
            // Byte count decides which bitmap is resized, so with equal counts but different shapes
            // the second is resized to the first. For example, 100x200 and 200x100 ARGB_8888 bitmaps
            // are both 80,000 bytes.
            firstBitmap = ImageProcessingHelper.resize(firstBitmap, secondBitmap.getWidth(), secondBitmap.getHeight());
        } else if (firstBitmap.getWidth() != secondBitmap.getWidth() || firstBitmap.getHeight() != secondBitmap.getHeight()) {
            secondBitmap = ImageProcessingHelper.resize(secondBitmap, firstBitmap.getWidth(), firstBitmap.getHeight());
        }
        // The reporter holds this thread and posts each fraction to activity.showProgress on the
        // UI thread.
        ProgressReporter reporter = new ProgressReporter(this);
        // Stays null unless both inputs pass isUsable, and in that case HideResultTask receives
        // null.
        Bitmap bitmap = null;
        if (ImageProcessingHelper.isUsable(firstBitmap) && ImageProcessingHelper.isUsable(secondBitmap)) {
            // Progress goes up by 0.1 after each stage and reaches 1.0 after the final pass.
            ImageProcessingHelper.reportProgress(reporter, 0.1f);
            ImageProcessingHelper.prepareBitmap(firstBitmap);
            ImageProcessingHelper.reportProgress(reporter, 0.2f);
            // The first bitmap gets true here and the second gets false at the matching step
            // below, so the two inputs are adjusted differently.
            ImageProcessingHelper.adjustBitmap(firstBitmap, true);
            ImageProcessingHelper.reportProgress(reporter, 0.3f);
            int width = firstBitmap.getWidth();
            int height = firstBitmap.getHeight();
            // Holds one int per pixel in row order, so a 100x200 bitmap needs 20,000 entries.
            int[] pixels = new int[(width * height)];
            ImageProcessingHelper.forEachPixel(firstBitmap, new SourcePixelPass(pixels, width));
            // Copies the pass output back into firstBitmap, so the blend pass reads the rewritten
            // pixels and not the adjusted ones.
            firstBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            ImageProcessingHelper.reportProgress(reporter, 0.4f);
            ImageProcessingHelper.prepareBitmap(secondBitmap);
            ImageProcessingHelper.reportProgress(reporter, 0.5f);
            ImageProcessingHelper.adjustBitmap(secondBitmap, false);
            ImageProcessingHelper.reportProgress(reporter, 0.6f);
            int[] order = {1, 2, 3};
            for (int i = 1; i < 3; i++) {
                int key = order[i];
                int j = i - 1;
                while (j >= 0 && key < order[j]) {
                    order[j + 1] = order[j];
                    j--;
                }
                order[j + 1] = key;
            }
            // BlendPixelPass gets secondBitmap and writes an array sized by firstBitmap's width
            // and height, which the resize step set out to match.
            int width2 = firstBitmap.getWidth();
            int height2 = firstBitmap.getHeight();
            int[] blendPixels = new int[(width2 * height2)];
            Bitmap blended = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);
            ImageProcessingHelper.forEachPixel(firstBitmap, new BlendPixelPass(secondBitmap, blendPixels, width2));
            int width3 = firstBitmap.getWidth();
            int height3 = firstBitmap.getHeight();
            // Offset 0 with a stride equal to the width copies the whole array into blended, row
            // by row.
            blended.setPixels(blendPixels, 0, width3, 0, 0, width3, height3);
            ImageProcessingHelper.reportProgress(reporter, 0.7f);
            // The layer pass iterates over blended and fills layered, which the final pass needs
            // later.
            int width4 = blended.getWidth();
            int height4 = blended.getHeight();
            int[] layerPixels = new int[(width4 * height4)];
            Bitmap layered = Bitmap.createBitmap(blended.getWidth(), blended.getHeight(), Bitmap.Config.ARGB_8888);
            ImageProcessingHelper.forEachPixel(blended, new LayerPixelPass(layerPixels, width4));
            int width5 = blended.getWidth();
            int height5 = blended.getHeight();
            layered.setPixels(layerPixels, 0, width5, 0, 0, width5, height5);
            ImageProcessingHelper.reportProgress(reporter, 0.8f);
            int width6 = blended.getWidth();
            int height6 = blended.getHeight();
            int[] overlayPixels = new int[(width6 * height6)];
            Bitmap overlaid = Bitmap.createBitmap(blended.getWidth(), blended.getHeight(), Bitmap.Config.ARGB_8888);
            // The overlay pass also iterates over blended, and it gets secondBitmap again, so it
            // reads the adjusted second picture.
            ImageProcessingHelper.forEachPixel(blended, new OverlayPixelPass(secondBitmap, overlayPixels, width6));
            int width7 = blended.getWidth();
            int height7 = blended.getHeight();
            overlaid.setPixels(overlayPixels, 0, width7, 0, 0, width7, height7);
            ImageProcessingHelper.reportProgress(reporter, 0.9f);
            int[] secondOrder = {1, 2, 3};
            for (int i = 1; i < 3; i++) {
                int key = secondOrder[i];
                int j = i - 1;
                while (j >= 0 && key < secondOrder[j]) {
                    secondOrder[j + 1] = secondOrder[j];
                    j--;
                }
                secondOrder[j + 1] = key;
            }
            int width8 = overlaid.getWidth();
            int height8 = overlaid.getHeight();
            int[] resultPixels = new int[(width8 * height8)];
            bitmap = Bitmap.createBitmap(overlaid.getWidth(), overlaid.getHeight(), Bitmap.Config.ARGB_8888);
            // The final pass iterates over overlaid and also receives layered, so its output
            // depends on both passes that used blended.
            ImageProcessingHelper.forEachPixel(overlaid, new FinalPixelPass(layered, resultPixels, width8));
            int width9 = overlaid.getWidth();
            int height9 = overlaid.getHeight();
            bitmap.setPixels(resultPixels, 0, width9, 0, 0, width9, height9);
            ImageProcessingHelper.reportProgress(reporter, 1.0f);
        }
        // Runs after both branches, so the screen gets a result either way unless an exception
        // ends run first.
        this.activity.runOnUiThread(new HideResultTask(this, bitmap));
    }

    /**
     * Only stores the activity; the work starts when start() runs run() on the new thread.
     */
    public PictureHideThread(PictureHideActivity activity) {
        super();
        this.activity = activity;
    }
}
