/*
 * Base thread that reads a launched process's output and passes it line by line to a subclass;
 * setStreams must be called before start. Standard output is read to the end first, then standard
 * error.
 */
package com.norbetro.dosarejuridice.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ProcessOutputThread extends Thread {
	private InputStream stdout;
	private InputStream stderr;
	protected Object result;
	private int lineCount = 0;

	public final Object getResult() {
		return result;
	}

	public abstract String[] buildCommand();

	public final void setStreams(InputStream stdout, InputStream stderr) {
		this.stdout = stdout;
		this.stderr = stderr;
	}

	@Override
	public void run() {
		if (stdout != null) {
			try {
				BufferedReader br = new BufferedReader(new InputStreamReader(
						stdout));

				String line;
				while ((line = br.readLine()) != null) {
					// Lines are trimmed and blank ones skipped; lineCount rises before the
					// callback, so the first non-empty line is seen with a count of 1.
					line = line.trim();
					if (!line.isEmpty()) {
						lineCount++;

						onOutputLine(line);
					}
				}

				br.close();
				stdout.close();
			} catch (IOException e) {
				Logger.getLogger(ProcessOutputThread.class.getName()).log(
						Level.SEVERE, null, e);
			}
		}

		if (stderr != null) {
			try {
				BufferedReader br = new BufferedReader(new InputStreamReader(
						stderr));
				String line;

				while ((line = br.readLine()) != null) {
					// Error lines are passed as null and are not counted.
					onOutputLine(null);
				}

				br.close();
				stderr.close();
			} catch (IOException e) {
				Logger.getLogger(ProcessOutputThread.class.getName()).log(
						Level.SEVERE, null, e);
			}
		}

	}

	public abstract void onOutputLine(String line);

	public final int getLineCount() {
		return lineCount;
	}
}
