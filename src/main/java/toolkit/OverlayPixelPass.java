package toolkit;

import android.graphics.Bitmap;

/**
 * Grey of the result from the blended difference (the visited image) and the darkened second
 * image: second * 255 / alpha, so that the result over black shows the second image.
 */
public final class OverlayPixelPass implements ImageProcessingHelper.PixelPass {
    private final int[] second;
    private final int secondWidth;
    private final int[] out;
    private final int width;

    public OverlayPixelPass(Bitmap second, int[] out, int width) {
        this.second = ImageProcessingHelper.pixelsOf(second);
        this.secondWidth = second.getWidth();
        this.out = out;
        this.width = width;
    }

    @Override
    public void visit(int x, int y, int color) {
        int alpha = 255 - (color & 0xFF);
        int grey = alpha == 0 ? 0 : Math.min(255, ImageProcessingHelper.grey(second[y * secondWidth + x]) * 255 / alpha);
        out[y * width + x] = 0xFF000000 | (grey << 16) | (grey << 8) | grey;
    }
}
