package com.galvizo.launchy.datatypes;

import lombok.Data;

/**
 * A launcher application: its label and package name.
 */
@Data
public class ItemApplication {
    private String appLabel;
    private String packageName;
}
