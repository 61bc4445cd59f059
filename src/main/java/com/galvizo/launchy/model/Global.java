/*
 * Holds the process-wide app state for callers that reach it through Global.S. The getters return
 * null until init has run. After init, each repository is built on the same DataHelpers.
 */
package com.galvizo.launchy.model;

import android.content.Context;

import com.galvizo.launchy.model.helpers.DataHelpers;
import com.galvizo.launchy.model.repos.RepoDesign;
import com.galvizo.launchy.model.repos.RepoDevice;
import com.galvizo.launchy.model.repos.RepoFolders;
import com.galvizo.launchy.model.repos.RepoItems;
import com.galvizo.launchy.model.repos.RepoPrefs;

/**
 * Enum singleton holding the application context, the data helpers and the repositories built on
 * them. The Application initialises it; later init calls with the same application are no-ops.
 */
public enum Global {

    S;

    private Context context;
    private DataHelpers dataHelpers;
    private RepoPrefs repoPrefs;
    private RepoDesign repoDesign;
    private RepoDevice repoDevice;
    private RepoFolders repoFolders;
    private RepoItems repoItems;

    public synchronized void init(Context ctx) {
        // Compared by identity, so a repeat call with the same application context keeps the
        // existing objects, while any other application context rebuilds all of them.
        if (context == ctx.getApplicationContext()) return;
        context = ctx.getApplicationContext();
        // Built before the repositories, since each constructor below takes it.
        dataHelpers = new DataHelpers(context);
        repoPrefs = new RepoPrefs(dataHelpers);
        repoDesign = new RepoDesign(dataHelpers);
        repoDevice = new RepoDevice(dataHelpers);
        repoFolders = new RepoFolders(dataHelpers);
        repoItems = new RepoItems(dataHelpers);
    }

    public Context getContext() {
        return context;
    }

    public DataHelpers getDataHelpers() {
        return dataHelpers;
    }

    public RepoPrefs getRepoPrefs() {
        return repoPrefs;
    }

    public RepoDesign getRepoDesign() {
        return repoDesign;
    }

    public RepoDevice getRepoDevice() {
        return repoDevice;
    }

    public RepoFolders getRepoFolders() {
        return repoFolders;
    }

    public RepoItems getRepoItems() {
        return repoItems;
    }
}
