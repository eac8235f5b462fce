package toolkit;

import android.graphics.Bitmap;

/** The result pixel: alpha from the layered image, grey from the overlaid one (the visited image). */
public final class FinalPixelPass implements ImageProcessingHelper.PixelPass {
    private final int[] layered;
    private final int layeredWidth;
    private final int[] out;
    private final int width;

    public FinalPixelPass(Bitmap layered, int[] out, int width) {
        this.layered = ImageProcessingHelper.pixelsOf(layered);
        this.layeredWidth = layered.getWidth();
        this.out = out;
        this.width = width;
    }

    @Override
    public void visit(int x, int y, int color) {
        int alpha = layered[y * layeredWidth + x] >>> 24;
        out[y * width + x] = (alpha << 24) | (color & 0xFFFFFF);
    }
}
