/*
 * Downloads a single file from a fixed URL into the working directory when run as a program.
 */
package com.norbetro.dosarejuridice.utils;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class filedown {

    public static void main(String args[]) {
	String fileName = "";
	String urlString = "http://service.example/soft/pontaj.exe";
	OutputStream outStream = null;
	InputStream is = null;
	URLConnection connection = null;
	int bytesRead = 0;
	byte[] buffer = new byte[1024];
	// the local file is named after the last path segment of the URL
	int lastSlash = urlString.lastIndexOf('/');
	// Skips the download when the URL has no slash or ends with one, since the file name would be
	// empty.
	if (lastSlash >= 0 && lastSlash < urlString.length() - 1) {
	    fileName = urlString.substring(lastSlash + 1);

	    try {
		URL url = new URL(urlString);
		outStream = new BufferedOutputStream(new FileOutputStream(fileName));

		connection = url.openConnection();
		is = connection.getInputStream();
		// Data is copied in 1024-byte chunks until read returns -1 at end of stream.
		while ((bytesRead = is.read(buffer)) != -1) {
		    outStream.write(buffer, 0, bytesRead);
		}
	    } catch (Exception e) {
		e.printStackTrace();
	    } finally {
		// Both streams are closed even after a failed download; an error while closing is ignored.
		try {
		    if (is != null) {
			is.close();
		    }
		    if (outStream != null) {
			outStream.close();
		    }
		} catch (IOException e) {
		}
	    }
	}
    }
}
