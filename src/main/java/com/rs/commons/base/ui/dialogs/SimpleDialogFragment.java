/*
 * Builds a plain AlertDialog inside a DialogFragment from values stored by the setters, and routes
 * its button clicks and its dismissal to optional callbacks. A caller creates the fragment, calls
 * the setters, then calls show(Activity), which adds it under TAG. onCreateDialog then reads the
 * fields once to build the dialog. Clicking either button runs that button's callback, and the
 * dialog then closes, which in turn runs onDismiss and the dismissed callback.
 */
package com.rs.commons.base.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.rs.commons.base.util.AuxFuncRs;

/**
 * AlertDialog version of DialogFragment
 * Create fragment, set message/buttons, then show it
 */
public class SimpleDialogFragment extends DialogFragment {
    private static final String TAG = "SimpleDialogFragment";

    /**
     * Each callback is optional; when one is null, its button only closes the dialog.
     */
    public interface PositiveCallback {
        void onPositiveClick();
    }

    public interface NegativeCallback {
        void onNegativeClick();
    }

    public interface DismissedCallback {
        void onDismissed();
    }

    /**
     * All settings live in plain fields that are read in onCreateDialog and are not put in the
     * arguments. The setters must be called before show(); see onCreate for a recreated copy.
     */
    private PositiveCallback positiveCallback;
    private NegativeCallback negativeCallback;
    private DismissedCallback dismissedCallback;
    private String title;
    private String message;
    private String positiveButton;
    private String negativeButton;
    private Drawable iconDrawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A copy that the framework recreates, after a rotation for example, has none of the
        // fields, so it is closed instead of showing an empty dialog with dead buttons.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The icon depends on the title: if an icon is set but no title, no icon is shown.
        if (title != null) {
            builder.setTitle(title);
            if (iconDrawable != null) {
                builder.setIcon(iconDrawable);
            }
        }
        builder.setMessage(message);

        // A button appears only when its label is non-null, so setPositiveButton(null, cb) drops
        // both the button and cb.
        if (positiveButton != null) {
            builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (positiveCallback != null) {
                        positiveCallback.onPositiveClick();
                    }
                }
            });
        }
        if (negativeButton != null) {
            builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (negativeCallback != null) {
                        negativeCallback.onNegativeClick();
                    }
                }
            });
        }
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal, including the close after a button click, so a positive click
        // fires onPositiveClick and then onDismissed. A recreated copy closed in onCreate has no
        // callback, so nothing fires for it.
        super.onDismiss(dialogInterface);

        if (dismissedCallback != null) {
            dismissedCallback.onDismissed();
        }
    }

    public void setDismissedCallback(DismissedCallback dismissedCallback) {
        this.dismissedCallback = dismissedCallback;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNegativeButton(String negativeButton, NegativeCallback negativeCallback) {
        this.negativeButton = negativeButton;
        this.negativeCallback = negativeCallback;
    }

    /**
     * The setters only store values, which take effect when onCreateDialog runs, so calls made
     * after the dialog is built change nothing on screen.
     */
    public void setPositiveButton(String positiveButton, PositiveCallback positiveCallback) {
        this.positiveButton = positiveButton;
        this.positiveCallback = positiveCallback;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void show(Activity activity) {
        // The activity must be an AppCompatActivity or the cast fails; if isActivityOk returns
        // false, the call does nothing and no callback ever runs.
        if (AuxFuncRs.isActivityOk(activity)) {
            FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
            this.show(fragmentManager, TAG);
        }
    }
}
