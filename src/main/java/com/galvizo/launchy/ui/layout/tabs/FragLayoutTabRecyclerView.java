/*
 * Fills a RecyclerView with design settings for the currently active app widget, one row for each
 * LayoutControl entry. createView gives each bound row's single CustomLaunchyControl a title, a
 * description, an input type, a listener, and a current value read from Global.S.getRepoDesign()
 * for the id that getRepoPrefs().getActiveAppWidgetId() returns. When the user changes a value,
 * the listener writes it back to the same repository under the widget id active at that moment. It
 * then calls triggerUpdatePreview, which asks the hosting activity to redraw its preview. Pro rows
 * show their real control only while getBillingLastStatus() is true; otherwise upgradeToProRow
 * turns them into a purchase link. The activity must implement OnPreviewUpdateCallback for value
 * changes and ExportPresetListener for the preset rows, because it is cast to both.
 */
package com.galvizo.launchy.ui.layout.tabs;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rs.commons.base.logging.Xlog;
import com.rs.customviews.launchy.ControlType;
import com.rs.customviews.launchy.CustomLaunchyControl;
import com.rs.customviews.launchy.ValueChangeListener;
import com.galvizo.launchy.R;
import com.galvizo.launchy.activity.settings.view.ExportPresetListener;
import com.galvizo.launchy.activity.settings.view.OnPreviewUpdateCallback;
import com.galvizo.launchy.datatypes.DataModelFonts2;
import com.galvizo.launchy.datatypes.DataModelWidgetSkins;
import com.galvizo.launchy.datatypes.DataSkinItem;
import com.galvizo.launchy.datatypes.SkinDialogMode;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.properties.DesignParams;
import com.galvizo.launchy.ui.layout.FontSelectorDialog;
import com.galvizo.launchy.ui.layout.FragLayoutItemSkinDialog;
import com.galvizo.launchy.ui.layout.FragLayoutWidgetSkinDialog;
import com.galvizo.launchy.ui.layout.backpicker.FragBackPicker;
import com.galvizo.launchy.ui.probilling.LaunchyProPurchaseFragment;
import com.galvizo.launchy.util.Xaux;

import java.util.ArrayList;
import java.util.List;

/**
 * getItemViewType is not overridden here, so every row uses the same layout and any ViewHolder may
 * be rebound to any LayoutControl. That is why each case in createView sets every property its row
 * needs, instead of relying on what an earlier bind left behind.
 */
public class FragLayoutTabRecyclerView extends RecyclerView.Adapter<FragLayoutTabRecyclerView.ViewHolder> {

    /**
     * Tag that every Xlog.log call in this adapter passes, taken from this instance by
     * Xlog.getTag.
     */
    private final String LOG_TAG = Xlog.getTag(this);
    /**
     * The host activity has four jobs here. It is the Context for inflating rows, building dialogs
     * and resolving colours. It supplies the support FragmentManager for the background picker and
     * the purchase fragment. It is also the object cast to the preview and preset callback
     * interfaces.
     */
    private final AppCompatActivity activity;
    /**
     * Backing rows in display order. The list starts empty, so getItemCount is 0 until setEntries
     * replaces the reference. The list passed in is stored as is, not copied.
     */
    private List<ViewHolderLayoutControlRow> entries;

    /**
     * Stores the activity and an empty list, nothing more. No rows appear until setEntries
     * supplies entries and the RecyclerView is told the data changed.
     */
    public FragLayoutTabRecyclerView(AppCompatActivity activity) {
        Xlog.log("MESSG", "FragDesignTabAdapter constructor", LOG_TAG, false, false);

        this.activity = activity;
        this.entries = new ArrayList<>();
    }

    //============================================================================================
    // OVERRIDDEN METHODS
    //============================================================================================

    @Override
    public int getItemCount() {
        // The count comes straight from the current list reference, so it reflects any list handed
        // to setEntries. A null list passed there would make this call throw a
        // NullPointerException.
        return entries.size();
    }


    /**
     * Ids equal positions, so an id follows the slot rather than the LayoutControl in it. If the
     * entries are reordered, the same id then belongs to a different control.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Xlog.log("MESSG", "onBindViewHolder position: " + position, LOG_TAG, false, false);
        // The position indexes entries directly. The row wrapper is asked only for its
        // LayoutControl, and that value alone decides which branch of createView configures the
        // holder.
        LayoutControl layoutControl = entries.get(position).getLayoutControl();
        // A recycled holder goes through the whole switch again. Its title, description, current
        // value and control type are set afresh from the design repository at bind time, not
        // carried over from the control it showed before.
        createView(viewHolder, layoutControl);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Xlog.log("MESSG", "onCreateViewHolder", LOG_TAG, false, false);

        // attachToRoot is false because RecyclerView adds the row view itself. Passing viewGroup
        // still lets the inflater build layout params that fit the parent.
        View view = activity.getLayoutInflater().inflate(R.layout.frag_layout_controls_row, viewGroup, false);

        // viewType is ignored because every row shares frag_layout_controls_row. The holder only
        // looks up the CustomLaunchyControl inside it.
        return new ViewHolder(view);
    }

    //============================================================================================
    // PRIVATE & PROTECTED METHODS
    //============================================================================================

    private void createView(ViewHolder holder, LayoutControl layoutControl) {
        // Each case reads its displayed value for the widget id active at bind time, but the
        // listeners call getActiveAppWidgetId() again when they fire. An edit is therefore stored
        // for whichever widget is active when the user makes it. A LayoutControl value with no
        // case here leaves the holder exactly as its last bind left it.
        switch (layoutControl) {

            case ITEM_SKIN:
                holder.customLaunchyControl.setTitle("Skin");
                holder.customLaunchyControl.setDescription("Select custom skin for items");
                // The stored item skin is an int id. The row shows the name that
                // DataSkinItem.getSkinName returns for it, and onSelect repeats the same lookup so
                // the label and the stored id stay in step.
                holder.customLaunchyControl.setValueCurrent(DataSkinItem.getSkinName(Global.S.getRepoDesign().getItemSkin(Global.S.getRepoPrefs().getActiveAppWidgetId())));
                // CLICKABLE_ROW rows take no numeric range; they react only to the click listener
                // set just after.
                holder.customLaunchyControl.setControlType(ControlType.CLICKABLE_ROW, activity);

                // A fresh FragLayoutItemSkinDialog is built on every click and nothing is kept
                // between clicks. The callback captures this holder so it can update the row it
                // was opened from.
                holder.customLaunchyControl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FragLayoutItemSkinDialog frag = new FragLayoutItemSkinDialog(activity);
                        frag.setOnSelectListener(new FragLayoutItemSkinDialog.OnSelectListener() {
                            @Override
                            public void onSelect(int skinId) {
                                // The row text is set directly rather than through a notify call.
                                // Only this visible row changes and no rebind of the list happens.
                                holder.customLaunchyControl.setValueCurrent(DataSkinItem.getSkinName(skinId));
                                // The new id is stored for the active widget before
                                // triggerUpdatePreview runs. A preview that reads the repository
                                // then already sees the chosen skin.
                                Global.S.getRepoDesign().setItemSkin(Global.S.getRepoPrefs().getActiveAppWidgetId(), skinId);
                                triggerUpdatePreview();
                            }
                        });
                        frag.showDialog();
                    }
                });

                break;


            case ITEM_SKIN_FIT_MODE:
                holder.customLaunchyControl.setTitle("Skin Fit Mode");
                holder.customLaunchyControl.setDescription("Set item skin fit mode");
                // POPUP rows pair an int stored in the repository with a display map from
                // DesignParams. Here the map is ITEM_SKIN_FIT_MODES, and onChange receives the
                // selected int, which is stored unchanged.
                holder.customLaunchyControl.setDisplayValuesMap(DesignParams.ITEM_SKIN_FIT_MODES);
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getItemSkinMode(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setControlType(ControlType.POPUP, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        // Writes the chosen fit mode under the widget id active at the moment of
                        // the choice, then asks the activity to refresh its preview.
                        Global.S.getRepoDesign().setItemSkinMode(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case ITEM_VISIBILITY:
                holder.customLaunchyControl.setTitle("Visibility");
                holder.customLaunchyControl.setDescription("What to show for each item");
                // LABEL_POS_X and LABEL_POS_Y refer to this mode in their descriptions. Changing
                // it here does not rebind those rows; they keep showing their own stored offsets.
                holder.customLaunchyControl.setDisplayValuesMap(DesignParams.ITEM_VISIBILITY_MODES);
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getItemVisibilityMode(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setControlType(ControlType.POPUP, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setItemVisibilityMode(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case ITEM_ALIGNMENT:
                holder.customLaunchyControl.setTitle("Alignment");
                holder.customLaunchyControl.setDescription("Horizontal alignment of items inside the widget");
                // ALIGNMENT_MODES is also used by WIDGET_TITLE_ALIGNMENT, so item alignment and
                // title alignment offer the same set of choices.
                holder.customLaunchyControl.setDisplayValuesMap(DesignParams.ALIGNMENT_MODES);
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getItemAlignment(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setControlType(ControlType.POPUP, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setItemAlignment(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case ITEM_VERTICAL_SPACING:
                holder.customLaunchyControl.setTitle("Vertical Spacing");
                holder.customLaunchyControl.setDescription("Adjust the vertical space between items");
                // The current spacing comes from the repository, and the default of 10 is set
                // separately. The row can show a stored value that differs from the default.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getItemVerticalSpacing(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setValueDefault(10);
                // Range 0 to 50 with default 10. Like every ARROWS_EXTRA row in this switch, the
                // last two arguments are 1 and 10.
                holder.customLaunchyControl.setValueParameters(0, 50, 1, 10);
                holder.customLaunchyControl.setControlType(ControlType.ARROWS_EXTRA, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setItemVerticalSpacing(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case ITEM_INFINITE_SCROLL:
                holder.customLaunchyControl.setTitle("Infinite Scroll");
                holder.customLaunchyControl.setDescription("Endless loop of items when scrolling down, may degrade Launchy performance");
                // ENABLED_DISABLED_MODES supplies the display map for this two-state option. The
                // stored value stays an int, just as in the other POPUP rows.
                holder.customLaunchyControl.setDisplayValuesMap(DesignParams.ENABLED_DISABLED_MODES);
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getItemInfiniteScroll(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setControlType(ControlType.POPUP, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setItemInfiniteScroll(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case ICON_SIZE_PRO:
                //Pro control
                if (Global.S.getRepoPrefs().getBillingLastStatus()) {
                    holder.customLaunchyControl.setTitle("Size");
                    holder.customLaunchyControl.setDescription("When enlarging the icons to more than 100%, make the widget wider by resizing it, large values may cause some icons to look pixelated");
                    holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getIconSize(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                    holder.customLaunchyControl.setValueDefault(100);
                    // The bounds 50 and 250 match the 50% to 250% range quoted in the locked row's
                    // description, and 100 is the default. For example, a stored 100 sits exactly
                    // at the default, with 50 below and 150 above it.
                    holder.customLaunchyControl.setValueParameters(50, 250, 1, 10);
                    holder.customLaunchyControl.setControlType(ControlType.ARROWS_EXTRA, activity);
                    holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                        @Override
                        public void onChange(int newValue) {
                            Global.S.getRepoDesign().setIconSize(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                            triggerUpdatePreview();
                        }
                    });

                } else {
                    //Not authorized; listener is set in upgradeToProRow method.
                    upgradeToProRow(holder, "Size", "Adjust the size of the icons from 50% to 250%, upgrade to Launchy Pro to unlock this and additional features");
                }

                break;


            case ICON_HUE:
                holder.customLaunchyControl.setTitle("Hue");
                holder.customLaunchyControl.setDescription("Adjust the hue of the icons");
                // Hue is read per widget like every numeric row. Its value can be negative, unlike
                // spacing or size.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getIconHue(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setValueDefault(0);
                // Hue runs from -180 to 180 with default 0, the midpoint of the range, so the
                // default sits equally far from both ends.
                holder.customLaunchyControl.setValueParameters(-180, 180, 1, 10);
                holder.customLaunchyControl.setControlType(ControlType.ARROWS_EXTRA, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setIconHue(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case ICON_SATURATION:
                holder.customLaunchyControl.setTitle("Saturation");
                holder.customLaunchyControl.setDescription("Adjust the color saturation of the icons");
                // Saturation is stored as a signed offset around 0 for the active widget.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getIconSaturation(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setValueDefault(0);
                // Range -100 to 100 with default 0. Brightness, red, green and blue use the same
                // bounds and default; only the repository getter and setter differ.
                holder.customLaunchyControl.setValueParameters(-100, 100, 1, 10);
                holder.customLaunchyControl.setControlType(ControlType.ARROWS_EXTRA, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setIconSaturation(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case ICON_BRIGHTNESS:
                holder.customLaunchyControl.setTitle("Brightness");
                holder.customLaunchyControl.setDescription("Adjust the brightness of the icons");
                // Brightness follows the saturation pattern: a signed value around 0 read for the
                // active widget.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getIconBrightness(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setValueDefault(0);
                // The same -100 to 100 bounds and 0 default as saturation. Only setIconBrightness
                // is written on change.
                holder.customLaunchyControl.setValueParameters(-100, 100, 1, 10);
                holder.customLaunchyControl.setControlType(ControlType.ARROWS_EXTRA, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setIconBrightness(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case ICON_TRANSPARENCY:
                holder.customLaunchyControl.setTitle("Transparency");
                holder.customLaunchyControl.setDescription("Adjust the transparency of the icons");
                // Unlike the colour adjustments, transparency cannot go below 0.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getIconTransparency(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setValueDefault(0);
                // Range 0 to 100 with default 0, so the default sits at the lower bound rather
                // than in the middle.
                holder.customLaunchyControl.setValueParameters(0, 100, 1, 10);
                holder.customLaunchyControl.setControlType(ControlType.ARROWS_EXTRA, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setIconTransparency(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case ICON_RED:
                holder.customLaunchyControl.setTitle("Red");
                holder.customLaunchyControl.setDescription("Adjust the amount of red color in the icons");
                // Red, green and blue are three separate stored values. Each row reads and writes
                // only its own channel for the active widget.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getIconRed(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setValueDefault(0);
                // Same -100 to 100 range and 0 default as the other signed colour adjustments.
                holder.customLaunchyControl.setValueParameters(-100, 100, 1, 10);
                holder.customLaunchyControl.setControlType(ControlType.ARROWS_EXTRA, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setIconRed(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case ICON_GREEN:
                holder.customLaunchyControl.setTitle("Green");
                holder.customLaunchyControl.setDescription("Adjust the amount of green color in the icons");
                // Green is read from its own repository getter, independent of red and blue.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getIconGreen(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setValueDefault(0);
                // Same signed bounds and 0 default as the red row.
                holder.customLaunchyControl.setValueParameters(-100, 100, 1, 10);
                holder.customLaunchyControl.setControlType(ControlType.ARROWS_EXTRA, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setIconGreen(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case ICON_BLUE:
                holder.customLaunchyControl.setTitle("Blue");
                holder.customLaunchyControl.setDescription("Adjust the amount of blue color in the icons");
                // Blue is read from its own repository getter, independent of red and green.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getIconBlue(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setValueDefault(0);
                // Same signed bounds and 0 default as the red and green rows.
                holder.customLaunchyControl.setValueParameters(-100, 100, 1, 10);
                holder.customLaunchyControl.setControlType(ControlType.ARROWS_EXTRA, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setIconBlue(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case ICON_GLOW_SIZE:
                holder.customLaunchyControl.setTitle("Glow Size");
                holder.customLaunchyControl.setDescription("Size of glow behind the icons");
                // Glow size is read per widget. Its default of 0 is the lowest value allowed.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getIconGlowSize(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setValueDefault(0);
                // Range 0 to 10. This row uses ARROWS instead of ARROWS_EXTRA, and like every
                // ARROWS row in this switch it passes 1 for both trailing parameters.
                holder.customLaunchyControl.setValueParameters(0, 10, 1, 1);
                holder.customLaunchyControl.setControlType(ControlType.ARROWS, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setIconGlowSize(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case ICON_GLOW_BLUR:
                holder.customLaunchyControl.setTitle("Glow Blur");
                holder.customLaunchyControl.setDescription("Blur amount of the glow behind the icons");
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getIconGlowBlur(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setValueDefault(0);
                // Range 0 to 10 with default 0, with the same ARROWS pattern and trailing 1, 1 as
                // glow size.
                holder.customLaunchyControl.setValueParameters(0, 10, 1, 1);
                holder.customLaunchyControl.setControlType(ControlType.ARROWS, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setIconGlowBlur(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case ICON_GLOW_COLOR:
                holder.customLaunchyControl.setTitle("Glow Color");
                holder.customLaunchyControl.setDescription("Color and transparency of the glow");
                // COLOR_PICKER rows set neither a default nor value parameters. The int read here
                // is given to the control, and the int passed to onChange is stored unchanged.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getIconGlowColor(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setControlType(ControlType.COLOR_PICKER, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setIconGlowColor(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case LABEL_POS_X:
                holder.customLaunchyControl.setTitle("X Position");
                holder.customLaunchyControl.setDescription("Label X position relative to icon when item visibility is set to icon and label");
                // The label's X position is read for the active widget and may be negative.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getLabelPosX(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setValueDefault(0);
                // Range -500 to 500 with default 0, the widest range in this switch; the Y row
                // uses the same bounds.
                holder.customLaunchyControl.setValueParameters(-500, 500, 1, 10);
                holder.customLaunchyControl.setControlType(ControlType.ARROWS_EXTRA, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setLabelPosX(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case LABEL_POS_Y:
                holder.customLaunchyControl.setTitle("Y Position");
                holder.customLaunchyControl.setDescription("Label Y position relative to icon when item visibility is set to icon and label");
                // The Y position shares the X row's signed range but not its default.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getLabelPosY(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                // The default comes from Xaux.getDefaultLabelPosY(activity) rather than a
                // constant. It is the only numeric default in this switch that is computed instead
                // of written as a number.
                holder.customLaunchyControl.setValueDefault(Xaux.getDefaultLabelPosY(activity));
                holder.customLaunchyControl.setValueParameters(-500, 500, 1, 10);
                holder.customLaunchyControl.setControlType(ControlType.ARROWS_EXTRA, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setLabelPosY(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case LABEL_FONT_PRO:
                //Pro control
                if (Global.S.getRepoPrefs().getBillingLastStatus()) {
                    holder.customLaunchyControl.setTitle("Font");
                    holder.customLaunchyControl.setDescription("Select a custom font for the labels");
                    // The stored font is an int id. DataModelFonts2.getFontName turns it into the
                    // text shown in the row.
                    holder.customLaunchyControl.setValueCurrent(DataModelFonts2.getFontName(Global.S.getRepoDesign().getLabelFont(Global.S.getRepoPrefs().getActiveAppWidgetId())));
                    holder.customLaunchyControl.setControlType(ControlType.CLICKABLE_ROW, activity);
                    holder.customLaunchyControl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog receives the font id stored at click time, not at bind
                            // time, so it starts from the latest saved choice.
                            FontSelectorDialog frag = new FontSelectorDialog(activity, Global.S.getRepoDesign().getLabelFont(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                            frag.setOnSelectListener(new FontSelectorDialog.OnSelectListener() {
                                @Override
                                public void onSelect(int fontId) {
                                    // Here the repository is written before the row text, the
                                    // reverse of the skin rows. Both happen before
                                    // triggerUpdatePreview, so the preview sees the new font
                                    // either way.
                                    Global.S.getRepoDesign().setLabelFont(Global.S.getRepoPrefs().getActiveAppWidgetId(), fontId);
                                    holder.customLaunchyControl.setValueCurrent(DataModelFonts2.getFontName(fontId));
                                    triggerUpdatePreview();
                                }
                            });
                            frag.showDialog();
                        }
                    });
                } else {
                    // The locked font row keeps the title Font and sends the user to the purchase
                    // screen on click.
                    upgradeToProRow(holder, "Font", "Select a custom font for the labels, upgrade to Launchy Pro to unlock this and additional features");
                }

                break;


            case LABEL_SIZE_PRO:
                //Pro control
                if (Global.S.getRepoPrefs().getBillingLastStatus()) {
                    holder.customLaunchyControl.setTitle("Size");
                    holder.customLaunchyControl.setDescription("Adjust the font size for the labels");
                    // The label font size is read for the active widget only when the Pro branch
                    // is taken.
                    holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getLabelSize(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                    holder.customLaunchyControl.setValueDefault(12);
                    // Range 5 to 60 with default 12, matching the 5pt to 60pt quoted in the locked
                    // row's text. WIDGET_TITLE_SIZE uses the same values.
                    holder.customLaunchyControl.setValueParameters(5, 60, 1, 10);
                    holder.customLaunchyControl.setControlType(ControlType.ARROWS_EXTRA, activity);
                    holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                        @Override
                        public void onChange(int newValue) {
                            Global.S.getRepoDesign().setLabelSize(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                            triggerUpdatePreview();
                        }
                    });

                } else {
                    //Not authorized; listener is set in upgradeToProRow method.
                    upgradeToProRow(holder, "Size", "Adjust the size of the labels from 5pt to 60pt, upgrade to Launchy Pro to unlock this and additional features");
                }

                break;


            case LABEL_COLOR:
                holder.customLaunchyControl.setTitle("Color");
                holder.customLaunchyControl.setDescription("Adjust the color and the transparency of the labels");
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getLabelColor(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setControlType(ControlType.COLOR_PICKER, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setLabelColor(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case LABEL_LENGTH:
                holder.customLaunchyControl.setTitle("Length");
                holder.customLaunchyControl.setDescription("Set the allowed length of the label, will shorten long labels if they do not fit nicely in the widget");
                // The label length is an int limit per widget, edited with the same ARROWS_EXTRA
                // stepping as the other wide ranges.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getLabelLength(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setValueDefault(12);
                // Range 5 to 40 with default 12, so labels cannot be limited to fewer than 5
                // characters.
                holder.customLaunchyControl.setValueParameters(5, 40, 1, 10);
                holder.customLaunchyControl.setControlType(ControlType.ARROWS_EXTRA, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setLabelLength(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case LABEL_SHADOW_SIZE:
                holder.customLaunchyControl.setTitle("Shadow Size");
                holder.customLaunchyControl.setDescription("Size of label shadow, 0 is no shadow");
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getLabelShadowSize(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                // The description says 0 means no shadow, so the default of 2 means a shadow is
                // drawn unless the user lowers it.
                holder.customLaunchyControl.setValueDefault(2);
                // Range 0 to 15, wider than the 0 to 10 of the other ARROWS size rows.
                holder.customLaunchyControl.setValueParameters(0, 15, 1, 1);
                holder.customLaunchyControl.setControlType(ControlType.ARROWS, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setLabelShadowSize(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case LABEL_SHADOW_COLOR:
                holder.customLaunchyControl.setTitle("Shadow Color");
                holder.customLaunchyControl.setDescription("Color and transparency label shadow");
                // The shadow colour is stored as the raw int from the picker, like the other
                // COLOR_PICKER rows.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getLabelShadowColor(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setControlType(ControlType.COLOR_PICKER, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setLabelShadowColor(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case LABEL_SHADOW_X_OFFSET:
                holder.customLaunchyControl.setTitle("Shadow X Offset");
                holder.customLaunchyControl.setDescription("The X offset of the shadow relative to label");
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getLabelShadowOffsetX(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setValueDefault(0);
                // Range -10 to 10 with default 0, so the shadow is not shifted sideways unless
                // changed.
                holder.customLaunchyControl.setValueParameters(-10, 10, 1, 1);
                holder.customLaunchyControl.setControlType(ControlType.ARROWS, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setLabelShadowOffsetX(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case LABEL_SHADOW_Y_OFFSET:
                holder.customLaunchyControl.setTitle("Shadow Y Offset");
                holder.customLaunchyControl.setDescription("The Y offset of the shadow relative to label");
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getLabelShadowOffsetY(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                // The default Y offset is 2 while the X default is 0, so a default shadow falls
                // below the label rather than beside it.
                holder.customLaunchyControl.setValueDefault(2);
                holder.customLaunchyControl.setValueParameters(-10, 10, 1, 1);
                holder.customLaunchyControl.setControlType(ControlType.ARROWS, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setLabelShadowOffsetY(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case LABEL_STROKE_SIZE:
                holder.customLaunchyControl.setTitle("Stroke Size");
                holder.customLaunchyControl.setDescription("Size of stroke around the label, 0 is no stroke");
                // The stroke size is read per widget; a stored 0 means no stroke, as the
                // description states.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getLabelStrokeSize(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setValueDefault(0);
                // Range 0 to 10 with default 0, so the stroke is off by default, unlike the shadow
                // size default of 2.
                holder.customLaunchyControl.setValueParameters(0, 10, 1, 1);
                holder.customLaunchyControl.setControlType(ControlType.ARROWS, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setLabelStrokeSize(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case LABEL_STROKE_COLOR:
                holder.customLaunchyControl.setTitle("Stroke Color");
                holder.customLaunchyControl.setDescription("Color and transparency of the label stroke");
                // The stroke colour is stored and passed through as an int, like the other colour
                // rows.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getLabelStrokeColor(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setControlType(ControlType.COLOR_PICKER, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setLabelStrokeColor(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case WIDGET_SKIN:
                holder.customLaunchyControl.setTitle("Skin");
                holder.customLaunchyControl.setDescription("Select a custom skin for the widget");
                // Widget skins use DataModelWidgetSkins for their names, a different table from
                // the DataSkinItem table the item skin row uses.
                holder.customLaunchyControl.setValueCurrent(DataModelWidgetSkins.getSkinName(Global.S.getRepoDesign().getWidgetSkin(Global.S.getRepoPrefs().getActiveAppWidgetId())));
                holder.customLaunchyControl.setControlType(ControlType.CLICKABLE_ROW, activity);
                holder.customLaunchyControl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is opened in SkinDialogMode.OWN_SKIN. Only the
                        // ownSkinSelected callback stores anything; user background images go
                        // through the separate WIDGET_USER_BACK_GROUND row.
                        FragLayoutWidgetSkinDialog frag = new FragLayoutWidgetSkinDialog(activity, SkinDialogMode.OWN_SKIN);
                        frag.setOnSelectListener(new FragLayoutWidgetSkinDialog.OnSelectListener() {
                            @Override
                            public void ownSkinSelected(int skinId) {
                                holder.customLaunchyControl.setValueCurrent(DataModelWidgetSkins.getSkinName(skinId));
                                // Written after the row text is updated; both happen before the
                                // preview refresh.
                                Global.S.getRepoDesign().setWidgetSkin(Global.S.getRepoPrefs().getActiveAppWidgetId(), skinId);
                                triggerUpdatePreview();
                            }

                            @Override
                            public void userSkinSelected(String userBackgroundName) {
                                //not implemented
                            }
                        });
                        frag.showDialog();
                    }
                });

                break;


            case WIDGET_USER_BACK_GROUND:
                holder.customLaunchyControl.setTitle("Background");
                holder.customLaunchyControl.setDescription("Select an image for widget background");
                // The row always shows "..." because nothing here reads a stored background to
                // name it.
                holder.customLaunchyControl.setValueCurrent("...");
                holder.customLaunchyControl.setControlType(ControlType.CLICKABLE_ROW, activity);

                holder.customLaunchyControl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new FragBackPicker is created and shown on each click through the
                        // activity's support FragmentManager. This adapter writes nothing for it;
                        // it only refreshes the preview when the picker reports a change.
                        FragBackPicker.newInstance(new FragBackPicker.FragBackPickerCallback() {
                            @Override
                            public void onBackgroundChanged() {
                                triggerUpdatePreview();
                            }
                        }).show(activity.getSupportFragmentManager(), "FragBackPicker");
                    }
                });

                break;


            case WIDGET_USER_BACK_GROUND_FIT_MODE:
                holder.customLaunchyControl.setTitle("Background Fit Mode");
                holder.customLaunchyControl.setDescription("Set fit mode for widget background image");
                holder.customLaunchyControl.setDisplayValuesMap(DesignParams.BACKGROUND_FIT_MODES);
                // Background fit mode is read for the active widget and shown through
                // BACKGROUND_FIT_MODES.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getUserBackgroundFitMode(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setControlType(ControlType.POPUP, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setUserBackgroundFitMode(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case WIDGET_NUMBER_COLUMNS:
                holder.customLaunchyControl.setTitle("Columns");
                holder.customLaunchyControl.setDescription("Number of columns of items in the widget");
                // The column count is read per widget. Changing it takes effect only through the
                // preview refresh; other rows are not rebound.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getWidgetNumberColumns(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setValueDefault(1);
                // Range 1 to 8 with default 1, so the widget always has at least one column.
                holder.customLaunchyControl.setValueParameters(1, 8, 1, 1);
                holder.customLaunchyControl.setControlType(ControlType.ARROWS, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setWidgetNumberColumns(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case WIDGET_SETTINGS_SQUARE_COLOR:
                holder.customLaunchyControl.setTitle("Settings Square Color");
                holder.customLaunchyControl.setDescription("Color and transparency of the settings square in the top right corner of the widget, set to transparent to make it invisible");
                // The settings square colour is a plain int like the other colour rows. Per the
                // description, a fully transparent value hides the square.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getSettingsSquareColor(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setControlType(ControlType.COLOR_PICKER, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setSettingsSquareColor(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case WIDGET_TITLE_VISIBILITY:
                holder.customLaunchyControl.setTitle("Title Visibility");
                holder.customLaunchyControl.setDescription("Show or hide the widget title");
                // VISIBILITY_MODES_HIDE_SHOW supplies the display map for the title's stored show
                // or hide int.
                holder.customLaunchyControl.setDisplayValuesMap(DesignParams.VISIBILITY_MODES_HIDE_SHOW);
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getWidgetTitleVisibility(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setControlType(ControlType.POPUP, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setWidgetTitleVisibility(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case WIDGET_TITLE_ALIGNMENT:
                holder.customLaunchyControl.setTitle("Title Alignment");
                holder.customLaunchyControl.setDescription("Horizontal alignment of the widget title");
                holder.customLaunchyControl.setDisplayValuesMap(DesignParams.ALIGNMENT_MODES);
                // Uses the same ALIGNMENT_MODES map as ITEM_ALIGNMENT.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getWidgetTitleAlignment(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setControlType(ControlType.POPUP, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setWidgetTitleAlignment(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case WIDGET_TITLE_TEXT:
                holder.customLaunchyControl.setTitle("Title Text");
                holder.customLaunchyControl.setDescription("Set widget title text");
                // The title is stored as a String and shown in the row as is; this is the only
                // CLICKABLE_ROW that edits its value in place.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getWidgetTitleText(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setControlType(ControlType.CLICKABLE_ROW, activity);
                holder.customLaunchyControl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is forced to a single line and prefilled with the stored
                        // title, read at click time.
                        final TextInputEditText input = new TextInputEditText(activity);
                        input.setMaxLines(1);
                        input.setSingleLine(true);
                        input.setText(Global.S.getRepoDesign().getWidgetTitleText(Global.S.getRepoPrefs().getActiveAppWidgetId()));

                        // Wrapping the field in a TextInputLayout gives it a floating hint and a
                        // place for the error that the watcher below sets.
                        final TextInputLayout inputLayout = new TextInputLayout(activity);
                        inputLayout.setHint("Set widget title text");
                        inputLayout.addView(input);

                        // The outer LinearLayout only pads the field by 64 pixels on each side
                        // inside the dialog.
                        LinearLayout layout = new LinearLayout(activity);
                        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        layout.setPadding(64, 64, 64, 64);
                        layout.setOrientation(LinearLayout.VERTICAL);
                        layout.addView(inputLayout);

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Widget Title");
                        builder.setView(layout);

                        builder.setPositiveButton("Save", (dialog, which) -> {
                            // String.valueOf turns the Editable into a plain String before it is
                            // stored and shown.
                            String text = String.valueOf(input.getText());
                            Global.S.getRepoDesign().setWidgetTitleText(Global.S.getRepoPrefs().getActiveAppWidgetId(), text);
                            // The row label is set to the same string that was stored, so no
                            // rebind is needed to show the new title.
                            holder.customLaunchyControl.setValueCurrent(text);
                            triggerUpdatePreview();
                        });
                        // Cancel has no handler. The dialog just closes and nothing is written.
                        builder.setNegativeButton("Cancel", null);

                        //Do not let the user to save empty input
                        final AlertDialog alertDialog = builder.show();
                        // getButton is called only after show() because an AlertDialog creates its
                        // buttons when it is shown; before that the button would be null.
                        final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        // The watcher is added after setText, so the prefilled title does not
                        // trigger it. The Save button first changes state on the user's first
                        // edit.
                        input.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // TextUtils.isEmpty treats both null and zero length as empty.
                                // Text made only of spaces counts as non-empty and can be saved.
                                if (TextUtils.isEmpty(s)) {
                                    inputLayout.setError("Please provide value");
                                    positiveButton.setEnabled(false);
                                } else {
                                    // Clearing the error text and then turning off error mode
                                    // removes the error line and the space it took under the
                                    // field.
                                    inputLayout.setError(null);
                                    inputLayout.setErrorEnabled(false);
                                    positiveButton.setEnabled(true);
                                }
                            }

                            // Only onTextChanged does any work. This method and afterTextChanged
                            // exist only because TextWatcher requires them.
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                    }
                });

                break;


            case WIDGET_TITLE_FONT:
                holder.customLaunchyControl.setTitle("Title Font");
                holder.customLaunchyControl.setDescription("Select a custom font for the widget title");
                // The title font id is shown by name through the same DataModelFonts2 lookup the
                // label font row uses, but unlike the label font it is not behind the billing
                // gate.
                holder.customLaunchyControl.setValueCurrent(DataModelFonts2.getFontName(Global.S.getRepoDesign().getWidgetTitleFont(Global.S.getRepoPrefs().getActiveAppWidgetId())));
                holder.customLaunchyControl.setControlType(ControlType.CLICKABLE_ROW, activity);
                holder.customLaunchyControl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog gets the title font stored at click time, so it opens on the
                        // current choice.
                        FontSelectorDialog frag = new FontSelectorDialog(activity, Global.S.getRepoDesign().getWidgetTitleFont(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                        frag.setOnSelectListener(new FontSelectorDialog.OnSelectListener() {
                            @Override
                            public void onSelect(int fontId) {
                                // Stores the new title font id first, then updates the row text
                                // and refreshes the preview, in the same order as the label font
                                // row.
                                Global.S.getRepoDesign().setWidgetTitleFont(Global.S.getRepoPrefs().getActiveAppWidgetId(), fontId);
                                holder.customLaunchyControl.setValueCurrent(DataModelFonts2.getFontName(fontId));
                                triggerUpdatePreview();
                            }
                        });
                        frag.showDialog();
                    }
                });

                break;


            case WIDGET_TITLE_SIZE:
                holder.customLaunchyControl.setTitle("Title Size");
                holder.customLaunchyControl.setDescription("Size of font of the widget title");
                // The title size is read for the active widget and edited with ARROWS_EXTRA
                // stepping.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getWidgetTitleSize(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setValueDefault(12);
                // Range 5 to 60 with default 12, identical to the label size row.
                holder.customLaunchyControl.setValueParameters(5, 60, 1, 10);
                holder.customLaunchyControl.setControlType(ControlType.ARROWS_EXTRA, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setWidgetTitleSize(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case WIDGET_TITLE_COLOR:
                holder.customLaunchyControl.setTitle("Title Color");
                holder.customLaunchyControl.setDescription("Color and transparency of the widget title");
                // The title colour is read and stored as a raw int, like every COLOR_PICKER row.
                holder.customLaunchyControl.setValueCurrent(Global.S.getRepoDesign().getWidgetTitleColor(Global.S.getRepoPrefs().getActiveAppWidgetId()));
                holder.customLaunchyControl.setControlType(ControlType.COLOR_PICKER, activity);
                holder.customLaunchyControl.setValueChangeListener(new ValueChangeListener() {
                    @Override
                    public void onChange(int newValue) {
                        Global.S.getRepoDesign().setWidgetTitleColor(Global.S.getRepoPrefs().getActiveAppWidgetId(), newValue);
                        triggerUpdatePreview();
                    }
                });

                break;


            case WIDGET_PRESET_EXPORT_PRO:
                //Pro control
                if (Global.S.getRepoPrefs().getBillingLastStatus()) {
                    holder.customLaunchyControl.setTitle("Export Preset");
                    holder.customLaunchyControl.setDescription("Export current layout to a file");
                    // The value text is a fixed "..." because exporting has no single stored value
                    // to show.
                    holder.customLaunchyControl.setValueCurrent("...");
                    holder.customLaunchyControl.setControlType(ControlType.CLICKABLE_ROW, activity);

                    // The click is forwarded to the activity, which must implement
                    // ExportPresetListener. The cast is only checked when the row is clicked, so
                    // an activity that does not implement it fails with a ClassCastException at
                    // that moment.
                    holder.customLaunchyControl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ExportPresetListener) activity).onExportUserPreset();
                        }
                    });
                } else {
                    upgradeToProRow(holder, "Export Preset", "Export a preset to a file, upgrade to Launchy Pro to unlock this and additional features");
                }

                break;


            case WIDGET_PRESET_IMPORT_PRO:
                //Pro control
                if (Global.S.getRepoPrefs().getBillingLastStatus()) {
                    holder.customLaunchyControl.setTitle("Import Preset");
                    holder.customLaunchyControl.setDescription("Import layout from a file");
                    // The value is "..." as on the export row; the import result is not shown
                    // here.
                    holder.customLaunchyControl.setValueCurrent("...");
                    holder.customLaunchyControl.setControlType(ControlType.CLICKABLE_ROW, activity);

                    // Forwards to the activity's onImportUserPreset through the same
                    // ExportPresetListener cast as the export row.
                    holder.customLaunchyControl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((ExportPresetListener) activity).onImportUserPreset();
                        }
                    });
                } else {
                    //Not authorized; listener is set in upgradeToProRow method.
                    upgradeToProRow(holder, "Import Preset", "Import a preset from an external file, upgrade to Launchy Pro to unlock this and additional features");
                }

                break;


            case WIDGET_PRESET_BUILT_IN:
                holder.customLaunchyControl.setTitle("Built-in Presets");
                holder.customLaunchyControl.setDescription("Use built-in presets bundled with Launchy Widget");
                holder.customLaunchyControl.setValueCurrent("...");
                // The row is clickable like the other preset rows and shows "...".
                holder.customLaunchyControl.setControlType(ControlType.CLICKABLE_ROW, activity);
                holder.customLaunchyControl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //no action on click
                    }
                });

                break;
        }
    }

    /**
     * Casts the activity on every call, so an activity that does not implement
     * OnPreviewUpdateCallback throws a ClassCastException here. Each listener in createView that
     * stores a value ends by calling this method.
     */
    private void triggerUpdatePreview() {
        OnPreviewUpdateCallback listener = (OnPreviewUpdateCallback) activity;
        if (listener != null)
            listener.onPreviewUpdate();
    }

    /**
     * Turns a row into a link to the purchase screen. It keeps the given title and description,
     * shows "Launchy Pro" as the value in R.color.LimeGreen, and opens LaunchyProPurchaseFragment
     * on click. The three Pro rows with a "Not authorized" note in createView, and the locked font
     * and export rows, all come here.
     */
    private void upgradeToProRow(final ViewHolder holder, String title, String description) {
        holder.customLaunchyControl.setTitle(title);
        holder.customLaunchyControl.setDescription(description);
        // ContextCompat.getColor resolves the colour resource to an int before the two-argument
        // setValueCurrent receives it along with the text.
        holder.customLaunchyControl.setValueCurrent("Launchy Pro", ContextCompat.getColor(activity, R.color.LimeGreen));
        holder.customLaunchyControl.setControlType(ControlType.CLICKABLE_ROW, activity);

        holder.customLaunchyControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new purchase fragment is created and shown on each click through the
                // activity's support FragmentManager, under a fixed tag.
                new LaunchyProPurchaseFragment().
                        show(activity.getSupportFragmentManager(), "LaunchyProPurchaseFragment");
            }
        });
    }

    //============================================================================================
    // PUBLIC METHODS
    //============================================================================================

    public void setEntries(List<ViewHolderLayoutControlRow> entries) {
        // Replaces the list reference without copying and without notifying the RecyclerView. Rows
        // appear or change only after a notify call or a new adapter attach elsewhere, and later
        // edits to the passed list are seen here directly.
        this.entries = entries;
    }

    //============================================================================================
    // Static Nested Classes
    //============================================================================================

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The only view a row binds to; createView configures all of it on each bind.
         */
        private final CustomLaunchyControl customLaunchyControl;

        //ViewHolder constructor
        public ViewHolder(View view) {
            super(view);
            // Looked up once per holder so binding does not search the view tree again. If the row
            // layout lacks a view with id custom_control, the field is null and the first bind
            // fails.
            customLaunchyControl = (CustomLaunchyControl) view.findViewById(R.id.custom_control);
        }
    }

}
