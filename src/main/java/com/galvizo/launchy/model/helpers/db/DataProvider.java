/*
 * Serves the launchy table through a ContentProvider for two URI shapes: the whole table, and a
 * single row chosen by a numeric id. Each operation matches the URI with the static UriMatcher and
 * gets the database from the DatabaseHelper created in onCreate. After update and delete, and
 * after a successful insert, it notifies the content resolver so observers of the URI can refresh.
 * Every public method is synchronized, so calls on one provider instance run one at a time.
 */
package com.galvizo.launchy.model.helpers.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.rs.commons.base.logging.Xlog;

public class DataProvider extends ContentProvider {
	
	private final String LOG_TAG = Xlog.getTag(DataProvider.class);

	// --- CONTENT PROVIDER SPECIFIC --- //
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.galvizo.launchy" + "/" + "TABLE_LAUNCHY");
	
	/**
	 * These must stay equal to the strings inside CONTENT_URI, or URIs built from CONTENT_URI,
	 * such as the one insert returns, would not match.
	 */
	private static final String AUTHORITY = "com.galvizo.launchy";
	private static final String BASE_PATH = "TABLE_LAUNCHY";

	private static final int URI_LAUNCHY_TABLE = 1;
	private static final int URI_LAUNCHY_ID = 2;

	/**
	 * Used when the caller passes a null or empty sort order, so rows with higher type values come
	 * first.
	 */
	public static final String DEFAULT_SORT_ORDER = TableLaunchy.COLUMN_TYPE + " DESC";

	
	private static final UriMatcher sUriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);

	static {
		sUriMatcher.addURI(AUTHORITY, BASE_PATH, URI_LAUNCHY_TABLE);
		// The "/#" pattern matches only a numeric last segment, so .../TABLE_LAUNCHY/abc gets
		// NO_MATCH and every operation throws IllegalArgumentException for it.
		sUriMatcher.addURI(AUTHORITY, BASE_PATH + "/#", URI_LAUNCHY_ID);
	}
	
	
	// --- DATABASE SPECIFIC --- //
	private DatabaseHelper databaseHelper; // reference to database

	@Override
	public synchronized boolean onCreate() {
		Xlog.log("MESSG", "onCreate", LOG_TAG, false, false);
		databaseHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public synchronized Cursor query(Uri uri, String[] projection,
			String selection, String[] selectionArgs, String sortOrder) {

		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

		int uriType = sUriMatcher.match(uri);

		switch (uriType) {
		case URI_LAUNCHY_TABLE:
			queryBuilder.setTables(TableLaunchy.TABLE_LAUNCHY);
			break;

		case URI_LAUNCHY_ID:
			queryBuilder.setTables(TableLaunchy.TABLE_LAUNCHY);
			queryBuilder.appendWhere(TableLaunchy.COLUMN_ID + "="
					+ uri.getLastPathSegment());
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		if (TextUtils.isEmpty(sortOrder))
			sortOrder = DEFAULT_SORT_ORDER;

		SQLiteDatabase db = databaseHelper.getReadableDatabase();

		Cursor cursor = queryBuilder.query(db, projection, selection,
				selectionArgs, null, null, sortOrder);

		// make sure that potential listeners are getting notified
		cursor.setNotificationUri(getContext().getContentResolver(), uri);

		return cursor;
	}

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {

		int uriType = sUriMatcher.match(uri);

		// Only the table URI accepts inserts, because the row id comes from AUTOINCREMENT and not
		// from the caller.
		if (uriType != URI_LAUNCHY_TABLE)
			throw new IllegalArgumentException("Unknown URI " + uri);

		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		long id = db.insert(TableLaunchy.TABLE_LAUNCHY, null, values);

		// SQLiteDatabase.insert returns -1 on failure, so an id above zero means a new row, and
		// the result is CONTENT_URI with that id appended, e.g. .../TABLE_LAUNCHY/12.
		if (id > 0) {
			Uri _uri = ContentUris.withAppendedId(CONTENT_URI, id);
			getContext().getContentResolver().notifyChange(_uri, null);
			return _uri;
		} else
			throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public synchronized int update(Uri uri, ContentValues values,
			String selection, String[] selectionArgs) {

		int uriType = sUriMatcher.match(uri);
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		int rowsAffected = 0;

		switch (uriType) {

		case URI_LAUNCHY_TABLE:
			rowsAffected = db.update(TableLaunchy.TABLE_LAUNCHY,
					values, selection, selectionArgs);
			break;

		case URI_LAUNCHY_ID:
			// The id from the URI is combined with the caller's selection, e.g. id 7 and selection
			// "type = ?" give "_id = 7 AND (type = ?)", and selectionArgs bind only the
			// placeholders in the selection.
			String whereClause = TableLaunchy.COLUMN_ID + " = "
					+ uri.getLastPathSegment();

			if (selection != null) {
				whereClause += " AND (" + selection + ")";
			}

			rowsAffected = db.update(TableLaunchy.TABLE_LAUNCHY,
					values, whereClause, selectionArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// The change is announced for the request URI even when no row was affected.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsAffected;
	}

	@Override
	public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {

		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		int uriType = sUriMatcher.match(uri);
		int rowsAffected = 0;

		switch (uriType) {

		case URI_LAUNCHY_TABLE:
			rowsAffected = db.delete(TableLaunchy.TABLE_LAUNCHY,
					selection, selectionArgs);
			break;

		case URI_LAUNCHY_ID:
			// Same where-clause handling as in update: a literal id, then AND with the caller's selection.
			String whereClause = TableLaunchy.COLUMN_ID + " = "
					+ uri.getLastPathSegment();

			if (selection != null) {
				whereClause += " AND (" + selection + ")";
			}

			rowsAffected = db.delete(TableLaunchy.TABLE_LAUNCHY,
					whereClause, selectionArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		getContext().getContentResolver().notifyChange(uri, null);
		return rowsAffected;
	}

	@Override
	public synchronized String getType(Uri uri) {
		return null;
	}
}
