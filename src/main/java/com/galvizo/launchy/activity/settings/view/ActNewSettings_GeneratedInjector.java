/*
 * The activity component implements this to inject ActNewSettings's fields.
 */
package com.galvizo.launchy.activity.settings.view;

public interface ActNewSettings_GeneratedInjector {
  void injectActNewSettings(ActNewSettings actNewSettings);
}
