/*
 * Shows the folders list for the settings screen and passes every user action to a
 * PresenterScreenFolders, which answers through the ViewScreenFolders methods implemented here.
 * The presenter is made in onCreate, and each onShow asks it to reload: it calls
 * showLoadingScreen, then showFolders or showErrorDialog once the repository replies. A row's
 * overflow menu either assigns the folder at once or opens a rename dialog whose Save button calls
 * the presenter, which reloads the list again. listBinding is the only link to the views; it is
 * null before onCreateView and after onDestroyView, and the list methods then do nothing.
 */
package com.galvizo.launchy.ui.folders;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rs.commons.base.ui.dialogs.DsaDialogFragment;
import com.rs.commons.base.ui.dialogs.SimpleDialogFragment;
import com.galvizo.launchy.R;
import com.galvizo.launchy.activity.settings.view.ActNewSettings;
import com.galvizo.launchy.databinding.FragAssignNewBinding;
import com.galvizo.launchy.databinding.FragAssignRowNewBinding;
import com.galvizo.launchy.databinding.XIncludeRecyclerViewWithLoadingViewBinding;
import com.galvizo.launchy.datatypes.LaunchyFolder;
import com.galvizo.launchy.ui.layout.FragUpdateCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Settings tab that lists the 30 folders: the one this widget shows is marked, and each row's menu
 * assigns the folder to the widget or renames it.
 */
public class FragFolders extends Fragment implements ViewScreenFolders, FragUpdateCallback {

    /**
     * newInstance records the chosen value by its name in the fragment arguments.
     */
    public enum Mode {
        SETTINGS_SCREEN
    }

    /**
     * Arguments key holding the Mode name, e.g. "SETTINGS_SCREEN".
     */
    private static final String ARG_MODE = "ARG_MODE";
    private final Logger log = LoggerFactory.getLogger(FragFolders.class);

    /**
     * Made in onCreate; onShow and the row actions use it, so they must not run before onCreate.
     */
    private PresenterScreenFolders presenterScreenFolders;
    /**
     * Set in onCreateView and cleared in onDestroyView; the presenter callbacks check it, so a
     * reply that arrives without a view is dropped.
     */
    private XIncludeRecyclerViewWithLoadingViewBinding listBinding;
    /**
     * Built once with the fragment, so it outlives view recreation; onCreateView attaches it to
     * each new RecyclerView, and it keeps the last list shown.
     */
    private final FoldersAdapter adapter = new FoldersAdapter();

    /**
     * The mode is kept as a name string in the arguments bundle, which Android restores when it
     * recreates the fragment.
     */
    public static FragFolders newInstance(Mode mode) {
        FragFolders fragment = new FragFolders();
        Bundle args = new Bundle();
        args.putString(ARG_MODE, mode.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter keeps this fragment as its view for the fragment's whole life.
        presenterScreenFolders = new PresenterScreenFolders(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragAssignNewBinding binding = FragAssignNewBinding.inflate(inflater, container, false);
        // The list, loading and message views come from the layout's id-less include.
        listBinding = XIncludeRecyclerViewWithLoadingViewBinding.bind(binding.getRoot());
        // A vertical list with one row per folder.
        listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listBinding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the views and makes later showFolders or showLoadingScreen
        // calls return early.
        listBinding = null;
    }

    /**
     * The folder list is not keyed by the update tags: it is reloaded each time the tab is shown.
     */
    @Override
    public void onManualUpdate(Set<String> elementsIds) {
    }

    @Override
    public void onShow() {
        // Each time the tab is shown, the presenter sets the titles, offers the info dialog and
        // loads the folders again.
        presenterScreenFolders.onStart();
    }

    @Override
    public void showFolders(List<LaunchyFolder> folders) {
        // Results may arrive after the view is gone.
        if (listBinding == null) {
            return;
        }
        // Hides the loading and message views and reveals the list; showLoadingScreen does the
        // reverse for the loading view.
        listBinding.layoutLoadingView.setVisibility(View.GONE);
        listBinding.layoutMessageView.setVisibility(View.GONE);
        listBinding.recyclerView.setVisibility(View.VISIBLE);
        // The adapter holds the presenter's list itself, not a copy; notifyDataSetChanged then
        // rebinds every row, because old and new lists are not compared.
        adapter.folders = folders;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingScreen() {
        if (listBinding == null) {
            return;
        }
        listBinding.recyclerView.setVisibility(View.GONE);
        listBinding.layoutMessageView.setVisibility(View.GONE);
        listBinding.layoutLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Popup for one row, anchored at that row's more button; folder is the row's folder captured
     * at bind time.
     */
    private void showRowPopup(View anchorView, final LaunchyFolder folder) {
        PopupMenu popupMenu = new PopupMenu(anchorView.getContext(), anchorView);
        popupMenu.getMenuInflater().inflate(R.menu.popup_frag_assign_row, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Assigning goes straight to the presenter, while renaming first asks for the new
                // name; any other id falls through with nothing done.
                switch (item.getItemId()) {
                case R.id.launchy_set_assigned:
                    presenterScreenFolders.assignFolder(folder);
                    break;
                case R.id.launchy_rename:
                    showDialogRename(folder);
                    break;
                }
                // The click counts as handled for any item.
                return true;
            }
        });
        // The menu is shown through MenuPopupHelper instead of popupMenu.show() so that its icons
        // appear; the cast needs getMenu() to return a MenuBuilder, as the AppCompat PopupMenu's
        // menu does.
        MenuPopupHelper menuHelper = new MenuPopupHelper(anchorView.getContext(),
                (MenuBuilder) popupMenu.getMenu(), anchorView);
        menuHelper.setForceShowIcon(true);
        menuHelper.show();
    }

    /**
     * Same rules as the item title dialog: an empty name shows an error and disables Save.
     */
    private void showDialogRename(final LaunchyFolder folder) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("Rename Folder");

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding is in raw pixels, not dp.
        layout.setPadding(32, 64, 32, 64);

        final TextInputLayout tiEditTitle = new TextInputLayout(getActivity());
        final TextInputEditText teEditTitle = new TextInputEditText(getActivity());
        teEditTitle.setMaxLines(1);
        teEditTitle.setSingleLine(true);
        tiEditTitle.setHint("Title");
        // Prefilled with the current title; the watcher below is added after this, so the
        // prefilled text is never checked and Save starts enabled even when the title is empty.
        teEditTitle.setText(folder.getTitle());
        tiEditTitle.addView(teEditTitle);
        layout.addView(tiEditTitle);
        alertDialogBuilder.setView(layout);

        alertDialogBuilder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Read when Save is pressed, so it holds the final edit.
                final String title = String.valueOf(teEditTitle.getText());
                log.debug("new folder name: {}", title);
                // The presenter stores the name and then reloads the list.
                presenterScreenFolders.renameFolder(folder, title);
            }
        });
        // Cancel only closes the dialog.
        alertDialogBuilder.setNegativeButton("Cancel", null);
        // show() comes before getButton because AlertDialog creates its buttons only when it is
        // shown; before that getButton returns null and setEnabled below would throw.
        final AlertDialog alertDialog = alertDialogBuilder.show();
        final Button buttonPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

        teEditTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field, e.g. deleting the last character of "Work", shows the error
                // and disables Save; typing any character enables it again.
                if (TextUtils.isEmpty(s)) {
                    tiEditTitle.setError("Please provide value");
                    buttonPositive.setEnabled(false);
                } else {
                    tiEditTitle.setError(null);
                    // Also frees the space the error line took.
                    tiEditTitle.setErrorEnabled(false);
                    buttonPositive.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void setActionBarTitles(String title, String subTitle) {
        // The cast needs an AppCompatActivity host; a detached fragment (null activity) or an
        // activity without a support action bar leaves the titles unchanged.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (null == activity) {
            return;
        }
        ActionBar actionBar = activity.getSupportActionBar();
        if (null == actionBar) {
            return;
        }
        actionBar.setTitle(title);
        actionBar.setSubtitle(subTitle);
    }

    @Override
    public void showErrorDialog(String message) {
        // When the fragment is not attached, requireContext would throw and getActivity is null,
        // so the error is dropped.
        if (!isAdded()) {
            return;
        }
        SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
        dialogFragment.setIconDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_error_outline_red_24dp));
        dialogFragment.setTitle("Ooops...");
        dialogFragment.setMessage(message);
        dialogFragment.setPositiveButton("OK", null);
        dialogFragment.show(getActivity());
    }

    @Override
    public void showInfoDialog(String title, String message, String dontShowAgainKey) {
        if (!isAdded()) {
            return;
        }
        // Whether the dialog actually appears is decided by showIfNeeded, keyed by
        // dontShowAgainKey.
        DsaDialogFragment.showIfNeeded(getActivity(), R.drawable.ic_info_outline_green_24dp,
                title, message, dontShowAgainKey);
    }

    @Override
    public void updatePreviewAndFragments() {
        // Only an ActNewSettings host is told to refresh; under any other host the call does
        // nothing.
        if (getActivity() instanceof ActNewSettings) {
            ((ActNewSettings) getActivity()).updatePreviewAndFragments();
        }
    }

    /**
     * One row per folder; the row of the folder this widget shows is marked.
     */
    private class FoldersAdapter extends RecyclerView.Adapter<FoldersAdapter.ViewHolder> {

        /**
         * Empty until the first showFolders, so the list starts with no rows.
         */
        private List<LaunchyFolder> folders = new ArrayList<>();

        class ViewHolder extends RecyclerView.ViewHolder {
            private final FragAssignRowNewBinding binding;

            ViewHolder(FragAssignRowNewBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            return new ViewHolder(FragAssignRowNewBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final LaunchyFolder folder = folders.get(position);
            final FragAssignRowNewBinding row = holder.binding;
            // Converted to text first, since TextView.setText(int) would read an int as a string
            // resource id.
            row.txtLaunchyNumber.setText(String.valueOf(folder.getNumber()));
            row.txtItemName.setText(folder.getTitle());
            // A count of 3 gives "3 items".
            row.txtItemType.setText(String.format("%s items", folder.getNumberOfItems()));
            // With items "Phone" and "Mail" this shows ": Phone, Mail" after the count.
            row.txtClickCount.setText(folder.getItemList().isEmpty() ? ""
                    : ": " + TextUtils.join(", ", folder.getItemList()));
            // The strip takes the primary colour only for the assigned folder; every other row
            // gets the not-assigned colour.
            row.layoutRowSelectIndicator.setBackgroundColor(ContextCompat.getColor(row.getRoot().getContext(),
                    folder.isAssigned() ? R.color.md_theme_primary : R.color.colorLaunchyNotAssigned));
            // A new listener is set on each bind, so a recycled row never opens the menu of the
            // folder it showed before.
            row.imgBtnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRowPopup(v, folder);
                }
            });
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }
    }
}
