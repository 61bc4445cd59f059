/*
 * Shows a full-screen dialog listing items of one kind, chosen by the itemType argument, and
 * returns the user's choice to the target fragment. onCreate reads the type and builds a
 * PresenterAddItem. onCreateView makes the dialog's toolbar the activity's action bar and wires up
 * the search box, the Add button and the list adapter. onStart asks the presenter to load items
 * for types 1, 2 and 4, and the presenter answers through the show and setSingleSelectionMode
 * methods. The Add button sends the adapter's selected items through AddItemCallback, and the
 * adapter's click callback sends one item through AddShortcutCallback. onDismiss gives the action
 * bar back to the activity's own toolbar.
 */
package com.galvizo.launchy.ui.items.additem;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.rs.commons.base.logging.Xlog;
import com.galvizo.launchy.R;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FragDialogAddItem extends DialogFragment implements ViewAddItem {

    private final String LOG_TAG = Xlog.getTag(FragDialogAddItem.class);
    private Logger log = LoggerFactory.getLogger(FragDialogAddItem.class);

    public static final String FRAGMENT_TAG = "FragDialogAddItem";

    private static final String FRAG_ARG_ITEM_TYPE = "FRAG_ARG_ITEM_TYPE";

    /**
     * Set from the arguments. It picks the toolbar title and which load runs in onStart. Any value
     * other than 1, 2 or 4 gets the title "Add Item" and loads nothing.
     */
    private int itemType;

    private LinearLayout layoutLoadingView;
    private LinearLayout layoutMessageView;
    private LinearLayout layoutBottomButton;

    private RecyclerView recyclerView;
    /**
     * Created in onCreateView; until then it is null, which the search text watcher checks.
     */
    private FragDialogAddItemAdapter adapter;
    /**
     * Set by the presenter and passed to the adapter in showItems. It must be set before showItems
     * for the adapter to receive it.
     */
    private boolean singleSelectionMode;

    private EditText editTxtItemSearch;
    private TextView txtMessage;

    private PresenterAddItem presenterAddItem;

    /**
     * As with the bookmark dialog, the type travels in the arguments Bundle so it survives
     * fragment re-creation.
     */
    public static FragDialogAddItem newInstance(int itemType) {
        FragDialogAddItem fragment = new FragDialogAddItem();

        Bundle args = new Bundle();
        args.putInt(FRAG_ARG_ITEM_TYPE, itemType);
        fragment.setArguments(args);

        return (fragment);
    }

    /*----------------------------------------------------------------------------------------------------------------------------------
    onCancel
    ----------------------------------------------------------------------------------------------------------------------------------*/
    @Override
    public void onCancel(DialogInterface dialog) {
        Xlog.log("MESSG", "onCancel", LOG_TAG, false, false);
        super.onCancel(dialog);
    } // onCancel

    /*----------------------------------------------------------------------------------------------------------------------------------
    onCreate
    ----------------------------------------------------------------------------------------------------------------------------------*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments from newInstance; without them this line throws.
        itemType = getArguments().getInt(FRAG_ARG_ITEM_TYPE);

        // setStyle has to run before the dialog is created, which is why it is called here rather
        // than in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.full_screen_dialog_style);
        // adds in the toolbar menu
        setHasOptionsMenu(true);

        // Built before any view exists, so onStart and the view callbacks can use it.
        presenterAddItem = new PresenterAddItem(getActivity(), this);
    } // onCreate

    /*----------------------------------------------------------------------------------------------------------------------------------
    onCreateOptionsMenu
    ----------------------------------------------------------------------------------------------------------------------------------*/
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Xlog.log("MESSG", "onCreateOptionsMenu", LOG_TAG, false, false);

        // Clears entries already placed in the shared menu, so host actions do not appear on this
        // dialog's toolbar.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    } // onCreateOptionsMenu

    /*----------------------------------------------------------------------------------------------------------------------------------
    onCreateView
    ----------------------------------------------------------------------------------------------------------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Xlog.log("MESSG", "onCreateView", LOG_TAG, false, false);

        View view = inflater.inflate(R.layout.layout_frag_dialog_add_item, container, false);

        /*-------------------------
        toolbar
        -------------------------*/
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // enables it to be used for the toolbar actions menu
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // 1: applications, 2: direct dials, 4: shortcuts
        switch (itemType) {
            // Java matches case labels regardless of where default appears, so putting default
            // first changes nothing.
            default:
                toolbar.setTitle("Add Item");
                break;
            case 1:
                toolbar.setTitle("Add Application");
                break;
            case 2:
                toolbar.setTitle("Add Direct Dial");
                break;
            case 4:
                toolbar.setTitle("Add Shortcut");
                break;
        }

        // The navigation icon closes the dialog; onDismiss then restores the host toolbar.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Xlog.log("MESSG", "NavigationOnClickListener", LOG_TAG, false, false);
                dismiss(); // FragDialogAddItem
            }
        });

        /*
        go back button
         */
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // getSupportActionBar can return null, so the home button is enabled only when there is an
        // action bar.
        if (null != ab) {
            ab.setHomeButtonEnabled(true);
        }

        /*-------------------------
        editTxtItemSearch
        -------------------------*/
        editTxtItemSearch = (EditText) view.findViewById(R.id.editTxtItemSearch);
        // Every text change re-filters with the whole current text, for example typing "ma"
        // filters by "ma", not just by the last letter.
        editTxtItemSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Do nothing
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Guards against text events that arrive before the adapter exists.
                if (null != adapter && null != editTxtItemSearch) {
                    adapter.filterEntries(editTxtItemSearch.getText().toString());
                }
            }
        });

        /*-------------------------
        imgBtnAddSelected (button)
        -------------------------*/
        MaterialButton imgBtnAddSelected = (MaterialButton) view.findViewById(R.id.imgBtnAddSelected);
        // The target fragment must implement AddItemCallback. It receives whatever the adapter
        // reports as selected, and the dialog then closes.
        imgBtnAddSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddItemCallback addItemCallback;

                addItemCallback = (AddItemCallback) getTargetFragment();
                addItemCallback.saveSelectedItems(adapter.getSelectedItems());

                dismiss(); // FragDialogAddItem
            }
        });

        /*-------------------------
        layoutLoadingView
        -------------------------*/
        layoutLoadingView = (LinearLayout) view.findViewById(R.id.layoutLoadingView);
        // Loading, message and list views are switched by the show methods below, so only one of
        // them is visible at a time.
        layoutMessageView = (LinearLayout) view.findViewById(R.id.layoutMessageView);
        layoutBottomButton = (LinearLayout) view.findViewById(R.id.layoutBottomButton);
        txtMessage = (TextView) view.findViewById(R.id.txtMessage);

        /*-------------------------
        recycler_view
        -------------------------*/
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // Tells RecyclerView that changes in content do not change its own size, so it can skip
        // re-measuring the list on updates.
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        adapter = new FragDialogAddItemAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        // A single item click skips the Add button. The target fragment must implement
        // AddShortcutCallback for this path, in addition to AddItemCallback for the button.
        adapter.setItemClickCallback(new FragDialogAddItemAdapter.ItemClickCallback() {
            @Override
            public void onClicked(LaunchyDisplayItem launchyDisplayItem) {
                AddShortcutCallback addShortcutCallback;
                addShortcutCallback = (AddShortcutCallback) getTargetFragment();
                addShortcutCallback.requestShortcut(launchyDisplayItem);
                dismiss(); // FragDialogAddItem
            }
        });

        return (view);
    } // onCreateView

    /*----------------------------------------------------------------------------------------------------------------------------------
    onDismiss
    ----------------------------------------------------------------------------------------------------------------------------------*/
    @Override
    public void onDismiss(DialogInterface dialog) {
        Xlog.log("MESSG", "onDismiss", LOG_TAG, false, false);
        // Gives the action bar back to the host's own toolbar, which onCreateView replaced.
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(getActivity().findViewById(R.id.toolbar));
        }
        super.onDismiss(dialog);
    } // onDismiss

    /*----------------------------------------------------------------------------------------------------------------------------------
    onOptionsItemSelected
    ----------------------------------------------------------------------------------------------------------------------------------*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Nothing is handled here; the default Fragment implementation returns false, so menu
        // items fall through to the activity.
        Xlog.log("MESSG", "onOptionsItemSelected id=" + item.getItemId(), LOG_TAG, false, false);

        // this is called for the item selection (everything in the menu) IF you've declared setHasOptionsMenu(true)
        return (super.onOptionsItemSelected(item));
    } // onOptionsItemSelected

    /*----------------------------------------------------------------------------------------------------------------------------------
    onStart
    ----------------------------------------------------------------------------------------------------------------------------------*/
    @Override
    public void onStart() {
        // Runs on each start, so items are loaded again whenever the dialog comes back to the
        // foreground.
        super.onStart();

        // There is no default case, so other types leave the screen as it was inflated.
        switch (itemType) {
            case 1:
                presenterAddItem.getInstalledApplications();
                break;

            case 2:
                presenterAddItem.getDirectDials();
                break;

            case 4:
                presenterAddItem.getShortcutActivities();
                break;
        } // switch
    } // onStart

    /*----------------------------------------------------------------------------------------------------------------------------------
     * setSingleSelectionMode
     *--------------------------------------------------------------------------------------------------------------------------------*/
    @Override
    public void setSingleSelectionMode(boolean singleSelectionMode) {
        // Must be called after onCreateView, because it changes widgets stored there.
        this.singleSelectionMode = singleSelectionMode;

        // Single-selection mode hides both the search box and the Add button; multi-selection
        // shows both.
        if (singleSelectionMode) {
            editTxtItemSearch.setVisibility(View.GONE);
            layoutBottomButton.setVisibility(View.GONE);
        } else {
            editTxtItemSearch.setVisibility(View.VISIBLE);
            layoutBottomButton.setVisibility(View.VISIBLE);
        }
    }

    /*----------------------------------------------------------------------------------------------------------------------------------
    showItems
    ----------------------------------------------------------------------------------------------------------------------------------*/
    @Override
    public void showItems(List<LaunchyDisplayItem> launchyDisplayItems) {
        // The search box is not made visible here. After showLoadingScreen hides it, only
        // setSingleSelectionMode(false) shows it again.
        layoutLoadingView.setVisibility(View.GONE);
        layoutMessageView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // The mode is passed before the entries, so the redraw triggered by notifyDataSetChanged
        // uses the right mode for every row.
        adapter.setSingleSelectionMode(singleSelectionMode);
        adapter.setEntries(launchyDisplayItems);
        adapter.notifyDataSetChanged();
    }

    /*----------------------------------------------------------------------------------------------------------------------------------
    showLoadingScreen
    ----------------------------------------------------------------------------------------------------------------------------------*/
    @Override
    public void showLoadingScreen() {
        // The bottom Add button keeps its current visibility while loading; only the search box,
        // list and message are hidden.
        editTxtItemSearch.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layoutMessageView.setVisibility(View.GONE);
        layoutLoadingView.setVisibility(View.VISIBLE);
    }

    /*----------------------------------------------------------------------------------------------------------------------------------
    showMessageScreen
    ----------------------------------------------------------------------------------------------------------------------------------*/
    @Override
    public void showMessageScreen(String message) {
        // The message text is set after the message view is shown; the bottom button again keeps
        // its visibility.
        editTxtItemSearch.setVisibility(View.GONE);
        layoutLoadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layoutMessageView.setVisibility(View.VISIBLE);
        txtMessage.setText(message);
    }
} // FragDialogAddItem
