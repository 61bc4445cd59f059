/*
 * Hilt entry point, installed in the fragment component. Through injectFragLayout, FragLayout gets
 * its @Inject fields set.
 */
package com.galvizo.launchy.ui.layout.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FragLayout.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragLayout_GeneratedInjector {
  void injectFragLayout(FragLayout fragLayout);
}
