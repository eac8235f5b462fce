package toolkit;

/** Alpha of the result from the blended difference: 255 - difference, stored as a black pixel. */
public final class LayerPixelPass implements ImageProcessingHelper.PixelPass {
    private final int[] out;
    private final int width;

    public LayerPixelPass(int[] out, int width) {
        this.out = out;
        this.width = width;
    }

    @Override
    public void visit(int x, int y, int color) {
        int alpha = 255 - (color & 0xFF);
        out[y * width + x] = alpha << 24;
    }
}
