/*
 * Describes one selectable font: an integer key, a display name, an asset-relative path and a
 * Typeface that is attached later.
 */
package com.galvizo.launchy.datatypes;

import android.graphics.Typeface;

public class FontData {
    private int fontKey;
    private String fontName;
    private String fontPath;
    /**
     * The constructor does not set this field, so it stays null until setTypeFace is called.
     */
    private Typeface typeFace;

    public FontData(int fontKey, String fontName, String fontFile) {
        this.fontKey = fontKey;
        this.fontName = fontName;
        // For example, "roboto.ttf" becomes "fonts/roboto.ttf", while a null or empty file name
        // leaves fontPath null.
        if (fontFile != null && !fontFile.isEmpty()) {
            this.fontPath = "fonts/" + fontFile;
        }
    }

    public static FontData create(int fontKey, String fontName, String fontFile) {
        return new FontData(fontKey, fontName, fontFile);
    }

    public int getFontKey() {
        return fontKey;
    }

    public String getFontName() {
        return fontName;
    }

    public String getFontPath() {
        return fontPath;
    }

    public Typeface getTypeFace() {
        return typeFace;
    }

    public void setFontKey(int fontKey) {
        this.fontKey = fontKey;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public void setTypeFace(Typeface typeFace) {
        this.typeFace = typeFace;
    }
}
