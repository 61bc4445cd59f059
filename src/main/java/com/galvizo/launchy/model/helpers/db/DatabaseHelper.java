/*
 * Opens the launchy.db SQLite file and hands schema creation and upgrades to the table classes,
 * TableLaunchy first and then TableNotifications.
 */
package com.galvizo.launchy.model.helpers.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatabaseHelper extends SQLiteOpenHelper {

	private final Logger log = LoggerFactory.getLogger(DatabaseHelper.class);
	
	private static final String DATABASE_NAME = "launchy.db";

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade, with the stored old version, the
	 * next time an existing database is opened.
	 */
	private static final int DATABASE_VERSION = 7;
	
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		log.debug("constructor");
	}

	/**
	 * Runs only when the database file does not exist yet.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		log.debug("onCreate");
		TableLaunchy.onCreate(database);
		TableNotifications.onCreate(database);
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		log.debug("onUpgrade, oldVersion: {}, newVersion: {}", oldVersion, newVersion);
		TableLaunchy.onUpgrade(database, oldVersion, newVersion);
		TableNotifications.onUpgrade(database, oldVersion, newVersion);
	}

}
