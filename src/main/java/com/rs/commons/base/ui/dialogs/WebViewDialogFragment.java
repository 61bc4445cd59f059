/*
 * Shows the page at a given URL inside a WebView that sits in an AlertDialog with one OK button.
 * showMe builds the fragment through newInstance, which puts the title, icon and URL into the
 * arguments, so a recreated fragment gets them back in onCreate. onCreateDialog inflates the
 * layout, keeps the WebView in a field and configures it. onStart, which runs after the dialog
 * exists, then loads the URL into it. Lifecycle events are logged with Xlog.
 */
package com.rs.commons.base.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.rs.commons.base.R;
import com.rs.commons.base.logging.Xlog;

/**
 * Show a AlertDialog with a WebView for displaying HTML code.
 */
public class WebViewDialogFragment extends DialogFragment {
    /**
     * These keys are shared by newInstance and onCreate; a key changed in only one place leaves
     * the title or URL null, or the icon 0.
     */
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_ICON_RESOURCE = "ARG_ICON_RESOURCE";
    private static final String ARG_FILE_PATH = "ARG_FILE_PATH";
    private static final String FRAGMENT_TAG = "WebViewDialogFragment";

    private final String LOG_TAG = Xlog.getTag(WebViewDialogFragment.class);

    private String htmlFile;

    private int iconResource;

    /**
     * Set only in onCreateDialog and read in onStart, so it depends on the dialog being created
     * before the fragment starts.
     */
    private WebView webView;

    private String title;

    /**
     * @param title dialog title
     * @param iconResource dialog icon
     * @param htmlFile URL of the html file to load
     * @return new WebViewDialogFragment
     */
    private static WebViewDialogFragment newInstance(String title, int iconResource, String htmlFile) {
        WebViewDialogFragment dialog = new WebViewDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_ICON_RESOURCE, iconResource);
        args.putString(ARG_FILE_PATH, htmlFile);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Display dialog
     * - Prepare and show WebViewDialogFragment
     *
     * @param context to find FragmentManager
     * @param htmlFile URL of the html file to load
     * @param iconResource dialog icon
     * @param title dialog title
     */
    public static void showMe(Context context, String title, int iconResource, String htmlFile) {
        WebViewDialogFragment dialog = WebViewDialogFragment.newInstance(title, iconResource, htmlFile);
        // The context must be an AppCompatActivity. Nothing checks for a fragment already shown
        // under FRAGMENT_TAG, so two calls give two dialogs.
        FragmentManager fm = ((AppCompatActivity)context).getSupportFragmentManager();
        dialog.show(fm, FRAGMENT_TAG);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Xlog.log("MESSG", "onCancel", LOG_TAG, false, false);
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the arguments exist, which holds for fragments made by newInstance.
        Bundle bundle = getArguments();
        this.title = bundle.getString(ARG_TITLE);
        this.iconResource = bundle.getInt(ARG_ICON_RESOURCE);
        this.htmlFile = bundle.getString(ARG_FILE_PATH);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Xlog.log("MESSG", "onCreateDialog", LOG_TAG, false, false);

        View view = getActivity().getLayoutInflater().inflate(R.layout.web_view_dialog_fragment_rsc, null);
        webView = (WebView) view.findViewById(R.id.dialogWebView);
        // With a client set, links the page follows open inside this WebView; the override only
        // logs.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Xlog.log("MESSG", "onPageFinished", LOG_TAG, false, false);
            }
        });
        // A transparent background lets the dialog's own background show behind the page; zoom and
        // JavaScript are turned off.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(iconResource);
        builder.setTitle(title);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dismiss();
            }
        });
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Xlog.log("MESSG", "onDismiss", LOG_TAG, false, false);
        super.onDismiss(dialog);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        Xlog.log("MESSG", "onPageFinished", LOG_TAG, false, false);
        // Loading here rather than in onCreateDialog repeats on every start, so coming back to the
        // activity reloads the page from the URL.
        this.webView.loadUrl(this.htmlFile);
    }
}
