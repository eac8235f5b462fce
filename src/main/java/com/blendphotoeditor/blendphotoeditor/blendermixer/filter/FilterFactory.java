/*
 * Builds colour filters as 4x5 ColorMatrix values and draws the source once through a Paint into a
 * new ARGB_8888 bitmap of the same size. In each row the columns multiply red, green, blue and
 * alpha, and the fifth column adds an offset on the 0..255 scale. Results are clamped to that
 * range. Each filter either uses a literal array or a saturation matrix followed by a linear
 * contrast step. Every filter leaves alpha unchanged, and none reads its Context argument.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * The sixteen colour filters of the blend editor's second page (SecondEditPageActivity.filterFactory).
 * Each one returns a new bitmap and leaves its input unchanged.
 */
public class FilterFactory {

    /** Draws the bitmap through the colour matrix into a new ARGB bitmap of the same size. */
    private static Bitmap apply(Bitmap source, ColorMatrix matrix) {
        // The output is ARGB_8888 whatever config the source has.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // The source is drawn at 0,0 with no scaling, so each output pixel matches the source
        // pixel under it.
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }

    /**
     * The float array must hold the 20 matrix entries in row order.
     */
    private static Bitmap apply(Bitmap source, float[] matrix) {
        return apply(source, new ColorMatrix(matrix));
    }

    private static ColorMatrix saturation(float s) {
        ColorMatrix m = new ColorMatrix();
        // A saturation of 0 gives grey, 1 leaves colours as they are, and 2 doubles the distance
        // from grey.
        m.setSaturation(s);
        return m;
    }

    /** Grey: no saturation. */
    public Bitmap grey(Context context, Bitmap bitmap) {
        return apply(bitmap, saturation(0f));
    }

    /** Sepia. */
    public Bitmap sepia(Context context, Bitmap bitmap) {
        return apply(bitmap, new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Negative. */
    public Bitmap negative(Context context, Bitmap bitmap) {
        // Each channel becomes 255 minus itself, e.g. 200 becomes 55.
        return apply(bitmap, new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
    }

    /** Warm: more red, less blue. */
    public Bitmap warm(Context context, Bitmap bitmap) {
        // Red 100 becomes 130, green 100 becomes 105 and blue 100 becomes 80.
        return apply(bitmap, new float[]{
                1.2f, 0, 0, 0, 10,
                0, 1.05f, 0, 0, 0,
                0, 0, 0.8f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Cool: more blue, less red. */
    public Bitmap cool(Context context, Bitmap bitmap) {
        return apply(bitmap, new float[]{
                0.8f, 0, 0, 0, 0,
                0, 1.05f, 0, 0, 0,
                0, 0, 1.25f, 0, 10,
                0, 0, 0, 1, 0});
    }

    /** High contrast: channels stretched around mid-grey. */
    public Bitmap highContrast(Context context, Bitmap bitmap) {
        // The offset t = 128*(1-1.6) = -76.8 keeps 128 fixed. 180 becomes 211.2, and 50 becomes
        // 3.2.
        float k = 1.6f, t = 128f * (1f - k);
        return apply(bitmap, new float[]{
                k, 0, 0, 0, t,
                0, k, 0, 0, t,
                0, 0, k, 0, t,
                0, 0, 0, 1, 0});
    }

    /** Bright. */
    public Bitmap bright(Context context, Bitmap bitmap) {
        // 100 becomes 155, while 200 would be 270 and clamps to 255.
        return apply(bitmap, new float[]{
                1.15f, 0, 0, 0, 40,
                0, 1.15f, 0, 0, 40,
                0, 0, 1.15f, 0, 40,
                0, 0, 0, 1, 0});
    }

    /** Faded: lower contrast, lifted blacks, a little less colour. */
    public Bitmap faded(Context context, Bitmap bitmap) {
        // postConcat applies the fade after the desaturation. Black 0 rises to 50, and white 255
        // drops to 241.25.
        ColorMatrix m = saturation(0.7f);
        m.postConcat(new ColorMatrix(new float[]{
                0.75f, 0, 0, 0, 50,
                0, 0.75f, 0, 0, 50,
                0, 0, 0.75f, 0, 50,
                0, 0, 0, 1, 0}));
        return apply(bitmap, m);
    }

    /** Vivid: double saturation. */
    public Bitmap vivid(Context context, Bitmap bitmap) {
        return apply(bitmap, saturation(2f));
    }

    /** Polaroid tone. */
    public Bitmap polaroid(Context context, Bitmap bitmap) {
        return apply(bitmap, new float[]{
                1.438f, -0.062f, -0.062f, 0, 0,
                -0.122f, 1.378f, -0.122f, 0, 0,
                -0.016f, -0.016f, 1.483f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Channel swap: red and blue exchanged. */
    public Bitmap swapRedBlue(Context context, Bitmap bitmap) {
        return apply(bitmap, new float[]{
                0, 0, 1, 0, 0,
                0, 1, 0, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Hue turned by 90 degrees, keeping luminance. */
    public Bitmap hueTurn(Context context, Bitmap bitmap) {
        // In floating point cos(pi/2) is about 6e-17 rather than exactly 0, so the cos terms are
        // nearly zero.
        float cos = (float) Math.cos(Math.PI / 2), sin = (float) Math.sin(Math.PI / 2);
        // These are the luminance weights that the hue rotation rows below are built around.
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        return apply(bitmap, new float[]{
                lr + cos * (1 - lr) - sin * lr, lg - cos * lg - sin * lg, lb - cos * lb + sin * (1 - lb), 0, 0,
                lr - cos * lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb - cos * lb - sin * 0.283f, 0, 0,
                lr - cos * lr - sin * (1 - lr), lg - cos * lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Vintage: warm sepia mixed with the original, slightly faded. */
    public Bitmap vintage(Context context, Bitmap bitmap) {
        return apply(bitmap, new float[]{
                0.6279f, 0.3202f, -0.0397f, 0, 9.65f,
                0.0258f, 0.6441f, 0.0326f, 0, 7.46f,
                0.0466f, -0.0851f, 0.5242f, 0, 5.16f,
                0, 0, 0, 1, 0});
    }

    /** Rose: a red-magenta tint. */
    public Bitmap rose(Context context, Bitmap bitmap) {
        return apply(bitmap, new float[]{
                1.1f, 0.1f, 0.1f, 0, 20,
                0, 0.85f, 0, 0, 0,
                0.05f, 0.05f, 1.0f, 0, 15,
                0, 0, 0, 1, 0});
    }

    /** Mono contrast: grey with strong contrast. */
    public Bitmap monoContrast(Context context, Bitmap bitmap) {
        ColorMatrix m = saturation(0f);
        // With k = 2 and t = -128, grey 128 stays 128. 64 drops to 0, and 192 would be 256 and
        // clamps to 255.
        float k = 2f, t = 128f * (1f - k);
        m.postConcat(new ColorMatrix(new float[]{
                k, 0, 0, 0, t,
                0, k, 0, 0, t,
                0, 0, k, 0, t,
                0, 0, 0, 1, 0}));
        return apply(bitmap, m);
    }

    /** Forest: a green tint with darker reds. */
    public Bitmap forest(Context context, Bitmap bitmap) {
        // Green gets 10% of the red and blue values plus 15. Red is scaled to 0.8 and blue to 0.9.
        return apply(bitmap, new float[]{
                0.8f, 0, 0, 0, 0,
                0.1f, 1.15f, 0.1f, 0, 15,
                0, 0, 0.9f, 0, 0,
                0, 0, 0, 1, 0});
    }
}
