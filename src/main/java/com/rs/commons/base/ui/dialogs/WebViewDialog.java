package com.rs.commons.base.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.rs.commons.base.R;

/**
 * Show a AlertDialog with a WebView, neutral button.
 */
public class WebViewDialog {
    /**
     * This is not a DialogFragment. The dialog is built straight from the context and is not
     * recreated after a configuration change.
     */
    private String htmlFile;

    private int iconResource;

    private String title;

    private Context context;

    private String neutralButtonText;

    /**
     * The constructor is private, so instances come only from showMeWithActivity, which sets every
     * field before show().
     */
    private WebViewDialog(Context context) {
        this.context = context;
    }

    private void setHtmlFile(String htmlFile) {
        this.htmlFile = htmlFile;
    }

    private void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    private void setNeutralButtonText(String neutralButtonText) {
        this.neutralButtonText = neutralButtonText;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    /**
     * Default WebViewDialog
     *
     * @param activity where the dialog is shown
     * @param title of the dialog
     * @param iconResource of the dialog
     * @param htmlFile html file to load into the WebView
     */
    public static void showMeWithActivity(Activity activity, String title, int iconResource, String htmlFile) {
        showMeWithActivity(activity, title, iconResource, htmlFile, null);
    }

    /**
     * WebViewDialog with a custom button text
     *
     * @param activity where the dialog is shown
     * @param title of the dialog
     * @param iconResource of the dialog
     * @param htmlFile html file to load into the WebView
     * @param neutralButtonText override default neutral button text
     */
    public static void showMeWithActivity(Activity activity, String title, int iconResource, String htmlFile, String neutralButtonText) {
        WebViewDialog webViewDialog=new WebViewDialog(activity);

        webViewDialog.setTitle(title);
        webViewDialog.setHtmlFile(htmlFile);
        webViewDialog.setIconResource(iconResource);
        webViewDialog.setNeutralButtonText(neutralButtonText);
        webViewDialog.show();
    }

    public void show() {
        AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setIcon(iconResource);

        LayoutInflater layoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View webViewDialogLayout=layoutInflater.inflate(R.layout.web_view_dialog_rsc, null);
        WebView dialogWebView=(WebView)webViewDialogLayout.findViewById(R.id.dialogWebView);

        // htmlFile is handed to loadUrl, so it must be a full URL rather than a bare file name.
        dialogWebView.loadUrl(htmlFile);

        // The colour is fully transparent ARGB, so the dialog background shows behind the page.
        dialogWebView.setBackgroundColor(Color.TRANSPARENT);
        dialogWebView.getSettings().setSupportZoom(false);
        dialogWebView.getSettings().setJavaScriptEnabled(false);

        // Either way the button has a null listener, which still closes the dialog on tap.
        if (neutralButtonText != null) {
            alertDialogBuilder.setNeutralButton(neutralButtonText, null);
        } else {
            alertDialogBuilder.setNeutralButton(R.string.web_view_dialog_default_neutral_button, null);
        }

        alertDialogBuilder.setView(webViewDialogLayout);

        //show
        alertDialogBuilder.create().show();
    }
}
