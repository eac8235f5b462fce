/*
 * Writes each visited pixel at y * width + x of a shared output array, forcing its alpha to
 * opaque.
 */
package toolkit;

/** Copies the lightened first image as opaque pixels. */
public final class SourcePixelPass implements ImageProcessingHelper.PixelPass {
    private final int[] out;
    private final int width;

    public SourcePixelPass(int[] out, int width) {
        this.out = out;
        this.width = width;
    }

    @Override
    public void visit(int x, int y, int color) {
        // Masking drops input alpha.
        out[y * width + x] = 0xFF000000 | (color & 0xFFFFFF);
    }
}
