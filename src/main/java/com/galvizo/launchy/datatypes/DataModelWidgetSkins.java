/*
 * Keeps a fixed table of widget skins keyed by integer id, where each entry bundles a display
 * name, a description and a drawable resource id. The static initializer fills the table once,
 * when the class loads, and nothing shown changes it afterwards, so every method reads the same
 * shared data. Callers either take the whole table as a list to offer a choice, or resolve a
 * stored id back to its drawable or name. The two lookups treat unknown ids differently: the
 * drawable falls back to skin 2, while the name falls back to a placeholder string.
 */
package com.galvizo.launchy.datatypes;

import android.util.SparseArray;

import com.rs.commons.base.util.AuxFuncRs;
import com.galvizo.launchy.R;

import java.util.List;

public class DataModelWidgetSkins {

    /**
     * SparseArray maps primitive int keys to values without boxing; here the keys run from 0 to 25
     * with no gaps.
     */
    private static final SparseArray<SkinData> sparseArray = new SparseArray<>();

    static {
        // Lookups use the key given to put, while SkinData.getSkinKey reports the first argument
        // of create, so keep the two numbers equal when adding an entry.
        sparseArray.put(0, SkinData.create(0, "None", "No skin, transparent background", R.drawable.png_sk00_transparent));
        sparseArray.put(1, SkinData.create(1, "White Corners", "Transparent background with white corners", R.drawable.png_sk01_white_corners));
        sparseArray.put(2, SkinData.create(2, "Holo Frame", "Transparent background with 1px frame", R.drawable.png_sk02_holo_frame));
        sparseArray.put(3, SkinData.create(3, "Glass", "Glass style skin", R.drawable.png_sk03_glass));
        sparseArray.put(4, SkinData.create(4, "Dark Glass", "Like glass but darker", R.drawable.png_sk04_dark_glass));
        sparseArray.put(5, SkinData.create(5, "Black", "Black frame skin by pixelforge", R.drawable.png_sk05_black_db));
        sparseArray.put(6, SkinData.create(6, "Pressed", "Pressed effect skin by pixelforge", R.drawable.png_sk06_pressed_db));
        sparseArray.put(7, SkinData.create(7, "Cyan Glow", "Glowing cyan edges by MK", R.drawable.png_sk07_cyan_glow));
        sparseArray.put(8, SkinData.create(8, "Red Glow", "Glowing red edges by MK", R.drawable.png_sk08_red_glow));
        sparseArray.put(9, SkinData.create(9, "Mattx", "A skin by pixelforge to match the pixelforge Mattx icon pack", R.drawable.png_sk09_mattx_db));
        sparseArray.put(10, SkinData.create(10, "Opak", "A skin by pixelforge to match the pixelforge Opak icon pack", R.drawable.png_sk10_opak_db));
        sparseArray.put(11, SkinData.create(11, "Stock Glow", "A skin by Jordan Vale to match the Stock Glow theme for CM11", R.drawable.png_sk11_stock_glow_dd));
        sparseArray.put(12, SkinData.create(12, "Stock Red Glow", "A skin by Jordan Vale based on the Stock Glow theme for CM11", R.drawable.png_sk12_stock_red_glow_dd));
        sparseArray.put(13, SkinData.create(13, "Kinux", "A skin by pixelforge to match the pixelforge Kinux icon pack", R.drawable.png_sk13_kinux_db));
        sparseArray.put(14, SkinData.create(14, "Glass Shelf", "A dock styled glass shelf skin. Gentle and unobtrusive", R.drawable.png_sk14_glass_shelf));
        sparseArray.put(15, SkinData.create(15, "Wooden Shelf", "A dock styled wooden shelf by Alex Morrow", R.drawable.png_sk15_wooden_shelf));
        sparseArray.put(16, SkinData.create(16, "Black Glass Shelf", "A dock styled black glass shelf with shadow", R.drawable.png_sk16_black_glass_shelf));
        sparseArray.put(17, SkinData.create(17, "Sunken", "Pressed skin from all sides by MK", R.drawable.png_sk17_sunken));
        sparseArray.put(18, SkinData.create(18, "Metro Style Blue", "A clean metro styled blue tile by MK", R.drawable.png_sk18_metro_style_blue));
        sparseArray.put(19, SkinData.create(19, "Metro Style Green", "A clean metro styled green tile by MK", R.drawable.png_sk19_metro_style_green));
        sparseArray.put(20, SkinData.create(20, "Metro Style Yellow", "A clean metro styled yellow tile by MK", R.drawable.png_sk20_metro_style_yellow));
        sparseArray.put(21, SkinData.create(21, "Metro Style Red", "A clean metro styled yellow tile by MK", R.drawable.png_sk21_metro_style_red));
        sparseArray.put(22, SkinData.create(22, "Neon Green Underline", "A neon green line", R.drawable.png_sk_it_09_neon_green_underline));
        sparseArray.put(23, SkinData.create(23, "Neon Blue Underline", "A neon blue line", R.drawable.png_sk_it_10_neon_blue_underline));
        sparseArray.put(24, SkinData.create(24, "Neon Red Underline", "A neon red line", R.drawable.png_sk_it_11_neon_red_underline));
        sparseArray.put(25, SkinData.create(25, "Neon Dock", "Neon dock skin created by pixelforge", R.drawable.png_sk_it_12_neon_dock_db));
    }

    /**
     * The conversion is left to AuxFuncRs.asList, so the list holds exactly the entries put in the
     * static initializer.
     */
    public static List<SkinData> getAsList() {
        return AuxFuncRs.asList(sparseArray);
    }

    /**
     * For example, 7 yields png_sk07_cyan_glow, while 99 or -1 finds no entry and yields the Holo
     * Frame drawable stored under key 2.
     */
    public static int getSkinDrawableId(int skinId) {
        SkinData skinData = sparseArray.get(skinId);

        if (skinData != null) {
            return skinData.getSkinDrawableId();
        }

        // fallback for unknown skin ids: the drawable of the default skin 2
        return sparseArray.get(2).getSkinDrawableId();
    }

    /**
     * An unknown id gives the literal "n/a" rather than null.
     */
    public static String getSkinName(int skinId) {
        SkinData skinData = sparseArray.get(skinId);

        if (skinData != null) {
            return skinData.getSkinName();
        }

        return "n/a";
    }
}
