/*
 * Notified with the new value after arrow, popup or color picks.
 */
package com.rs.customviews.launchy;

public interface ValueChangeListener {
    void onChange(int valueNew);
}
