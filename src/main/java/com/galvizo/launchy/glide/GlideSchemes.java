package com.galvizo.launchy.glide;

public abstract class GlideSchemes {

  public static final String SCHEME_CONTACT_PHOTO = "contact_photo://";
  public static final String SCHEME_APP_ICON = "app_icon://";
  public static final String SCHEME_GENERATED_ICON = "generated_icon://";
  public static final String SCHEME_TODO = "todo://";

  public static String glideUriForAppIcon(String appPackageName) {
    return SCHEME_APP_ICON + appPackageName;
  }

  public static String getUri(int type, String value) {
    // Types 1 and 4 both resolve to app icon URIs, 2 to contact photos.
    switch (type) {
      case 1:
        return glideUriForAppIcon(value);
      case 2:
        return SCHEME_CONTACT_PHOTO + value;
      case 4:
        return SCHEME_APP_ICON + value;
      default:
    }

    return SCHEME_TODO;
  }
}
