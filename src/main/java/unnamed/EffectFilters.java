/*
 * Holds colour matrices as 20-value arrays in row order, with one static method per matrix that
 * sets it as an ImageView's colour filter through ImageUtils.applyColorMatrix. Each output channel
 * comes from one row: for red, R' = m[0]R + m[1]G + m[2]B + m[3]A + m[4], and every result is
 * clamped to 0–255. A new filter takes the place of the view's previous one, so calling another
 * apply method switches the effect, and applyOriginal brings back the plain look. The arrays are
 * public, and their elements can be written, so a change to one affects every later apply.
 */
package unnamed;

import android.widget.ImageView;

/**
 * The editor's colour effects, one 4x5 colour matrix each (see ImageUtils.applyColorMatrix), and
 * the calls that set them on an image: the effect thumbnails and the photo.
 */
public class EffectFilters {

    /**
     * Identity: each channel maps to itself with no offset, so the pixel (120, 80, 40, 255) comes
     * out unchanged.
     */
    public static final float[] ORIGINAL = new float[]{
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0
    };

    /**
     * All three colour rows are the same weighted sum, so R, G and B come out equal and the image
     * turns grey; the weights add up to 1.0, so white stays 255 and pure red 255 becomes about 54.
     */
    public static final float[] EFFECT1 = new float[]{
            0.213f, 0.715f, 0.072f, 0.0f, 0.0f,
            0.213f, 0.715f, 0.072f, 0.0f, 0.0f,
            0.213f, 0.715f, 0.072f, 0.0f, 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    };

    /**
     * Red is halved and green cut to a fifth; blue is multiplied by -1.8, which clamps to 0 for
     * any blue above 0; alpha becomes alpha minus red, so an opaque pixel with red 100 ends at
     * alpha 155.
     */
    public static final float[] EFFECT3 = new float[]{
            0.5f, 0, 0, 0, 0,
            0, 0.2f, 0, 0, 0,
            0, 0, -1.8f, 0, 0,
            -1.0f, 0, 0, 1.0f, 0
    };

    /**
     * Colours are doubled and alpha halved: red 100 becomes 200, red 200 clamps at 255, and an
     * opaque pixel ends at about alpha 128.
     */
    public static final float[] EFFECT6 = new float[]{
            2, 0, 0, 0, 0,
            0, 2, 0, 0, 0,
            0, 0, 2, 0, 0,
            0, 0, 0, 0.5f, 0
    };

    /**
     * Colours are doubled and alpha kept; the fifth row comes after the first 20 values, so it has
     * no effect on the result.
     */
    public static final float[] EFFECT7 = new float[]{
            2, 0, 0, 0, 0,
            0, 2, 0, 0, 0,
            0, 0, 2, 0, 0,
            0, 0, 0, 1, 0,

            -.1f, -.1f, -.1f, 0, 1
    };

    /**
     * Every pixel gets the fixed colour (60, 60, 90); alpha is 255 minus the weighted sum of the
     * pixel's colours, so black stays opaque and white becomes fully transparent.
     */
    public static final float[] EFFECT8 = new float[]{
            0, 0, 0, 0, 60,
            0, 0, 0, 0, 60,
            0, 0, 0, 0, 90,
            -.213f, -.715f, -.072f, 0, 255
    };

    /**
     * Subtracts 60 from red and green and 90 from blue, with a floor of 0: (100, 100, 100) becomes
     * (40, 40, 10).
     */
    public static final float[] EFFECT9 = new float[]{
            1, 0, 0, 0, -60,
            0, 1, 0, 0, -60,
            0, 0, 1, 0, -90,
            0, 0, 0, 1, 0
    };

    /**
     * Colours as in EFFECT9; alpha is a non-negative weighted sum plus 255, so it always clamps to
     * 255 and every pixel comes out opaque.
     */
    public static final float[] EFFECT10 = new float[]{
            1, 0, 0, 0, -60,
            0, 1, 0, 0, -60,
            0, 0, 1, 0, -90,
            0.213f, 0.715f, 0.072f, 0, 255
    };

    /**
     * Colours as in EFFECT9; alpha is 255 minus the weighted sum, so a white pixel turns fully
     * transparent and a black one stays opaque.
     */
    public static final float[] EFFECT11 = new float[]{
            1, 0, 0, 0, -60,
            0, 1, 0, 0, -60,
            0, 0, 1, 0, -90,
            -.213f, -.715f, -.072f, 0, 255
    };

    /**
     * Raises blue by 90, clamped at 255, and makes every pixel opaque in the same way as EFFECT10.
     */
    public static final float[] EFFECT12 = new float[]{
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 90,
            0.213f, 0.715f, 0.072f, 0, 255
    };

    /**
     * Zeroes all colours and moves red into alpha: (200, 50, 50, 255) becomes black at alpha 200,
     * so only the reddish parts stay visible, and they show as black.
     */
    public static final float[] EFFECT13 = new float[]{
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            1, 0, 0, 0, 0
    };

    /**
     * EFFECT14 to EFFECT22 only scale each channel by its own factor, with no mixing and no
     * offset; here red 100 becomes 137.5, and an alpha factor above 1 brings an opaque pixel's
     * alpha back to 255 after clamping.
     */
    public static final float[] EFFECT14 = new float[]{
            1.375f, 0.0000f, 0.0000f, 0.0000f, 0.0000f,
            0.0000f, 1.390625f, 0.0000f, 0.0000f, 0.0000f,
            0.0000f, 0.0000f, 1.1640625f, 0.0000f, 0.0000f,
            0.0000f, 0.0000f, 0.0000f, 1.6796875f, 0.0000f
    };

    public static final float[] EFFECT15 = new float[]{
            1.5234375f, 0.0000f, 0.0000f, 0.0000f, 0.0000f,
            0.0000f, 1.203125f, 0.0000f, 0.0000f, 0.0000f,
            0.0000f, 0.0000f, 1.015625f, 0.0000f, 0.0000f,
            0.0000f, 0.0000f, 0.0000f, 1.28125f, 0.0000f
    };

    public static final float[] EFFECT16 = new float[]{
            1.0390625f, 0.0000f, 0.0000f, 0.0000f, 0.0000f,
            0.0000f, 1.3671875f, 0.0000f, 0.0000f, 0.0000f,
            0.0000f, 0.0000f, 1.5000f, 0.0000f, 0.0000f,
            0.0000f, 0.0000f, 0.0000f, 1.4921875f, 0.0000f
    };

    public static final float[] EFFECT17 = new float[]{
            1.5625f, 0.0000f, 0.0000f, 0.0000f, 0.0000f,
            0.0000f, 1.565625f, 0.0000f, 0.0000f, 0.0000f,
            0.0000f, 0.0000f, 1.0f, 0.0000f, 0.0000f,
            0.0000f, 0.0000f, 0.0000f, 1.5234375f, 0.0000f
    };

    /**
     * The alpha factor is below 1, so an opaque pixel drops to about alpha 205.
     */
    public static final float[] EFFECT18 = new float[]{
            0.9609375f, 0.0000f, 0.0000f, 0.0000f, 0.0000f,
            0.0000f, 1.6171875f, 0.0000f, 0.0000f, 0.0000f,
            0.0000f, 0.0000f, 1.40625f, 0.0000f, 0.0000f,
            0.0000f, 0.0000f, 0.0000f, 0.8046875f, 0.0000f
    };

    public static final float[] EFFECT19 = new float[]{
            0.7109375f, 0.0000f, 0.0000f, 0.0000f, 0.0000f,
            0.0000f, 1.34375f, 0.0000f, 0.0000f, 0.0000f,
            0.0000f, 0.0000f, 1.35625f, 0.0000f, 0.0000f,
            0.0000f, 0.0000f, 0.0000f, 1.9921875f, 0.0000f
    };

    public static final float[] EFFECT20 = new float[]{
            1.0703125f, 0.0000f, 0.0000f, 0.0000f, 0.0000f,
            0.0000f, 1.25f, 0.0000f, 0.0000f, 0.0000f,
            0.0000f, 0.0000f, 1.140625f, 0.0000f, 0.0000f,
            0.0000f, 0.0000f, 0.0000f, 1.4140625f, 0.0000f
    };

    /**
     * Red is raised while green and blue are lowered, and an opaque pixel falls from alpha 255 to
     * about 185.
     */
    public static final float[] EFFECT21 = new float[]{
            1.1953125f, 0.0000f, 0.0000f, 0.0000f, 0.0000f,
            0.0000f, 0.671875f, 0.0000f, 0.0000f, 0.0000f,
            0.0000f, 0.0000f, 0.3984375f, 0.0000f, 0.0000f,
            0.0000f, 0.0000f, 0.0000f, 0.7265625f, 0.0000f
    };

    /**
     * The colour factors match EFFECT21, but the alpha factor is above 1: opaque pixels stay
     * opaque, and a pixel at alpha 100 rises to about 187.
     */
    public static final float[] EFFECT22 = new float[]{
            1.1953125f, 0.0000f, 0.0000f, 0.0000f, 0.0000f,
            0.0000f, 0.671875f, 0.0000f, 0.0000f, 0.0000f,
            0.0000f, 0.0000f, 0.3984375f, 0.0000f, 0.0000f,
            0.0000f, 0.0000f, 0.0000f, 1.8671875f, 0.0000f
    };

    // ef2, ef4 and ef5 are applied through EffectFilters alone. Sepia: each channel is a
    // warm-weighted mix of the input colours.
    public static final float[] EFFECT2 = new float[]{
            0.393f, 0.769f, 0.189f, 0, 0,
            0.349f, 0.686f, 0.168f, 0, 0,
            0.272f, 0.534f, 0.131f, 0, 0,
            0, 0, 0, 1, 0
    };

    // Negative: each channel becomes 255 minus itself.
    public static final float[] EFFECT4 = new float[]{
            -1, 0, 0, 0, 255,
            0, -1, 0, 0, 255,
            0, 0, -1, 0, 255,
            0, 0, 0, 1, 0
    };

    // Cool tone: red is cut to 0.6 and blue raised by 60.
    public static final float[] EFFECT5 = new float[]{
            0.6f, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 60,
            0, 0, 0, 1, 0
    };

    /**
     * Setting ORIGINAL still leaves a filter on the view, but one that changes no pixel.
     */
    public static void applyOriginal(ImageView imageView) {
        ImageUtils.applyColorMatrix(ORIGINAL, imageView);
    }

    public static void applyEffect1(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT1, imageView);
    }

    public static void applyEffect2(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT2, imageView);
    }

    public static void applyEffect3(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT3, imageView);
    }

    public static void applyEffect4(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT4, imageView);
    }

    public static void applyEffect5(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT5, imageView);
    }

    public static void applyEffect6(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT6, imageView);
    }

    public static void applyEffect7(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT7, imageView);
    }

    public static void applyEffect8(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT8, imageView);
    }

    public static void applyEffect9(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT9, imageView);
    }

    public static void applyEffect10(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT10, imageView);
    }

    public static void applyEffect11(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT11, imageView);
    }

    public static void applyEffect12(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT12, imageView);
    }

    public static void applyEffect13(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT13, imageView);
    }

    public static void applyEffect14(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT14, imageView);
    }

    public static void applyEffect15(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT15, imageView);
    }

    public static void applyEffect16(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT16, imageView);
    }

    public static void applyEffect17(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT17, imageView);
    }

    public static void applyEffect18(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT18, imageView);
    }

    public static void applyEffect19(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT19, imageView);
    }

    public static void applyEffect20(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT20, imageView);
    }

    public static void applyEffect21(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT21, imageView);
    }

    /**
     * The filter acts only when the view draws; the drawable inside the view keeps its own pixels.
     */
    public static void applyEffect22(ImageView imageView) {
        ImageUtils.applyColorMatrix(EFFECT22, imageView);
    }
}
