package toolkit;

import android.graphics.Bitmap;

/**
 * Difference of the lightened first image (the visited one) and the darkened second image, as an
 * opaque grey.
 */
public final class BlendPixelPass implements ImageProcessingHelper.PixelPass {
    private final int[] second;
    private final int secondWidth;
    private final int[] out;
    private final int width;

    public BlendPixelPass(Bitmap second, int[] out, int width) {
        this.second = ImageProcessingHelper.pixelsOf(second);
        this.secondWidth = second.getWidth();
        this.out = out;
        this.width = width;
    }

    @Override
    public void visit(int x, int y, int color) {
        int difference = ImageProcessingHelper.grey(color) - ImageProcessingHelper.grey(second[y * secondWidth + x]);
        difference = Math.max(0, Math.min(255, difference));
        out[y * width + x] = 0xFF000000 | (difference << 16) | (difference << 8) | difference;
    }
}
