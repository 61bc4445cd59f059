/*
 * Immutable-looking, though it has setters: a record of one skin's key, name, description and
 * drawable resource id, built through the constructor or through create, which is identical.
 */
package com.galvizo.launchy.datatypes;

public class SkinData {
    /**
     * Nothing here ties this value to the key a table stores it under.
     */
    private int skinKey;
    private String skinName;
    private String skinDescription;
    private int skinDrawableId;

    public SkinData(int skinKey, String skinName, String skinDescription, int skinDrawableId) {
        this.skinKey = skinKey;
        this.skinName = skinName;
        this.skinDescription = skinDescription;
        this.skinDrawableId = skinDrawableId;
    }

    public static SkinData create(int skinKey, String skinName, String skinDescription, int skinDrawableId) {
        return new SkinData(skinKey, skinName, skinDescription, skinDrawableId);
    }

    public String getSkinDescription() {
        return skinDescription;
    }

    public int getSkinDrawableId() {
        return skinDrawableId;
    }

    public int getSkinKey() {
        return skinKey;
    }

    public String getSkinName() {
        return skinName;
    }

    public void setSkinDescription(String skinDescription) {
        this.skinDescription = skinDescription;
    }

    public void setSkinDrawableId(int skinDrawableId) {
        this.skinDrawableId = skinDrawableId;
    }

    public void setSkinKey(int skinKey) {
        this.skinKey = skinKey;
    }

    public void setSkinName(String skinName) {
        this.skinName = skinName;
    }
}
