package com.galvizo.launchy.datatypes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

import com.rs.commons.base.util.AuxFuncRs;

import java.util.ArrayList;

/**
 * Static registry of the label and title fonts keyed by font id. Key 0 is the system default font;
 * the others are read from the app's assets under fonts/.
 */
public class DataModelFonts2 {

    /**
     * Highest font key a preset may carry (DesignParams allows the same for the title font). Keys
     * with no entry here draw in the default font.
     */
    public static final int NUMBER_OF_FONTS_INT = 33;

    private static final SparseArray<FontData> sparseArray = new SparseArray<>();

    static {
        sparseArray.put(0, FontData.create(0, "Default", null));
        sparseArray.put(1, FontData.create(1, "Android", "android.ttf"));
        sparseArray.put(2, FontData.create(2, "Android Hollow", "android_hollow.ttf"));
        sparseArray.put(3, FontData.create(3, "Chalk Dust", "chalk_dust.ttf"));
        sparseArray.put(4, FontData.create(4, "Deco Neue Light", "deco_neue_light.ttf"));
        sparseArray.put(5, FontData.create(5, "Roboto Condensed", "roboto_condensed.ttf"));
        sparseArray.put(6, FontData.create(6, "Roboto Thin", "roboto_thin.ttf"));
        sparseArray.put(7, FontData.create(7, "Archistico Simple", "archistico_simple.ttf"));
        sparseArray.put(8, FontData.create(8, "Digital Dream", "digital_dream.ttf"));
        sparseArray.put(9, FontData.create(9, "Broken Records", "broken_records.ttf"));
        sparseArray.put(10, FontData.create(10, "Facebook", "facebook.ttf"));
        sparseArray.put(11, FontData.create(11, "Pico White", "pico_white.ttf"));
        sparseArray.put(12, FontData.create(12, "Billabong", "billabong.ttf"));
        sparseArray.put(13, FontData.create(13, "Catull", "catull.ttf"));
    }

    /**
     * Every registered font in key order, each with its typeface loaded.
     */
    public static ArrayList<FontData> getFonts(Context context) {
        ArrayList<FontData> fonts = new ArrayList<>();
        for (FontData fontData : AuxFuncRs.asList(sparseArray)) {
            fontData.setTypeFace(getTypeFace(context, fontData.getFontKey()));
            fonts.add(fontData);
        }
        return fonts;
    }

    /**
     * Unknown ids yield "n/a".
     */
    public static String getFontName(int fontId) {
        FontData fontData = sparseArray.get(fontId);

        if (fontData != null) {
            return fontData.getFontName();
        }

        return "n/a";
    }

    /**
     * The font's typeface from the assets; the default typeface for key 0 and unknown ids.
     */
    public static Typeface getTypeFace(Context context, int fontId) {
        FontData fontData = sparseArray.get(fontId);

        if (fontData == null || fontData.getFontPath() == null) {
            return Typeface.DEFAULT;
        }

        return Typeface.createFromAsset(context.getAssets(), fontData.getFontPath());
    }
}
