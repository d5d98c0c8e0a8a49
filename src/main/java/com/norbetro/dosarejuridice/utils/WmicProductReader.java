package com.norbetro.dosarejuridice.utils;

/**
 * Keeps the second non-empty stdout line of "wmic csproduct"; the first line is the column header.
 */
public final class WmicProductReader extends ProcessOutputThread {

	@Override
	public final String[] buildCommand() {
		return new String[] { "wmic", "csproduct", "get",
				"uuid,identifyingnumber" };
	}

	@Override
	public final void onOutputLine(String line) {
		// stderr lines come as null and leave the count as it is
		if (this.getLineCount() == 2 && line != null) {
			this.result = line;
		}
	}
}
