/*
 * Shows a dialog that collects a bookmark's title and address and, when Add is pressed, hands them
 * on as one LaunchyDisplayItem through AddItemCallback. The fragment is the view half of a
 * view/presenter pair. onCreate reads the factory arguments and builds a PresenterAddBookmark.
 * onCreateDialog inflates the form and stores its widgets. onStart lets the presenter choose
 * between the folder spinner and a tip text, and prefill shared values. In edit mode 1003, folders
 * arrive through showFoldersSpinner, and the saved item carries the chosen folder id and goes to
 * the host activity; in every other mode it goes to the target fragment.
 */
package com.galvizo.launchy.ui.items.addbookmark;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rs.commons.base.logging.Xlog;
import com.galvizo.launchy.R;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.datatypes.LaunchyFolder;
import com.galvizo.launchy.ui.items.additem.AddItemCallback;

import java.util.List;

/*----------------------------------------------------------------------------------------------------------------------------------
FragDialogAddBookmark
----------------------------------------------------------------------------------------------------------------------------------*/
public class FragDialogAddBookmark extends DialogFragment implements ViewAddBookmark
{
private final String LOG_TAG = Xlog.getTag(this);

/**
 * Created in onCreate with this fragment passed as both the Fragment and the view. The Resolve
 * button and onStart delegate to it, so it must exist before the dialog is built.
 */
private PresenterAddBookmark presenterAddBookmark;

/**
 * These Bundle keys are written by newInstance and read back in onCreate. Both sides must use the
 * same constants, or the values come back as 0 or null.
 */
private static final String FRAG_ARG_ROW_ID="FRAG_ARG_ROW_ID";
private static final String FRAG_ARG_EDIT_MODE="FRAG_ARG_EDIT_MODE";
private static final String FRAG_ARG_SHARE_URL ="FRAG_ARG_SHARE_URL";
private static final String FRAG_ARG_SHARE_TITLE="FRAG_ARG_SHARE_TITLE";

public static final String FRAGMENT_TAG="FragDialogAddBookmark";

/**
 * Copied from the arguments in onCreate. The value 1003 selects the share flow both in this class
 * and in PresenterAddBookmark.
 */
private int editMode;
/**
 * Read from the arguments and returned through getRowId; nothing else in this class reads it.
 */
private int rowId;
/**
 * shareTitle and shareUrl are only used by fillFieldsFromShare, which copies them into the text
 * fields.
 */
private String shareTitle;
private String shareUrl;

/**
 * All widget references are assigned in onCreateDialog. Any view method called before that would
 * dereference null.
 */
private TextInputLayout textInputLayoutTitle;
private TextInputEditText editTextTitle;

private TextInputLayout textInputLayoutAddress;
private TextInputEditText editTextAddress;

private ImageView imgFavIcon;
private Button btnResolveFavIcon;

private TextView txtSelectFolder;
private Spinner spinnerFolderSelection;
/**
 * Stays null until showFoldersSpinner runs, which is why getSelectedLaunchyFolderId checks it
 * before reading.
 */
private SpinnerLaunchyAdapter spinnerLaunchyAdapter;

/*----------------------------------------------------------------------------------------------------------------------------------
newInstance
----------------------------------------------------------------------------------------------------------------------------------*/
public static FragDialogAddBookmark newInstance(final int editMode, final int rowId, final String shareUrl, final String shareTitle)
  {
  // Values travel in the arguments Bundle rather than in constructor parameters. The framework
  // re-creates fragments through the no-argument constructor and restores their arguments, so this
  // keeps the values after re-creation.
  FragDialogAddBookmark fragment=new FragDialogAddBookmark();

  Bundle args=new Bundle();
  args.putInt(FRAG_ARG_ROW_ID,rowId);
  args.putInt(FRAG_ARG_EDIT_MODE,editMode);
  args.putString(FRAG_ARG_SHARE_URL,shareUrl);
  args.putString(FRAG_ARG_SHARE_TITLE,shareTitle);
  fragment.setArguments(args);

  return(fragment);
  }

/*----------------------------------------------------------------------------------------------------------------------------------
*  fillFieldsFromShare
----------------------------------------------------------------------------------------------------------------------------------*/
@Override
public void fillFieldsFromShare()
  {
  // Called by the presenter only in mode 1003, after onCreateDialog has stored the text fields.
  setTitle(shareTitle);
  setAddress(shareUrl);
  }

/*----------------------------------------------------------------------------------------------------------------------------------
getAddress
----------------------------------------------------------------------------------------------------------------------------------*/
@Override
public String getAddress()
  {
  // Returns whatever the address field currently holds, including user edits, not the original
  // shared URL.
  return(editTextAddress.getText().toString());
  }

/*----------------------------------------------------------------------------------------------------------------------------------
getEditMode
----------------------------------------------------------------------------------------------------------------------------------*/
@Override
public int getEditMode()
  {
  return(editMode);
  }

/*----------------------------------------------------------------------------------------------------------------------------------
getRowId
----------------------------------------------------------------------------------------------------------------------------------*/
@Override
public int getRowId()
  {
  return(rowId);
  }

/*----------------------------------------------------------------------------------------------------------------------------------
getSelectedLaunchyFolderId
----------------------------------------------------------------------------------------------------------------------------------*/
@Override
public int getSelectedLaunchyFolderId()
  {
  // Spinner reports -1 here when it has no selection, for example after an empty folder list was
  // loaded.
  int position=spinnerFolderSelection.getSelectedItemPosition();

  // no folders loaded yet or nothing selected
  if(spinnerLaunchyAdapter==null || position<0)
    {
    return(-1);
    }

  // Example: folders [A numbered 5, B numbered 9] with B selected gives position 1, so the method
  // returns 9.
  LaunchyFolder launchyFolder=spinnerLaunchyAdapter.getItem(position);
  if(launchyFolder!=null)
    {
    // getNumber is unboxed into the int return value, so each folder needs a non-null number.
    return(launchyFolder.getNumber());
    }

  // Reached only when the adapter holds a null entry at the selected position; -1 is the same "no
  // folder" value used above.
  return(-1);
  }

/*----------------------------------------------------------------------------------------------------------------------------------
getTitle
----------------------------------------------------------------------------------------------------------------------------------*/
@Override
public String getTitle()
  {
  return(editTextTitle.getText().toString());
  }

/*----------------------------------------------------------------------------------------------------------------------------------
onCreate
----------------------------------------------------------------------------------------------------------------------------------*/
@Override
public void onCreate(Bundle savedInstanceState)
  {
  super.onCreate(savedInstanceState);
  // Assumes the fragment came from newInstance; without arguments getArguments returns null and
  // these reads throw.
  editMode=getArguments().getInt(FRAG_ARG_EDIT_MODE);
  rowId=getArguments().getInt(FRAG_ARG_ROW_ID);
  shareUrl=getArguments().getString(FRAG_ARG_SHARE_URL);
  shareTitle=getArguments().getString(FRAG_ARG_SHARE_TITLE);

  // Built here rather than in onCreateDialog, so it exists by the time the button listener and
  // onStart use it.
  presenterAddBookmark=new PresenterAddBookmark(this,this);
  }

/*----------------------------------------------------------------------------------------------------------------------------------
onCreateDialog
----------------------------------------------------------------------------------------------------------------------------------*/
@Override
public Dialog onCreateDialog(Bundle savedInstanceState)
  {
  LayoutInflater layoutInflater = getActivity().getLayoutInflater();
  // Inflated with a null parent because AlertDialog.Builder.setView supplies the container later.
  View view = layoutInflater.inflate(R.layout.frag_add_bookmark_details, null);

  imgFavIcon       =(ImageView)view.findViewById(R.id.imgFavIcon);

  btnResolveFavIcon=(Button)   view.findViewById(R.id.btnResolveFavIcon);
  btnResolveFavIcon.setOnClickListener(new View.OnClickListener()
  {
  @Override
   public void onClick(View v)
    {
    // The Resolve button only forwards to the presenter; the fav-icon image is not changed in this
    // class.
    presenterAddBookmark.resolveBookmark();
    }
  });

  textInputLayoutTitle  =(TextInputLayout)view.findViewById(R.id.textInputLayoutTitle);
  editTextTitle         =(TextInputEditText)view.findViewById(R.id.editTextTitle);

  textInputLayoutAddress=(TextInputLayout)view.findViewById(R.id.textInputLayoutAddress);
  editTextAddress       =(TextInputEditText)view.findViewById(R.id.editTextAddress);

  txtSelectFolder       =(TextView)view.findViewById(R.id.txtSelectFolder);
  spinnerFolderSelection=(Spinner)view.findViewById(R.id.spinnerFolderSelection);

  //--------------------------------
  // this is where we create the dialog as an AlertDialog
  //--------------------------------
  AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
  builder.setTitle("Add Bookmark");

  //--------------------------------
  // create the "Add" button
  //--------------------------------
  builder.setPositiveButton("Add", new DialogInterface.OnClickListener()
  {
  public void onClick(DialogInterface dialog, int id)
    {
    // A new item is built on every Add press from the current text of both fields; the type is
    // fixed at 3 for every item saved here.
    LaunchyDisplayItem launchyDisplayItem = new LaunchyDisplayItem();
    launchyDisplayItem.setType(3);
    launchyDisplayItem.setIntentStr(editTextAddress.getText().toString());
    launchyDisplayItem.setTitle(    editTextTitle.getText().toString());

    AddItemCallback addItemCallback;

    // 1003: bookmark shared from another app
    if(1003==editMode)
      {
      // Only the share flow stores a folder id. It is -1 when folders have not loaded yet or none
      // is selected.
      launchyDisplayItem.setLaunchyId(getSelectedLaunchyFolderId());
      // In the share flow the host activity must implement AddItemCallback, otherwise this cast
      // throws ClassCastException.
      addItemCallback=(AddItemCallback)getActivity();
      }
    else
      {
      // In other modes the fragment set with setTargetFragment must implement AddItemCallback. If
      // none was set, this is null and the save call below throws.
      addItemCallback=(AddItemCallback)getTargetFragment();
      }

    // The callback takes a list, so the single item goes through asSingleItemList. This lets this
    // dialog and FragDialogAddItem share one receiving method.
    addItemCallback.saveSelectedItems(launchyDisplayItem.asSingleItemList());

    dismiss();
    }
  });

  //--------------------------------
  // create the "Cancel" button
  //--------------------------------
  builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
  {
  public void onClick(DialogInterface dialog, int id)
    {
    dismiss();
    }
  });

  // Attaches the inflated form; its widgets were already stored in fields above, so the view
  // methods can use them.
  builder.setView(view);

  //--------------------------------
  // create the AlertDialog
  //--------------------------------
  return builder.create();
  }

/*----------------------------------------------------------------------------------------------------------------------------------
onDismiss
----------------------------------------------------------------------------------------------------------------------------------*/
@Override
public void onDismiss(DialogInterface dialog)
  {
  Xlog.log("MESSG","onDismiss",LOG_TAG,false,false);
  super.onDismiss(dialog);
  }

/*----------------------------------------------------------------------------------------------------------------------------------
onStart
----------------------------------------------------------------------------------------------------------------------------------*/
@Override
public void onStart()
  {
  super.onStart();

  // Runs on every start, not only the first. In mode 1003 the fields are therefore refilled from
  // the shared values, overwriting edits, and the folders are requested again each time.
  presenterAddBookmark.onStart();
  }

/*----------------------------------------------------------------------------------------------------------------------------------
setAddress
----------------------------------------------------------------------------------------------------------------------------------*/
@Override
public void setAddress(String url)
  {
  editTextAddress.setText(url);
  }

/*----------------------------------------------------------------------------------------------------------------------------------
setFavIcon
----------------------------------------------------------------------------------------------------------------------------------*/
@Override
public void setFavIcon(Bitmap bitmap)
  {
  }

/*----------------------------------------------------------------------------------------------------------------------------------
setTitle
----------------------------------------------------------------------------------------------------------------------------------*/
@Override
public void setTitle(String title)
  {
  editTextTitle.setText(title);
  }

/*----------------------------------------------------------------------------------------------------------------------------------
showErrorLoadingLaunchyFolders
----------------------------------------------------------------------------------------------------------------------------------*/
@Override
public void showErrorLoadingLaunchyFolders(String errorMessage)
  {
  }

/*----------------------------------------------------------------------------------------------------------------------------------
showFolderSelectionView
----------------------------------------------------------------------------------------------------------------------------------*/
@Override
public void showFolderSelectionView(boolean visibility)
  {
  if(visibility)
    {
    // For the share flow, the label becomes a prompt above the spinner.
    txtSelectFolder.setText("Launchy folder to add to:");
    spinnerFolderSelection.setVisibility(View.VISIBLE);
    }
  else
    {
    // In other modes the same label shows a tip instead. The spinner uses GONE rather than
    // INVISIBLE, so it takes no space in the layout.
    txtSelectFolder.setText("Tip:\n\nIt is also possible to share bookmarks to Launchy.\nIn your favorite browser select Share Page, in the popup dialog select Launchy.");
    spinnerFolderSelection.setVisibility(View.GONE);
    }
  }

/*----------------------------------------------------------------------------------------------------------------------------------
showFoldersSpinner
----------------------------------------------------------------------------------------------------------------------------------*/
@Override
public void showFoldersSpinner(List<LaunchyFolder> launchyFolderList)
  {
  // Folders are copied into an array sized to the list and given to a new adapter. A later call
  // replaces the adapter, and getSelectedLaunchyFolderId then reads from the new one. An empty
  // list leaves the spinner with nothing selected.
  spinnerLaunchyAdapter=new SpinnerLaunchyAdapter(getActivity(),android.R.layout.simple_spinner_item,launchyFolderList.toArray(new LaunchyFolder[launchyFolderList.size()]));
  spinnerFolderSelection.setAdapter(spinnerLaunchyAdapter);

  spinnerFolderSelection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
  {
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
    spinnerLaunchyAdapter.getItem(position);
    }

  @Override
  public void onNothingSelected(AdapterView<?> parent)
    {

    }
  });
  spinnerFolderSelection.getSelectedItem();
  }

/*----------------------------------------------------------------------------------------------------------------------------------
showLoadingWhileGettingFolders
----------------------------------------------------------------------------------------------------------------------------------*/
@Override
public void showLoadingWhileGettingFolders()
  {
  }

/*----------------------------------------------------------------------------------------------------------------------------------
SpinnerLaunchyAdapter
----------------------------------------------------------------------------------------------------------------------------------*/
class SpinnerLaunchyAdapter extends ArrayAdapter<LaunchyFolder>
  {
  private Context context;
  private LayoutInflater layoutInflater;
  /**
   * The same array is also handed to ArrayAdapter; the overrides below read this field directly.
   * getCount, getItem and the two view methods therefore always agree on positions.
   */
  private LaunchyFolder[] entries;

  /*----------------------------------------------------------------------------------------------------------------------------------
  SpinnerLaunchyAdapter
  ----------------------------------------------------------------------------------------------------------------------------------*/
  public SpinnerLaunchyAdapter(Context context, int textViewResourceId, LaunchyFolder[] entries)
    {
    super(context,textViewResourceId,entries);
    this.context = context;
    this.entries=entries;

    // One inflater serves both getView and getDropDownView.
    layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

  /*----------------------------------------------------------------------------------------------------------------------------------
  getCount
  ----------------------------------------------------------------------------------------------------------------------------------*/
  public int getCount()
    {
    // Example: three folders give a count of 3, so the spinner asks for positions 0 to 2 only.
    return(entries.length);
    }

  /*----------------------------------------------------------------------------------------------------------------------------------
  getDropDownView
  ----------------------------------------------------------------------------------------------------------------------------------*/
  public View getDropDownView(final int position, View convertView, ViewGroup parent)
    {
    // adapter for spinner as popup menu view
    if(convertView==null)
      {
      // The spinner passes a recycled row when it has one. A new row is inflated only when
      // convertView is null.
      convertView=layoutInflater.inflate(android.R.layout.simple_spinner_dropdown_item,parent,false);
      }

    // The cast holds because the platform simple_spinner_dropdown_item layout has a TextView as
    // its root.
    TextView textView=(TextView)convertView;
    textView.setText(entries[position].getTitle());

    return(convertView);
    }

  /*----------------------------------------------------------------------------------------------------------------------------------
  getItem
  ----------------------------------------------------------------------------------------------------------------------------------*/
  public LaunchyFolder getItem(int position)
    {
    return(entries[position]);
    }

  /*----------------------------------------------------------------------------------------------------------------------------------
  getItemId
  ----------------------------------------------------------------------------------------------------------------------------------*/
  public long getItemId(int position)
    {
    // The row id is the folder number, so folder 9 gives id 9. Like getSelectedLaunchyFolderId,
    // this needs a non-null number.
    return(entries[position].getNumber().intValue());
    }

  /*----------------------------------------------------------------------------------------------------------------------------------
  getView
  ----------------------------------------------------------------------------------------------------------------------------------*/
  public View getView(int position, View convertView, ViewGroup parent)
    {
    // adapter for spinner selected display view
    if(convertView==null)
      {
      // The closed spinner shows the selected folder's title using simple_spinner_item, the same
      // layout given to the constructor.
      convertView=layoutInflater.inflate(android.R.layout.simple_spinner_item,parent,false);
      }

    TextView textView=(TextView)convertView;
    textView.setText(entries[position].getTitle());

    return(convertView);
    }
  }

}
