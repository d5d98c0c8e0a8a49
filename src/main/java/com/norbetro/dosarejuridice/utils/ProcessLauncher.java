/*
 * Runs the command a ProcessOutputThread builds, lets that thread read the process output and
 * returns the result it sets, or null if the process cannot start.
 */
package com.norbetro.dosarejuridice.utils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ProcessLauncher {

	public static Object runProcess(ProcessOutputThread processReader) {
		Object result = null;
		try {
			String[] command = processReader.buildCommand();

			Process process = new ProcessBuilder(command).start();

			processReader.setStreams(process.getInputStream(),
					process.getErrorStream());

			processReader.start();
			// An interrupt while waiting is ignored, so the result is read at that point.
			try {
				processReader.join();
			} catch (InterruptedException ex) {
			}

			result = processReader.getResult();
		} catch (IOException ex) {
			Logger.getLogger(ProcessLauncher.class.getName()).log(Level.SEVERE,
					null, ex);
		}

		return result;
	}

}
