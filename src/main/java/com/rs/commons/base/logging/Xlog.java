/*
 * Static logging helpers. log formats "type message (tag)" and sends it to Logcat, to a per-day
 * file on external storage, or to both, as its two flags choose; with both flags false it does
 * nothing. getTag builds tags from a name plus an AuxFuncRs suffix, and threadInfo reports whether
 * the caller runs on the main looper. timerStart and timerStop share one static start time, so
 * each stop measures from the latest start made by any caller.
 */
package com.rs.commons.base.logging;

import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import com.rs.commons.base.util.AuxFuncRs;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog {

	public static final String ADVERT = "ADVRT";
	public static final String BILLING = "BILLN";
	public static final String ERROR = "ERROR";
	public static final String FIXED = "FIXED";
	public static final String INCOMING = "INCOM";
	public static final String MESSAGE = "MESSG";
	public static final String OUTGOING = "OUTGO";
	public static final String SCHECK = "SCHCK";
	public static final String THRED = "THRED";
	public static final String TIMER = "TIMER";
	public static final String WARNING = "WARNG";
	
    private static final String LOG_DIR_NAME = "BlueIrisRemote";   
    private static final String LOG_FILE_NAME = LOG_DIR_NAME + ".txt";
	
	/**
	 * Shared by all threads and callers; it stays zero until timerStart records a time.
	 */
	private static long timerStartMillis;

	private static void appendLog(String logMessage, boolean logToConsole ) {

        //to reuse file per day
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH); 
        // The yyyyMMdd date is prefixed to LOG_FILE_NAME, so each calendar day writes to its own
        // file; Locale.ENGLISH keeps the digits ASCII whatever the device locale.
        String date = df.format(new Date());
        String filename = date+LOG_FILE_NAME;
        
         //check if external media is available and writable
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) { 
       
            File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard.getAbsolutePath() + "/" + LOG_DIR_NAME);
            // mkdirs returns false without effect when the directory already exists.
            dir.mkdirs();
            File logFile = new File(dir,filename);

            // check that file already exists. If not create a new one
            if(!logFile.exists()){ 
                try { 
                	logFile.createNewFile(); 
                	if( logToConsole ) {
                		Log.e("appendLog", "creating new file");
                	}
                }
                catch (IOException e){ 
                	if( logToConsole ) {
                		Log.e("appendLog", "could not create new file: " + e);
                	}
                }
            }
            
            //timestamp
            BufferedWriter writer = null;
            SimpleDateFormat formatter = new SimpleDateFormat(  "dd.MM.yyyy HH:mm:ss", Locale.ENGLISH );
            String dateString = formatter.format(new Date()); 
            try { 
                // The true flag appends, keeping the earlier lines of the same day.
                writer = new BufferedWriter(new FileWriter(logFile, true));
                writer.append(dateString);
                writer.append(' ');
                writer.append(logMessage);
                writer.newLine();
                
                writer.close(); 
            } 
            catch (IOException e) {
            	// Failures are reported only to Logcat and only when logToConsole is set; the
            	// caller never sees them.
            	if( logToConsole ) {
            		Log.e("appendLog", "IOException: " + e);
            	}
            }  
            finally {
            	// Runs after any failure; closing an already closed BufferedWriter again has no
            	// effect.
            	if( writer != null ) {
            		try {
            			writer.close();
            		} catch (IOException ignored) {
            		}
            	}
            }
        } else {
        	if( logToConsole ) {
        		Log.e("appendLog", "external media not mounted or not available");
        	}
        }
    }

	public static String getTag(Class p_class ) {
		// The result is the simple class name, an underscore, then AuxFuncRs.getUidNoDash().
		return p_class.getSimpleName() + "_" + AuxFuncRs.getUidNoDash( );
	}

	public static String getTag(Object p_object ) {
		// Uses the object's runtime class.
		return p_object.getClass().getSimpleName() + "_" + AuxFuncRs.getUidNoDash( );
	}

	public static String getTag( String p_string ) {
		return p_string + "_" + AuxFuncRs.getUidNoDash( );
	}

	public static void log( String type, String message, String tag, boolean logToConsole, boolean logToFile ) {
		log( type, message, null, tag, logToConsole, logToFile );
	}
	
	public static void log( String type, String message, Throwable e, String logTag, boolean logToConsole, boolean logToFile ) {
		if( logToConsole ) {
			// ERROR goes to Log.e; MESSAGE and every other type go to Log.d.
			switch ( type ) {
			case ERROR:
				Log.e( logTag, type + " " + message + " (" + logTag + ")" );
				break;

			case MESSAGE:
				Log.d( logTag, type + " " + message + " (" + logTag + ")" );
				break;

			default:
				Log.d( logTag, type + " " + message + " (" + logTag + ")" );
				break;
			}
			if ( e != null )
				e.printStackTrace( );
		}
		
		if ( logToFile ) {
			String logLine = null;
			// The file line embeds the full stack trace, causes included, before the tag.
			if ( e != null )
				logLine = type + " " + message + ",  Stacktrace: " + Xlog.stackTraceToString( e ) + " (" + logTag + ")";
			else
				logLine = type + " " + message + " (" + logTag + ")";
			// logToConsole is passed on, so file errors are reported only when console output is
			// on.
			Xlog.appendLog( logLine, logToConsole );
		}
		
	}

	public static String stackTraceToString(Throwable e) {
	    StringWriter sw = new StringWriter( );
	    e.printStackTrace( new PrintWriter( sw ) );
	    return sw.toString( );
	}
	
	public static void threadInfo( String message, String logTag, boolean logToConsole, boolean logToFile ) {
		// Compares the current thread's Looper with the main one; a thread without a Looper gets
		// null and counts as OTHER.
		if( Looper.myLooper() == Looper.getMainLooper() ) {
			log( THRED, "MAIN  " + message + ", thread name: " + Thread.currentThread( ).getName( ), logTag, logToConsole, logToFile );
		} else {
			log( THRED, "OTHER " + message + ", thread name: " + Thread.currentThread( ).getName( ), logTag, logToConsole, logToFile );
		}
	}
		
	public static void timerStart( boolean logToConsole, boolean logToFile ) {
		// Nothing is recorded when both outputs are off, so timerStop must use the same flags or
		// it measures from an older start.
		if( !logToConsole && !logToFile )
			return;
		
		timerStartMillis = System.currentTimeMillis( );
	}

	public static void timerStop( String message, String logTag, boolean logToConsole, boolean logToFile ) {
		if( !logToConsole && !logToFile )
			return;
		
		// For example, a start at 1000 ms and a stop at 1250 ms logs "message: 250 millis" under
		// type TIMER.
		long elapsed = System.currentTimeMillis( ) - timerStartMillis;
		String logMessage = message + ": " + elapsed + " millis";
		log( TIMER, logMessage, logTag, logToConsole, logToFile );
	}
}
