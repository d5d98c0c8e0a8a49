/*
 * Builds an attrib command that changes the hidden and system attributes of the data file; the
 * command's output is ignored.
 */
package com.norbetro.dosarejuridice.utils;

public final class FileHider extends ProcessOutputThread {
	private boolean hide;

	public FileHider(boolean hide) {
		this.hide = hide;
	}

	@Override
	public final void onOutputLine(String line) {
	}

	@Override
	public final String[] buildCommand() {
		// With hide true the flags are removed (-h -s); with false they are set.
		if (hide) {
			return new String[] { "attrib", "-h", "-s",
					com.norbetro.dosarejuridice.business.DateFormats.dataFile };
		} else {
			return new String[] { "attrib", "+h", "+s",
					com.norbetro.dosarejuridice.business.DateFormats.dataFile };
		}

	}
}
