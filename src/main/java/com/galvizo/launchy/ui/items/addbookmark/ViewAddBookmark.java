/*
 * Lists the calls PresenterAddBookmark makes on the add-bookmark screen. Getters expose the form
 * contents and launch arguments, setters fill the fields, and show methods switch the folder,
 * loading and error parts of the screen.
 */
package com.galvizo.launchy.ui.items.addbookmark;

import android.graphics.Bitmap;

import com.galvizo.launchy.datatypes.LaunchyFolder;

import java.util.List;

/*----------------------------------------------------------------------------------------------------------------------------------
ViewAddBookmark
----------------------------------------------------------------------------------------------------------------------------------*/
public interface ViewAddBookmark
{
void fillFieldsFromShare();
String getAddress();
int    getEditMode();
int    getRowId();
int    getSelectedLaunchyFolderId();
String getTitle();
void   setAddress(String address);
void   setFavIcon(Bitmap bitmap);
void   setTitle(String title);
void   showErrorLoadingLaunchyFolders(String errorMessage);
void   showFolderSelectionView(boolean visibility);
void   showFoldersSpinner(List<LaunchyFolder> launchyFolderList);
void   showLoadingWhileGettingFolders();
}
