package com.galvizo.launchy.datatypes;

import lombok.Data;

/**
 * A contact's phone number: the contact id, the display name and the number.
 */
@Data
public class ItemDirectDial {
    private String id;
    private String namePrimary;
    private String phoneNumber;
}
