/*
 * Decides what the add-bookmark screen shows when it starts and loads the list of Launchy folders
 * for it. It talks to the screen only through ViewAddBookmark. onStart reads the edit mode: in
 * mode 1003 it shows the folder picker, fills the shared fields and requests folders from the
 * repository reached through Global.S; otherwise it shows the tip text. The repository answers
 * through a RepoCallback that either turns the error code into a message or passes the list to
 * showFoldersSpinner.
 */
package com.galvizo.launchy.ui.items.addbookmark;

import androidx.fragment.app.Fragment;

import com.rs.commons.base.data.ErrorInfo;
import com.rs.commons.base.logging.Xlog;
import com.rs.commons.base.repo.RepoCallback;
import com.galvizo.launchy.datatypes.LaunchyFolder;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.util.ErrorCodes;

import java.util.List;

/*----------------------------------------------------------------------------------------------------------------------------------
PresenterAddBookmark
----------------------------------------------------------------------------------------------------------------------------------*/
public class PresenterAddBookmark
{
private final String LOG_TAG=Xlog.getTag(this);

/**
 * Every screen change goes through this interface, so the presenter never touches widgets
 * directly.
 */
private ViewAddBookmark viewAddBookmark;

private Fragment fragment;

/*----------------------------------------------------------------------------------------------------------------------------------
PresenterAddBookmark
----------------------------------------------------------------------------------------------------------------------------------*/
public PresenterAddBookmark(Fragment fragment, ViewAddBookmark viewAddBookmark)
  {
  this.fragment=fragment;
  this.viewAddBookmark=viewAddBookmark;
  }

/*----------------------------------------------------------------------------------------------------------------------------------
getLaunchyFolders
----------------------------------------------------------------------------------------------------------------------------------*/
public void getLaunchyFolders()
  {
  // The loading state is shown before the request is sent. Either onError or onReady then replaces
  // it.
  viewAddBookmark.showLoadingWhileGettingFolders();

  RepoCallback<List<LaunchyFolder>> repoCallbackLaunchyFolders=new RepoCallback<List<LaunchyFolder>>()
  {
  @Override
  public void onError(ErrorInfo errorInfo)
    {
    // The numeric error code is turned into display text by ErrorCodes before it reaches the view.
    viewAddBookmark.showErrorLoadingLaunchyFolders(ErrorCodes.mapCodeToMessage(errorInfo.getErrorCode()));
    }

  @Override
  public void onReady(List<LaunchyFolder> launchyFolders)
    {
    viewAddBookmark.showFoldersSpinner(launchyFolders);
    }
  };

  // Only starts the request; the folders arrive later through the callback above.
  Global.S.getRepoFolders().getLaunchyFolders(repoCallbackLaunchyFolders);
  }

/*----------------------------------------------------------------------------------------------------------------------------------
onStart
----------------------------------------------------------------------------------------------------------------------------------*/
public void onStart()
  {
  // 1003: bookmark shared from another app
  if(1003==viewAddBookmark.getEditMode())
    {
    // Runs in this order so the picker area and shared title and address are in place before the
    // folder request begins.
    viewAddBookmark.showFolderSelectionView(true);
    viewAddBookmark.fillFieldsFromShare();
    getLaunchyFolders();
    }
  else
    {
    // Every other mode hides the spinner and loads no folders, so getSelectedLaunchyFolderId
    // returns -1 there.
    viewAddBookmark.showFolderSelectionView(false);
    }
  }

/*----------------------------------------------------------------------------------------------------------------------------------
resolveBookmark
----------------------------------------------------------------------------------------------------------------------------------*/
public void resolveBookmark()
  {
  viewAddBookmark.getAddress();
  }
}
