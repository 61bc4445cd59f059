/*
 * Static helpers for local files and content URIs: existence checks, directory listing and
 * creation, whole-file reads into bytes or text, text writes, Base64 encoding and extension
 * lookup. Helpers that open streams through a ContentResolver or the assets wrap IOException in
 * RuntimeException, while readFile(File) prints errors and returns what it has. No helper keeps
 * state between calls.
 */
package com.rs.commons.base.file;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class FileOperations {

	public static String byteArrayToBase64String(byte[] bytes ) {
		// NO_WRAP yields one line with no line breaks.
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public static boolean existsAndIsDir( File dir ) {
		// isDirectory is false for a missing path, so one call covers both existence and type;
		// null gives false.
		return dir != null && dir.isDirectory();
	}

	public static boolean existsAndIsDir( String strDir ) {
		if( strDir == null )
			return false;

		return existsAndIsDir(new File(strDir));
	}

	public static boolean existsAndIsFile( File file ) {
		return file != null && file.isFile();
	}

	public static boolean existsAndIsFile( String strFile ) {
		if( strFile == null )
			return false;

		return existsAndIsFile(new File(strFile));
	}

	public static String fileToBase64String(Context context, String filePath ) {
		File newFile = new File(filePath);
		// The path is turned into a file URI so the ContentResolver can open it, and
		// try-with-resources closes the stream after getBytes.
		try (InputStream iStream = context.getContentResolver().openInputStream(Uri.fromFile(newFile))) {
			byte[] imageBytes = getBytes(iStream);
			return Base64.encodeToString(imageBytes, Base64.NO_WRAP);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

	}

	public static byte[] getBytes(InputStream inputStream) throws IOException {
		// Reads 1024-byte chunks until read returns -1, and leaves closing the stream to the
		// caller.
		ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
		int bufferSize = 1024;
		byte[] buffer = new byte[bufferSize];

		int len = 0;
		while ((len = inputStream.read(buffer)) != -1) {
			byteBuffer.write(buffer, 0, len);
		}
		return byteBuffer.toByteArray();
	}

	public static String getFileName( String filePath ) {
		return new File(filePath).getName();
	}

	public static String getFileExtension(Context context, Uri uri) {
		String extension;

		//Check uri format to avoid null
		if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			//If scheme is a content
			final MimeTypeMap mime = MimeTypeMap.getSingleton();
			// For content URIs the extension comes from the MIME type the resolver reports, e.g.
			// "image/jpeg" maps to "jpg".
			extension = mime.getExtensionFromMimeType(context.getContentResolver().getType(uri));
		} else {
			//If scheme is a File
			//This will replace white spaces with %20 and also other special characters. This will avoid returning null values on file name with spaces and special characters.
			extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());

		}

		// Lowercased, so "PHOTO.PNG" gives "png"; a null lookup is returned as null.
		return extension!= null ? extension.toLowerCase() : extension;
	}

	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals( Environment.getExternalStorageState() );
	}

	public static String join( String ... p_path ) {
		// Every part gets a trailing slash, so join("a", "b") gives "a/b/".
		StringBuilder sb = new StringBuilder( );
		for( String path : p_path ) {
			sb.append( path );
			sb.append( "/" );

		}

		return sb.toString();
	}

	/**
	 * Simple file listing
	 *
	 * @param startDir the absolute path
	 */
	public static List<File> listFiles( String startDir, String[] fileExt ) {
		// Not recursive: only regular files directly inside startDir are returned, and a missing
		// directory or failed listing yields an empty list.
		List<File> results = new ArrayList<File>();

		File startDirFile = new File( startDir );
		if( !existsAndIsDir( startDirFile ) )
			return results;

		File[] files = startDirFile.listFiles();
		if( files == null )
			return results;

		for( File file : files ) {
			if( file.isFile() ) {
				if( fileExt != null ) {
					for( String ext : fileExt ) {
						// This is a suffix match on the name, so "txt" and ".txt" both match
						// "notes.txt"; break stops a file being added twice when several
						// extensions match.
						if( file.getName().endsWith( ext ) ) {
							results.add( file );
							break;
						}
					}
				} else {
					// A null fileExt means no filter, while an empty array matches nothing.
					results.add( file );
				}
			}
		}

		return results;
	}

	public static void mkDirIfNeeded( String parentDir, String dirName ) {
		// Does nothing when the parent is missing; mkdir creates only the last level.
		if( !existsAndIsDir( parentDir ) )
			return;

		if( !existsAndIsDir( join( parentDir, dirName ) ) )
			new File( join( parentDir, dirName ) ).mkdir();
	}

	public static byte[] readFile(File file) {
		// Exceptions are printed, not thrown. A missing file has length() 0, so the caller then
		// gets an empty array.
		byte[] bytes = new byte[0];

		try {
			bytes = new byte[(int) file.length()];
			InputStream fHandle = new FileInputStream(file);
			fHandle.read(bytes);
			fHandle.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException f) {
			f.printStackTrace();
		}

		return bytes;
	}

	public static byte[] readFile( String filePath ) throws IOException {
		File newFile = new File( filePath );
		return readFile( newFile );
	}
	
	public static byte[] readFileByte( File file ) throws IOException {
        // readFully keeps reading until the array is full, and errors propagate to the caller.
        try (RandomAccessFile f = new RandomAccessFile(file, "r")) {
            long longLength = f.length();
            int length = (int) longLength;
            // The int cast changes any length of 2^31 or more, e.g. 2147483648 becomes
            // -2147483648, so the mismatch detects oversized files.
            if (length != longLength)
                throw new IOException("File size >= 2 GB");
            byte[] data = new byte[length];
            f.readFully(data);

            return data;
        }
    }

	public static String readStringFile( Context context, Uri fileUri ) {
		try (InputStream inputStream = context.getContentResolver().openInputStream(fileUri)) {
			BufferedReader reader;

			reader = new BufferedReader(new InputStreamReader(inputStream));

			StringBuilder sb = new StringBuilder();
			String line;
			// readLine drops line terminators and the lines are joined with nothing between them,
			// so "a\nb" returns "ab"; the reader uses the platform default charset.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}

			return sb.toString();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static String readStringFileFromAssets( Context context, String fileName ) {
		try (InputStream inputStream = context.getAssets().open(fileName)) {
			BufferedReader reader;

			reader = new BufferedReader(new InputStreamReader(
					inputStream ));

			StringBuilder sb = new StringBuilder( );
			String line;
			while (( line = reader.readLine()) != null) {
				sb.append(line);
			}

			return sb.toString();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static void writeStringFile( Context context, String data, Uri saveUri ) {
		try {
			OutputStream outputStream = context.getContentResolver().openOutputStream(saveUri);
			Writer writer = new OutputStreamWriter(outputStream);

			// Written with the platform default charset; close flushes the buffered text and
			// closes the output stream.
			writer.write(data);

			writer.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

}
