package com.galvizo.launchy.datatypes;

import lombok.Data;

/**
 * A preset file handed between the preset dialogs (as JSON): its name, its comment and where it
 * lives ("LOCATION_INTERNAL" for the app's assets, "LOCATION_EXTERNAL" for the presets folder).
 */
@Data
public class DtPresetFileDetails {
    private String fileName;
    private String fileComment;
    private String fileLocationIndicator;
}
