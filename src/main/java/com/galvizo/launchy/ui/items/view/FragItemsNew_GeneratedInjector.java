/*
 * Declares one method that injects dependencies into a FragItemsNew.
 */
package com.galvizo.launchy.ui.items.view;

public interface FragItemsNew_GeneratedInjector {
  void injectFragItemsNew(FragItemsNew fragItemsNew);
}
