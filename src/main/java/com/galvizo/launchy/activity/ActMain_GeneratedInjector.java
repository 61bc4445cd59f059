/*
 * The activity component implements this to inject ActMain's fields.
 */
package com.galvizo.launchy.activity;

public interface ActMain_GeneratedInjector {
  void injectActMain(ActMain actMain);
}
