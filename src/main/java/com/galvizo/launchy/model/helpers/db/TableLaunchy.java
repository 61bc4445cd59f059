/*
 * Holds the launchy table's name, its column names and its create statement, plus the static hooks
 * DatabaseHelper calls to create and upgrade the table. All members are static. Because the class
 * implements BaseColumns, its inherited _ID ("_id") names the same column as COLUMN_ID.
 */
package com.galvizo.launchy.model.helpers.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.rs.commons.base.logging.Xlog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class TableLaunchy implements BaseColumns {

	private static final Logger log = LoggerFactory.getLogger(TableLaunchy.class);
	// TABLE
	public static final String TABLE_LAUNCHY = "launchy";
	
	// COLUMNS
	public static final String COLUMN_ID = "_id";
	/**
	 * This column has NOT NULL and no default, as do icon and genlabel, so every insert must
	 * supply values for all three.
	 */
	public static final String COLUMN_LAUNCHY_ID = "launchy_id";
	public static final String COLUMN_TYPE = "type";
	public static final String COLUMN_TITLE = "title";
	public static final String COLUMN_INTENT = "intent";
	public static final String COLUMN_ICON = "icon";
	public static final String COLUMN_GENERATED_LABEL = "genlabel";
	public static final String COLUMN_CLICK_COUNT = "click_count";
	public static final String COLUMN_LAST_CLICKED = "last_clicked";
	/**
	 * ORDER is an SQL keyword, so naming the column order_num means it needs no quoting.
	 */
	public static final String COLUMN_ORDER = "order_num";
	

	// Database creation SQL statement
	private static final String CREATE_SQL =
	"create table " + TABLE_LAUNCHY + "("
	+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"					// id
	+ COLUMN_LAUNCHY_ID + " INTEGER NOT NULL,"							// id launchy group
	+ COLUMN_TYPE + " INTEGER NOT NULL DEFAULT 0,"						// type
	+ COLUMN_TITLE + " TEXT NOT NULL DEFAULT '',"						// display name
	+ COLUMN_INTENT + " TEXT NOT NULL DEFAULT '',"						// activity string
	+ COLUMN_ICON + " BLOB NOT NULL,"									// activity icon
	+ COLUMN_GENERATED_LABEL + " BLOB NOT NULL,"						// activity label
	+ COLUMN_CLICK_COUNT + " INTEGER NOT NULL DEFAULT 0,"				// click count
	+ COLUMN_LAST_CLICKED + " INTEGER NOT NULL DEFAULT 0,"				// last click time
	+ COLUMN_ORDER + " INTEGER NOT NULL DEFAULT 0"						// column order
	+ ")" + ";";														// close
	
	// Database drop SQL statement - we do not use that
	private final static String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_LAUNCHY;

	
	static void onCreate(SQLiteDatabase database) {
		
        log.debug("creating {} table with statement: {}", TABLE_LAUNCHY, CREATE_SQL);
        
        // A failed CREATE is logged and not rethrown, so DatabaseHelper.onCreate still goes on to
        // create the notifications table.
        try {
			database.execSQL(CREATE_SQL);
		} catch (Exception e) {
			log.error("Error during DB creation: {}", e.toString());
		}
	}
	
	
	
	/**
	 * No schema change is made for any pair of versions, so existing rows stay. For an old version
	 * below 3, the only extra step is one debug line.
	 */
	static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		Xlog.log("MESSG", "DB upgrade from " + oldVersion + " to " + newVersion
				+ ", all previous data will be erased", "LaunchyTable",false,false);
			
		if (oldVersion < 3) {
			log.debug("no changes required for launchy table when updating from 2 to 3");
		}
		
	}

	
}
