package com.galvizo.launchy.util;

import android.graphics.ColorMatrix;

/**
 * Adds hue, brightness and saturation changes to a ColorMatrix; each applies after what the
 * matrix already does. A value of 0 leaves the colours unchanged.
 */
public class ColorFilterGenerator {

    // luminance weights of red, green and blue
    private static final float LUM_R = 0.213f;
    private static final float LUM_G = 0.715f;
    private static final float LUM_B = 0.072f;

    /**
     * @param value hue rotation in degrees, -180..180
     */
    public static void adjustHue(ColorMatrix cm, int value) {
        float angle = (float) Math.toRadians(clamp(value, 180));
        if (angle == 0) {
            return;
        }
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float[] mat = {
                LUM_R + cos * (1 - LUM_R) + sin * (-LUM_R), LUM_G + cos * (-LUM_G) + sin * (-LUM_G), LUM_B + cos * (-LUM_B) + sin * (1 - LUM_B), 0, 0,
                LUM_R + cos * (-LUM_R) + sin * (0.143f), LUM_G + cos * (1 - LUM_G) + sin * (0.140f), LUM_B + cos * (-LUM_B) + sin * (-0.283f), 0, 0,
                LUM_R + cos * (-LUM_R) + sin * (-(1 - LUM_R)), LUM_G + cos * (-LUM_G) + sin * (LUM_G), LUM_B + cos * (1 - LUM_B) + sin * (LUM_B), 0, 0,
                0, 0, 0, 1, 0
        };
        cm.postConcat(new ColorMatrix(mat));
    }

    /**
     * @param value -100..100, added to each colour channel (0..255)
     */
    public static void adjustBrightness(ColorMatrix cm, int value) {
        float offset = clamp(value, 100);
        if (offset == 0) {
            return;
        }
        float[] mat = {
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0
        };
        cm.postConcat(new ColorMatrix(mat));
    }

    /**
     * @param value -100 (grey) .. 100 (twice the saturation)
     */
    public static void adjustSaturation(ColorMatrix cm, int value) {
        float saturation = clamp(value, 100);
        if (saturation == 0) {
            return;
        }
        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(1 + saturation / 100f);
        cm.postConcat(saturationMatrix);
    }

    private static float clamp(int value, int limit) {
        return Math.max(-limit, Math.min(limit, value));
    }
}
