/*
 * Empty marker class with no members or behavior.
 */
package com.galvizo.launchy.application;

public final class LaunchyApplication_ComponentTreeDeps {
}
