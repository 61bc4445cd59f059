/*
 * Declares just two modes, OWN_SKIN and USER_BACKGROUND, so any switch on it has only those two
 * cases.
 */
package com.galvizo.launchy.datatypes;

public enum SkinDialogMode {
    OWN_SKIN, USER_BACKGROUND
}
