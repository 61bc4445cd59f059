package com.rs.commons.base.util;

// preference keys shared among apps
public class PrefValRs {

    // application unique identifier (no dash format)
    public static final String PREF_RS_APP_UUID = "PREF_RS_APP_UUID";

}
