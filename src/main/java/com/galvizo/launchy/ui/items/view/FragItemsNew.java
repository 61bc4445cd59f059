/*
 * Shows one folder's launcher items in a RecyclerView and passes user actions to a
 * PresenterScreenItems, which calls back through the ViewScreenItems methods to change the list,
 * pick which view is visible, and show snackbars or dialogs. Three toolbar buttons open popup
 * menus for adding, sorting and bulk actions. Editing an icon or requesting a shortcut launches an
 * activity, and the result is handed back to the presenter. The presenter is built in onCreate and
 * the adapter only in onCreateView, so the callbacks that touch the adapter or layouts assume the
 * view has been created.
 */
package com.galvizo.launchy.ui.items.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rs.commons.base.ui.dialogs.DsaDialogFragment;
import com.rs.commons.base.ui.dialogs.SimpleDialogFragment;
import com.galvizo.launchy.R;
import com.galvizo.launchy.activity.settings.view.ExportItemsListener;
import com.galvizo.launchy.activity.settings.view.OnPreviewUpdateCallback;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.datatypes.SortOrder;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.model.analytics.Analytics;
import com.galvizo.launchy.ui.items.addbookmark.FragDialogAddBookmark;
import com.galvizo.launchy.ui.items.additem.AddItemCallback;
import com.galvizo.launchy.ui.items.additem.AddShortcutCallback;
import com.galvizo.launchy.ui.items.additem.FragDialogAddItem;
import com.galvizo.launchy.ui.items.iconpicker.ActIconPicker;
import com.galvizo.launchy.ui.items.presenter.PresenterScreenItems;
import com.galvizo.launchy.ui.layout.FragLayoutIconThemeDialog;
import com.galvizo.launchy.ui.layout.FragUpdateCallback;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FragItemsNew extends Hilt_FragItemsNew implements ViewScreenItems, AddItemCallback,
        AddShortcutCallback, FragUpdateCallback {

    public final static String FRAG_TAG = "FragItemsNew";
    public static final int TAB_POSITION = 1;

    private final Logger log = LoggerFactory.getLogger(FragItemsNew.class);

    private PresenterScreenItems presenterScreenItems;
    private RecyclerView recyclerView;
    private FragItemsAdapter adapter;
    private TextView txtMessage;
    private LinearLayout layoutLoadingView;
    private LinearLayout layoutMessageView;
    private CoordinatorLayout layoutForSnackBar;
    private volatile boolean isVisibleToUser;

    /**
     * Holds only the most recently shown snackbar, because every show method overwrites it;
     * hideSnackBar can reach no other.
     */
    private Snackbar snackbar;

    /**
     * Set by FragItemsNew_MembersInjector.injectAnalytics.
     */
    @Inject
    Analytics analytics;

    /**
     * Registered in a field initializer, so registration happens during construction, which the
     * Activity Result API requires to be before the fragment is created.
     */
    private final ActivityResultLauncher<Intent> iconPickerResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only an OK result turns the startServiceOnSettingsExit flag back to true; it
                    // was set to false in showDialogEditItemIcon before the picker was launched.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Global.S.getRepoPrefs().startServiceOnSettingsExit(true);
                        Intent data = result.getData();
                        // This is the position that showDialogEditItemIcon put into the launch
                        // intent, or 0 if the extra is absent.
                        int itemPosition = data.getIntExtra("INTENT_EXTRA_POSITION", 0);
                        Bitmap selectedBitmap = data.getParcelableExtra("INTENT_EXTRA_BITMAP");
                        // The position is looked up in the adapter's entries as they are when the
                        // result arrives.
                        LaunchyDisplayItem launchyDisplayItem = adapter.getItemAt(itemPosition);
                        // The same picked bitmap is used as both the generated label and the icon.
                        launchyDisplayItem.setBitmapGeneratedLabel(selectedBitmap);
                        launchyDisplayItem.setBitmapIcon(selectedBitmap);
                        saveEditedItem(launchyDisplayItem);
                        analytics.iconPickerIconSelected();
                    }
                }
            });

    /**
     * Receives the result of the ACTION_CREATE_SHORTCUT intent built in requestShortcut.
     */
    private final ActivityResultLauncher<Intent> shortcutSelectorResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Global.S.getRepoPrefs().startServiceOnSettingsExit(true);
                        Intent data = result.getData();
                        // The presenter receives the whole result intent and does any parsing
                        // itself.
                        presenterScreenItems.onShortcutReceived(data);
                    }
                }
            });

    /**
     * The type codes match the add-item popup: 1 application, 2 direct dial, 3 bookmark, 4
     * shortcut. Only 2 and 3 get an editable value field in the edit dialog.
     */
    private boolean isEditableIntent(int itemType) {
        // bookmarks (web page urls) and application direct dials
        return 3 == itemType || 2 == itemType;
    }

    /**
     * The arguments bundle is empty; no state is passed in through it.
     */
    public static FragItemsNew newInstance() {
        FragItemsNew fragment = new FragItemsNew();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void addAdapterItem(int position, LaunchyDisplayItem launchyDisplayItem) {
        adapter.addAt(position, launchyDisplayItem);
    }

    /**
     * Asks for confirmation first; only the positive button reaches the presenter's delete-all.
     */
    private void showDeleteAllItemsConfirmation() {
        List<LaunchyDisplayItem> launchyItems = getAdapterEntries();
        // An empty list shows no dialog at all.
        if (launchyItems.isEmpty()) {
            return;
        }

        SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
        dialogFragment
                .setIconDrawable(getResources().getDrawable(R.drawable.ic_warning_orange_24dp));
        dialogFragment.setTitle("Warning");
        dialogFragment.setMessage("Are you sure you want to delete all items in this folder?"
                + "\n\n" + "This cannot be undone");
        dialogFragment.setPositiveButton("Delete", new SimpleDialogFragment.PositiveCallback() {
            @Override
            public void onPositiveClick() {
                presenterScreenItems.clickDeleteAllItems();
            }
        });
        dialogFragment.setNegativeButton("Cancel", null);
        dialogFragment.show(getActivity());
    }

    private void showMoreActionsPopup(Context context, View anchorView) {
        PopupMenu popupMenu = new PopupMenu(context, anchorView);
        popupMenu.getMenuInflater().inflate(R.menu.popup_frag_items_more_actions,
                popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The cast runs on every menu click, not only for import and export, so the host
                // activity must implement ExportItemsListener.
                ExportItemsListener exportItemsListener = (ExportItemsListener) getActivity();

                switch (item.getItemId()) {
                case R.id.delete_all_items:
                    showDeleteAllItemsConfirmation();
                    break;
                case R.id.apply_icon_pack:
                    showDialogIconPacks();
                    break;
                case R.id.import_launchy_items:
                    exportItemsListener.onImportLaunchyItems();
                    break;
                case R.id.export_launchy_items:
                    exportItemsListener.onExportLaunchyItems();
                    break;
                }
                return true;
            }
        });

        // The menu is shown through MenuPopupHelper over the PopupMenu's own menu so icons can be
        // forced visible; clicks still go to the listener set on popupMenu.
        MenuPopupHelper menuHelper = new MenuPopupHelper(context,
                (MenuBuilder) popupMenu.getMenu(), anchorView);
        menuHelper.setForceShowIcon(true);
        menuHelper.show();
    }

    /**
     * Each menu entry is turned into a type code for clickAddItem, for example the bookmark entry
     * becomes 3, which showDialogAddItem later sends to the bookmark dialog.
     */
    private void showPopupAddItem(Context context, View anchorView) {
        PopupMenu popupMenu = new PopupMenu(context, anchorView);
        popupMenu.getMenuInflater().inflate(R.menu.popup_frag_items_add_item,
                popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                case R.id.add_item_bookmark:
                    presenterScreenItems.clickAddItem(3);
                    break;

                case R.id.add_item_shortcut:
                    presenterScreenItems.clickAddItem(4);
                    break;

                case R.id.add_item_application:
                    presenterScreenItems.clickAddItem(1);
                    break;

                case R.id.add_item_direct_dial:
                    presenterScreenItems.clickAddItem(2);
                    break;

                default:
                    // nothing
                }
                return true;
            }
        });

        MenuPopupHelper menuHelper = new MenuPopupHelper(context,
                (MenuBuilder) popupMenu.getMenu(), anchorView);
        menuHelper.setForceShowIcon(true);
        menuHelper.show();
    }

    /**
     * Each entry maps to one SortOrder; the presenter decides what to do with it, and
     * sortAdapterItems is the hook for reordering the adapter.
     */
    private void showSortItemsPopup(Context context, View anchorView) {
        PopupMenu popupMenu = new PopupMenu(context, anchorView);

        popupMenu.getMenuInflater().inflate(R.menu.popup_frag_items_sort_items,
                popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                case R.id.sort_items_a_z:
                    presenterScreenItems.sortItems(SortOrder.A_TO_Z);
                    break;

                case R.id.sort_items_z_a:
                    presenterScreenItems.sortItems(SortOrder.Z_TO_A);
                    break;

                case R.id.sort_items_click_count_ascending:
                    presenterScreenItems.sortItems(SortOrder.CLICK_COUNT_ASCENDING);
                    break;

                case R.id.sort_items_click_count_descending:
                    presenterScreenItems.sortItems(SortOrder.CLICK_COUNT_DESCENDING);
                    break;

                default:
                    // nothing
                }
                return true;
            }
        });
        MenuPopupHelper menuHelper = new MenuPopupHelper(context,
                (MenuBuilder) popupMenu.getMenu(), anchorView);
        menuHelper.setForceShowIcon(true);
        menuHelper.show();
    }

    @Override
    public List<LaunchyDisplayItem> getAdapterEntries() {
        return adapter.getEntries();
    }

    /**
     * Dismisses only when the last snackbar is still on screen; a null field or one already gone
     * is a no-op.
     */
    @Override
    public void hideSnackBar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    @Override
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is passed twice, once for each role the presenter's constructor takes, and
        // it must exist before onCreateView gives it to the adapter.
        presenterScreenItems = new PresenterScreenItems(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.frag_items_new, container, false);

        final ImageButton imgBtnAddItem = view.findViewById(R.id.imgBtnAddItem);
        imgBtnAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupAddItem(getActivity(), v);
            }
        });

        final ImageButton imgBtnSortItems = view.findViewById(R.id.imgBtnSortItems);
        imgBtnSortItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortItemsPopup(getActivity(), v);
            }
        });

        final ImageButton imgBtnMoreActions = view.findViewById(R.id.imgBtnMoreActions);
        imgBtnMoreActions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreActionsPopup(getActivity(), v);
            }
        });

        layoutLoadingView = view.findViewById(R.id.layoutLoadingView);
        layoutMessageView = view.findViewById(R.id.layoutMessageView);
        txtMessage = view.findViewById(R.id.txtMessage);
        layoutForSnackBar = view.findViewById(R.id.layoutForSnackBar);
        recyclerView = view.findViewById(R.id.recycler_view);

        // improve performance if RecyclerView's size doesn't depend on its content
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter gets the same presenter, so row actions reach it directly without going
        // through this fragment.
        adapter = new FragItemsAdapter();
        adapter.setPresenterScreenItems(presenterScreenItems);
        recyclerView.setAdapter(adapter);

        // The touch callback wraps the adapter, and the adapter is also handed the helper, so each
        // holds a reference to the other.
        final ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.setItemTouchHelper(itemTouchHelper);

        return view;
    }

    @Override
    public void onManualUpdate(Set<String> tags) {
        // Reloads only when this fragment's FRAG_TAG is in the tag set; any other tags are
        // ignored.
        if (tags.contains(FragItemsNew.FRAG_TAG)) {
            presenterScreenItems.loadActiveLaunchyItems();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        presenterScreenItems.onResume();
    }

    /**
     * The presenter's onStart runs when the host calls onShow, not from the fragment's own
     * onStart, which only calls super.
     */
    @Override
    public void onShow() {
        presenterScreenItems.onStart();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Records the analytics event before removing the row from the adapter.
     */
    @Override
    public void removeAdapterItem(int itemIndex) {
        analytics.userActionClickButton("delete_item");
        adapter.removeAt(itemIndex);
    }

    @Override
    public void requestShortcut(LaunchyDisplayItem launchyDisplayItem) {
        // Makes an explicit intent from the item's stored values: the package comes from
        // getIntentStr and the class from getAuxStr01.
        final Intent shortcutRequestIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        final String sourcePackageName = launchyDisplayItem.getIntentStr();
        final String className = launchyDisplayItem.getAuxStr01();
        shortcutRequestIntent.setClassName(sourcePackageName, className);
        // Cleared before launching and set back to true only on an OK result in
        // shortcutSelectorResultLauncher.
        Global.S.getRepoPrefs().startServiceOnSettingsExit(false);
        shortcutSelectorResultLauncher.launch(shortcutRequestIntent);
    }

    /**
     * Also used by the icon picker callback, so icon and title edits both end in
     * presenter.updateItemDetails.
     */
    public void saveEditedItem(LaunchyDisplayItem launchyDisplayItem) {
        presenterScreenItems.updateItemDetails(launchyDisplayItem);

    }

    @Override
    public void saveSelectedItems(List<LaunchyDisplayItem> launchyItems) {
        presenterScreenItems.saveSelectedItems(launchyItems);
    }

    /**
     * Returns silently when detached from an activity or when the activity has no support action
     * bar.
     */
    @Override
    public void setActionBarTitles(String mainTitle, String subTitle) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (null == activity) {
            return;
        }
        ActionBar actionBar = activity.getSupportActionBar();
        if (null == actionBar) {
            return;
        }
        actionBar.setTitle(mainTitle);
        actionBar.setSubtitle(subTitle);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void showDialogAddItem(int itemType) {
        // Type 3 opens the bookmark dialog; 1, 2 and 4 open the generic add dialog with the type
        // passed on; any other value does nothing.
        switch (itemType) {
            case 3:
                FragDialogAddBookmark fragDialogAddBookmark = FragDialogAddBookmark.newInstance(
                        1001, 0, "", "");
                // Makes this fragment the dialog's target; it implements AddItemCallback and
                // AddShortcutCallback.
                fragDialogAddBookmark.setTargetFragment(this, 0);
                fragDialogAddBookmark.show(getActivity().getSupportFragmentManager(),
                        "FragDialogAddBookmark");
                break;

            case 1:
            case 2:
            case 4:
                FragDialogAddItem fragDialogAddItem = FragDialogAddItem.newInstance(itemType);
                fragDialogAddItem.setTargetFragment(this, 0);
                fragDialogAddItem.show(getActivity().getSupportFragmentManager(),
                        "FragDialogAddItem");
                break;

            default:
                // nothing
                break;
        }
    }

    @Override
    public void showDialogEditItemIcon(int itemIndex) {
        analytics.userActionClickButton("edit_item_icon");

        Global.S.getRepoPrefs().startServiceOnSettingsExit(false);

        Intent intent = new Intent(getContext(), ActIconPicker.class);
        intent.putExtra("INTENT_EXTRA_POSITION", itemIndex);
        iconPickerResultLauncher.launch(intent);
    }

    @Override
    public void showDialogEditItemTitle(final int itemIndex) {
        analytics.userActionClickButton("edit_item_title");

        final List<LaunchyDisplayItem> allLaunchyDisplayItems = adapter.getEntries();
        // The index must be a valid position in the adapter's current entries, or get throws.
        final LaunchyDisplayItem launchyDisplayItem = allLaunchyDisplayItems.get(itemIndex);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        alertDialogBuilder.setTitle("Edit Item");

        LinearLayout layout = new LinearLayout(getActivity());

        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(parms);
        // setPadding takes raw pixels, so the spacing is not scaled by screen density.
        layout.setPadding(32, 64, 32, 64);

        final TextInputLayout tiEditTitle = new TextInputLayout(getActivity());
        final TextInputEditText teEditTitle = new TextInputEditText(getActivity());
        teEditTitle.setMaxLines(1);
        teEditTitle.setSingleLine(true);
        tiEditTitle.setHint("Title");
        teEditTitle.setText(launchyDisplayItem.getTitle());
        tiEditTitle.addView(teEditTitle);
        layout.addView(tiEditTitle);

        final TextInputLayout tiEditIntent = new TextInputLayout(getActivity());
        tiEditIntent.setPadding(0, 64, 0, 0);
        final TextInputEditText teEditIntent = new TextInputEditText(getActivity());
        teEditIntent.setMaxLines(1);
        teEditIntent.setSingleLine(true);

        // For types other than 2 and 3 the value field is built but never added to the layout, so
        // the user cannot edit it and its watcher never fires.
        if (isEditableIntent(launchyDisplayItem.getType())) {
            tiEditIntent.setHint("Value");
            teEditIntent.setText(launchyDisplayItem.getIntentStr());
            tiEditIntent.addView(teEditIntent);
            layout.addView(tiEditIntent);
        }

        alertDialogBuilder.setView(layout);

        alertDialogBuilder.setPositiveButton("Save", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // String.valueOf turns a null Editable into the text "null" rather than throwing.
                final String title = String.valueOf(teEditTitle.getText());
                launchyDisplayItem.setTitle(title);
                log.debug("new title: {}", title);

                // Checks the type again so the unseen value field of a non-editable item is never
                // written back.
                if (isEditableIntent(launchyDisplayItem.getType())) {
                    final String intentStr = String.valueOf(teEditIntent.getText());
                    launchyDisplayItem.setIntentStr(intentStr);
                    log.debug("new intent: {}", intentStr);
                }
                presenterScreenItems.updateItemDetails(launchyDisplayItem);
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", null);
        // show() is called before the button is looked up, because AlertDialog creates its buttons
        // only when it is shown.
        final AlertDialog alertDialog = alertDialogBuilder.show();

        final Button buttonPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

        // The prefilled text is set before this watcher is attached, so Save starts enabled and is
        // checked only after the first edit.
        teEditTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the title to "" shows the error and disables Save; typing "a" clears
                // the error and enables Save, without checking the value field.
                if (TextUtils.isEmpty(s)) {
                    tiEditTitle.setError("Please provide value");
                    buttonPositive.setEnabled(false);
                } else {
                    tiEditTitle.setError(null);
                    // Turning error display off after clearing the message also removes the space
                    // the error line took up.
                    tiEditTitle.setErrorEnabled(false);
                    buttonPositive.setEnabled(true);
                }
            }
        });

        // Same empty-value rule for the intent field. Save is re-enabled here only while the title
        // is also non-empty.
        teEditIntent.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    tiEditIntent.setError("Please provide value");
                    buttonPositive.setEnabled(false);
                } else {
                    tiEditIntent.setError(null);
                    tiEditIntent.setErrorEnabled(false);
                    // Example: with title "Home" and value "" Save is off; typing "x" in the value
                    // turns it on, while if the title were empty it would stay off.
                    buttonPositive.setEnabled(!TextUtils.isEmpty(teEditTitle.getText()));
                }
            }
        });
    }

    /**
     * The chosen icon pack name and package name are passed to the presenter unchanged.
     */
    @Override
    public void showDialogIconPacks() {
        analytics.userActionClickButton("open_icon_pack");

        final FragLayoutIconThemeDialog iconThemeDialog = new FragLayoutIconThemeDialog(
                getActivity());
        iconThemeDialog
                .setOnSelectListener(new FragLayoutIconThemeDialog.OnSelectListener() {
                    @Override
                    public void onSelect(String iconPackName, String iconPackPackageName) {
                        presenterScreenItems.applyIconPack(iconPackName, iconPackPackageName);
                    }
                });
        iconThemeDialog.showDialog();
    }

    @Override
    public void showErrorDialog(String message) {
        // Returns when not attached, because getResources and getActivity need an attached
        // fragment.
        if (!isAdded()) {
            return;
        }
        SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
        dialogFragment
                .setIconDrawable(getResources().getDrawable(R.drawable.ic_error_outline_red_24dp));
        dialogFragment.setTitle("Ooops...");
        dialogFragment.setMessage(message);
        dialogFragment.setPositiveButton("OK", null);
        dialogFragment.show(getActivity());
    }

    /**
     * Same attached check. The dialog helper is given dontShowAgainKey along with the text.
     */
    @Override
    public void showInfoDialog(String infoTitle, String infoMessage, String dontShowAgainKey) {
        if (!isAdded()) {
            return;
        }
        DsaDialogFragment.showIfNeeded(getActivity(), R.drawable.ic_info_outline_green_24dp,
                infoTitle, infoMessage, dontShowAgainKey);
    }

    /**
     * Each of the three show-state methods sets all three views, so exactly one of list, loading
     * and message is visible afterwards.
     */
    @Override
    public void showItems(List<LaunchyDisplayItem> launchyItems) {
        layoutMessageView.setVisibility(View.GONE);
        layoutLoadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        adapter.setEntries(launchyItems);
        // The list is replaced as a whole, so every row is rebound rather than only the changed
        // ones.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingScreen() {
        recyclerView.setVisibility(View.GONE);
        layoutMessageView.setVisibility(View.GONE);
        layoutLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        layoutLoadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layoutMessageView.setVisibility(View.VISIBLE);

        txtMessage.setText(message);
    }

    @Override
    public void showMessageSnackBar(String text) {
        // Replaces the stored snackbar without dismissing the earlier one.
        snackbar = Snackbar.make(layoutForSnackBar, text, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void showUndoDeleteSnackBar(final LaunchyDisplayItem launchyDisplayItem) {
        snackbar = Snackbar.make(layoutForSnackBar,
                "Deleted " + launchyDisplayItem.getTitle(),
                Snackbar.LENGTH_LONG);

        // The Undo action keeps the deleted item object and gives it back to the presenter to
        // restore.
        snackbar.setAction("Undo", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.userActionClickButton("undelete_item");
                presenterScreenItems.unDeleteItem(launchyDisplayItem);
            }
        });

        snackbar.show();
    }

    @Override
    public void sortAdapterItems(SortOrder sortOrder) {
        adapter.sortItems(sortOrder);
    }

    @Override
    public void triggerPreviewUpdate() {
        // The host activity must implement OnPreviewUpdateCallback; the null check only covers a
        // detached fragment.
        OnPreviewUpdateCallback previewUpdateCallback = (OnPreviewUpdateCallback) getActivity();
        if (null != previewUpdateCallback) {
            previewUpdateCallback.onPreviewUpdate();
        }
    }
}
