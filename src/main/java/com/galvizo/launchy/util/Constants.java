package com.galvizo.launchy.util;

/**
 * App-wide constants.
 */
public class Constants {

    /**
     * Characters replaced in a preset comment: line breaks and the characters with a meaning in a
     * properties file. Each entry is a regular expression.
     */
    public static final String[] FORBIDDEN_CHARS_ARRAY = {"\\\\", "\n", "\r", "=", ":", "#", "!"};
}
