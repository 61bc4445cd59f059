/*
 * Keeps a fixed table of item skins keyed by integer id, which is separate from the widget skin
 * table and has its own numbering, 0 to 11. It is filled once in the static initializer and then
 * only read, either as a whole list or by lookups that resolve an id to its drawable or name.
 */
package com.galvizo.launchy.datatypes;

import android.util.SparseArray;

import com.rs.commons.base.util.AuxFuncRs;
import com.galvizo.launchy.R;

import java.util.List;

public class DataSkinItem {

    /**
     * The ids are local to this table: id 5 here is an item Cyan Glow, while id 5 among the widget
     * skins is Black.
     */
    private static final SparseArray<SkinData> sparseArray = new SparseArray<>();

    static {
        sparseArray.put(0, SkinData.create(0, "None", "No item skin, transparent background", R.drawable.png_sk_it_00_transparent));
        sparseArray.put(1, SkinData.create(1, "Cyan Glow", "A thin cyan glow around the item", R.drawable.png_sk_it_01_glow));
        sparseArray.put(2, SkinData.create(2, "Glass Shelf", "Glass shelf skin optimized for item skin", R.drawable.png_sk_it_02_glass_shelf));
        sparseArray.put(3, SkinData.create(3, "Holo Frame", "This skin will show as 1 pixel holo frame around the item", R.drawable.png_sk_it_03_holo_frame));
        sparseArray.put(4, SkinData.create(4, "Kinux", "Kinux skin by pixelforge optimized for item skin", R.drawable.png_sk_it_04_kinux_db));
        // Key 1 and key 5 share the name "Cyan Glow", so only the key and the description tell
        // them apart.
        sparseArray.put(5, SkinData.create(5, "Cyan Glow", "Based on the Cyan Glow widget skin, this item skin has relatively wide margins to fit the glow", R.drawable.png_sk_it_05_cyan_glow));
        sparseArray.put(6, SkinData.create(6, "Red Glow", "Based on the Cyan Red Glow widget skin, this item skin has relatively wide margins to fit the glow", R.drawable.png_sk_it_06_red_glow));
        sparseArray.put(7, SkinData.create(7, "Sunken", "Sunken widget skin optimized to for item skin", R.drawable.png_sk_it_07_sunken));
        // Keys 8 to 11 reuse the same drawables that the widget skin table stores under keys 22 to
        // 25.
        sparseArray.put(8, SkinData.create(8, "Neon Green Underline", "A neon green line that will show under the item, looks good with darker backgrounds", R.drawable.png_sk_it_09_neon_green_underline));
        sparseArray.put(9, SkinData.create(9, "Neon Blue Underline", "A neon blue line that will show under the item, looks good with darker backgrounds", R.drawable.png_sk_it_10_neon_blue_underline));
        sparseArray.put(10, SkinData.create(10, "Neon Red Underline", "A neon red line that will show under the item, looks good with darker backgrounds", R.drawable.png_sk_it_11_neon_red_underline));
        sparseArray.put(11, SkinData.create(11, "Neon Dock", "Neon dock item skin created by pixelforge", R.drawable.png_sk_it_12_neon_dock_db));
    }

    public static List<SkinData> getAsList() {
        return AuxFuncRs.asList(sparseArray);
    }

    /**
     * Unlike the widget skins, an unknown id does not fall back to another skin here.
     */
    public static int getSkinDrawableId(int skinId) {
        SkinData skinData = sparseArray.get(skinId);

        if (skinData != null) {
            return skinData.getSkinDrawableId();
        }

        // fallback for unknown skin ids
        return 0;
    }

    /**
     * Any id outside 0 to 11 gives "n/a".
     */
    public static String getSkinName(int skinId) {
        SkinData skinData = sparseArray.get(skinId);

        if (skinData != null) {
            return skinData.getSkinName();
        }

        return "n/a";
    }
}
