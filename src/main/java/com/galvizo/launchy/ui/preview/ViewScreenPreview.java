/*
 * Display callbacks a preview presenter drives: loading state, item list, failure and resize.
 */
package com.galvizo.launchy.ui.preview;

import java.util.List;

public interface ViewScreenPreview
{

    public void showErrorGeneratingPreview();

    public void showPreview(List<String> generatedFileNames);

    public void showPreviewIsLoading();

    public void updatePreviewSize();

}
