/*
 * Field-injection entry point for LaunchyApplication, implemented by the singleton component.
 */
package com.galvizo.launchy.application;

public interface LaunchyApplication_GeneratedInjector {
    void injectLaunchyApplication(LaunchyApplication launchyApplication);
}
