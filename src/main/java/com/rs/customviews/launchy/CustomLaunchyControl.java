/*
 * A settings row view that shows a title, a description and a current value, and lets the user
 * change that value in one of five ways chosen through setControlType: plain click, step arrows
 * with optional extra-step arrows, a popup menu built from a value-to-label map, or a color picker
 * dialog. The child views are looked up once in the constructor and reused by every setup method.
 * All modes share the valueCurrent field: arrow presses, popup picks and color picks each write
 * it, redraw the value and pass it to the ValueChangeListener. The popup and color setups read the
 * display map and current value at once, while the arrow handlers read the range fields only when
 * clicked.
 */
package com.rs.customviews.launchy;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rs.customviews.R;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import java.util.Map;

public class CustomLaunchyControl extends FrameLayout {

    private static final int DIALOG_ID = 0;

    private TextView txtTitle;
    private TextView txtDescription;
    private TextView txtCurrentValue;
    private FrameLayout colorCurrentValueWrapper;
    private ImageView currentColorImageView;
    private ConstraintLayout mainWrapper;
    private LinearLayout arrowsWrapper;
    private Button btnLeftLeft;
    private Button btnLeft;
    private Button btnCenter;
    private Button btnRight;
    private Button btnRightRight;

    /**
     * Text color of the value label as first inflated, restored whenever a value is set without an
     * override color.
     */
    private int txtCurrentValueOriginalTextColor;

    /**
     * Maps int values to labels; while useDisplayValuesMap is on, setValueCurrent(int) shows the
     * label instead of the number, and the popup lists these labels.
     */
    private Map<Integer, String> displayValuesMap;
    private boolean useDisplayValuesMap = false;

    /**
     * Range and step sizes are read by the arrow handlers at click time, not when the listeners
     * are attached.
     */
    private int valueMin;
    private int valueMax;
    private int valueStep;
    private int valueExtraStep;
    private int valueDefault;

    /**
     * Gates the overridden setOnClickListener; only the clickable-row, popup and color-picker
     * setups turn it on.
     */
    private boolean respondToClick;

    private String title;
    private String description;
    /**
     * The one value shared by all modes: an arrow position, a popup item ID, or an ARGB color.
     */
    private int valueCurrent;

    // callbacks
    private ValueChangeListener valueChangeListener;

    /**
     * Only inflates and binds child views; title, description and value come from the setters, not
     * from the attribute set.
     */
    public CustomLaunchyControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    private void inflateView() {
        // Inflating with this as root attaches the layout directly under this FrameLayout, so the
        // findViewById calls below search those views.
        inflate(getContext(), R.layout.custom_launchy_control, this);

        txtTitle = findViewById(R.id.txtTitle);
        txtDescription = findViewById(R.id.txtDescription);
        txtCurrentValue = findViewById(R.id.txtCurrentValue);
        colorCurrentValueWrapper = findViewById(R.id.colorCurrentValueWrapper);
        currentColorImageView = findViewById(R.id.currentColorImageView);
        mainWrapper = findViewById(R.id.mainWrapper);
        arrowsWrapper = findViewById(R.id.arrowsWrapper);
        btnLeftLeft = findViewById(R.id.btnLeftLeft);
        btnLeft = findViewById(R.id.btnLeft);
        btnCenter = findViewById(R.id.btnCenter);
        btnRight = findViewById(R.id.btnRight);
        btnRightRight = findViewById(R.id.btnRightRight);

        txtCurrentValueOriginalTextColor = txtCurrentValue.getCurrentTextColor();
    }

    /**
     * Skipped in the layout editor preview, where isInEditMode is true.
     */
    private void invalidateAndRequestLayout() {
        if (!isInEditMode()) {
            invalidate();
            requestLayout();
        }
    }

    /**
     * Each handler moves valueCurrent by its step, clamps it to the range, redraws and notifies.
     * With min 0, max 10, step 3 and extra step 5: right from 9 gives 12, clamped to 10; left-left
     * from 2 gives -3, clamped to 0.
     */
    private void setButtonListeners() {
        btnLeftLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                valueCurrent -= valueExtraStep;

                if (valueCurrent < valueMin)
                    valueCurrent = valueMin;

                // Redraws through the display map when it is on and resets the text color.
                setValueCurrent(valueCurrent);
                valueCallback(valueCurrent);
            }
        });

        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                valueCurrent -= valueStep;

                if (valueCurrent < valueMin)
                    valueCurrent = valueMin;

                setValueCurrent(valueCurrent);
                valueCallback(valueCurrent);
            }
        });

        btnCenter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The center button sets valueDefault without clamping, so a default outside the
                // range is shown as is.
                valueCurrent = valueDefault;

                setValueCurrent(valueCurrent);
                valueCallback(valueCurrent);
            }
        });

        btnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                valueCurrent += valueStep;

                if (valueCurrent > valueMax)
                    valueCurrent = valueMax;

                setValueCurrent(valueCurrent);
                valueCallback(valueCurrent);
            }
        });

        btnRightRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                valueCurrent += valueExtraStep;

                if (valueCurrent > valueMax)
                    valueCurrent = valueMax;

                setValueCurrent(valueCurrent);
                valueCallback(valueCurrent);
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so the hidden view takes no space in the row.
     */
    private void setCurrentValueIsColor(boolean isColor) {
        if (isColor) {
            txtCurrentValue.setVisibility(GONE);
            colorCurrentValueWrapper.setVisibility(VISIBLE);
        } else {
            txtCurrentValue.setVisibility(VISIBLE);
            colorCurrentValueWrapper.setVisibility(GONE);
        }
    }

    private void setInitialValues() {
        txtTitle.setText(title);
        txtCurrentValue.setText(String.valueOf(valueCurrent));
        txtDescription.setText(description);
    }

    private void setRespondToClick(boolean respondToClick) {
        this.respondToClick = respondToClick;
    }

    /**
     * Listeners are attached only when arrows are shown; each call assigns fresh listeners that
     * replace the earlier ones.
     */
    private void setShowArrows(boolean showArrows) {
        if (showArrows) {
            setButtonListeners();
            arrowsWrapper.setVisibility(VISIBLE);
        } else
            arrowsWrapper.setVisibility(GONE);
    }

    private void setShowExtraArrows(boolean showExtraArrows) {
        if (showExtraArrows) {
            btnLeftLeft.setVisibility(VISIBLE);
            btnRightRight.setVisibility(VISIBLE);
        } else {
            btnLeftLeft.setVisibility(GONE);
            btnRightRight.setVisibility(GONE);
        }
    }

    private void setupAsArrowsControl(boolean extraArrows) {
        // A recycled row may carry a popup's display map and the popup or color listener.
        useDisplayValuesMap = false;
        mainWrapper.setOnClickListener(null);
        mainWrapper.setClickable(false);
        // Redraws after the map flag is cleared, so a value that was shown as a label now shows as
        // its number.
        setValueCurrent(valueCurrent);
        setCurrentValueIsColor(false);
        setShowArrows(true);
        setShowExtraArrows(extraArrows);
        // With respondToClick off, later setOnClickListener calls are ignored in arrow modes.
        setRespondToClick(false);
    }

    /**
     * The caller's own click listener goes through setOnClickListener, which works only after this
     * setup has turned respondToClick on.
     */
    private void setupAsClickableRow() {
        setCurrentValueIsColor(false);
        setShowArrows(false);
        setShowExtraArrows(false);
        setRespondToClick(true);
    }

    private void setupAsColorPicker(final AppCompatActivity activity) {
        setCurrentValueIsColor(true);
        setShowArrows(false);
        setShowExtraArrows(false);
        setRespondToClick(true);
        // valueCurrent is read as an ARGB color here to tint the swatch.
        currentColorImageView.setColorFilter(valueCurrent);

        // Each click builds a new dialog; choosing a color stores the envelope's ARGB int, retints
        // the swatch and notifies, without touching the hidden text label.
        mainWrapper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new ColorPickerDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.colorDialogTitle))
                        .setPreferenceName("MyColorPickerDialog")
                        .setPositiveButton(activity.getString(R.string.selectButtonText),
                                new ColorEnvelopeListener() {
                                    @Override
                                    public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                                        valueCurrent = envelope.getColor();
                                        currentColorImageView.setColorFilter(valueCurrent);

                                        valueCallback(valueCurrent);
                                    }
                                })
                        .setNegativeButton(activity.getString(R.string.cancelButtonText),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                        .attachAlphaSlideBar(true)
                        .attachBrightnessSlideBar(true)
                        .setBottomSpace(12)
                        .show();
            }
        });
    }

    /**
     * Reads displayValuesMap at once, so setDisplayValuesMap must come first; later map changes
     * alter the shown label but not the menu items built here.
     */
    private void setupAsPopup(Activity activity) {
        setupAsClickableRow();
        setValueCurrent(valueCurrent);

        final PopupMenu popup = new PopupMenu(activity, txtCurrentValue);

        // add items to the popup menu
        for (Map.Entry<Integer, String> entry : displayValuesMap.entrySet()) {
            // Each key is both the item ID and its order, so items sort by key and a pick hands
            // back the key: with {0: Off, 1: On}, picking On sets 1 and shows On.
            popup.getMenu().add(1, entry.getKey(), entry.getKey(), entry.getValue());
        }

        // respond to menu item click
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                valueCurrent = item.getItemId();
                setValueCurrent(valueCurrent);

                valueCallback(valueCurrent);

                return true;
            }
        });

        // show popup menu when clicking this control
        mainWrapper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.show();
            }
        });
    }

    /**
     * Does nothing without a listener; every caller invokes it after the display is updated.
     */
    private void valueCallback(int value) {
        if (valueChangeListener != null)
            valueChangeListener.onChange(value);
    }

    /**
     * Each setup only adjusts visibility, flags and listeners on the same views, so the type may
     * be changed again later; the activity is used only by POPUP and COLOR_PICKER.
     */
    public void setControlType(ControlType controlType, AppCompatActivity activity) {
        switch (controlType) {
            case CLICKABLE_ROW:
                setupAsClickableRow();
                break;
            case ARROWS:
                setupAsArrowsControl(false);
                break;
            case ARROWS_EXTRA:
                setupAsArrowsControl(true);
                break;
            case POPUP:
                setupAsPopup(activity);
                break;
            case COLOR_PICKER:
                setupAsColorPicker(activity);
                break;
        }

        invalidateAndRequestLayout();
    }

    public void setDescription(String description) {
        this.description = description;
        txtDescription.setText(description);

        invalidateAndRequestLayout();
    }

    /**
     * Once set, all later int values are shown through the map until an arrows type is set.
     */
    public void setDisplayValuesMap(Map<Integer, String> displayValuesMap) {
        useDisplayValuesMap = true;
        this.displayValuesMap = displayValuesMap;
    }

    /**
     * Routes the caller's listener to mainWrapper, only when respondToClick is on and the listener
     * is not null; in popup and color-picker modes it replaces the built-in listener that opens
     * the menu or dialog.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        if (respondToClick && onClickListener != null) {
            mainWrapper.setOnClickListener(onClickListener);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        txtTitle.setText(title);

        invalidateAndRequestLayout();
    }

    public void setValueChangeListener(ValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    public void setValueCurrent(int valueCurrent) {
        setValueCurrent(valueCurrent, null);
    }

    /**
     * With the map on, a value missing from it shows n/a: map {0: Off} and value 2 shows n/a.
     */
    public void setValueCurrent(int valueCurrent, Integer overrideColor) {
        this.valueCurrent = valueCurrent;

        if (useDisplayValuesMap) {
            String displayValue = displayValuesMap.get(valueCurrent);

            if (displayValue != null)
                txtCurrentValue.setText(displayValue);
            else
                txtCurrentValue.setText("n/a");
        } else
            txtCurrentValue.setText(String.valueOf(valueCurrent));

        // An override color lasts until the next setValueCurrent call, which restores the original
        // color when none is passed.
        if (overrideColor != null) {
            txtCurrentValue.setTextColor(overrideColor);
        } else
            txtCurrentValue.setTextColor(txtCurrentValueOriginalTextColor);

        invalidateAndRequestLayout();
    }

    public void setValueCurrent(String valueCurrent) {
        setValueCurrent(valueCurrent, null);
    }

    /**
     * Shows the text as is and leaves the int valueCurrent unchanged, so later arrow steps start
     * from the last int value.
     */
    public void setValueCurrent(String valueCurrent, Integer overrideColor) {
        txtCurrentValue.setText(valueCurrent);

        if (overrideColor != null) {
            txtCurrentValue.setTextColor(overrideColor);
        } else
            txtCurrentValue.setTextColor(txtCurrentValueOriginalTextColor);

        invalidateAndRequestLayout();
    }

    public void setValueDefault(int valueDefault) {
        this.valueDefault = valueDefault;
    }

    /**
     * May be called before or after setControlType, as long as it precedes the first arrow press.
     */
    public void setValueParameters(int min, int max, int step, int extraStep) {
        this.valueMin = min;
        this.valueMax = max;
        this.valueStep = step;
        this.valueExtraStep = extraStep;
    }
}
