package com.galvizo.launchy.widget.view;

/**
 * Icon loading for a widget view. Generation has to finish before newly generated icons load.
 */
public interface ViewRemote {

    /**************************** Load bitmaps **********************/
    void loadIcons();        // load already generated icons
    void generateThenLoadIcons();           // generate icons first, then load them
}
