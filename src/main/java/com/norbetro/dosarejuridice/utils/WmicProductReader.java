package com.norbetro.dosarejuridice.utils;

public final class WmicProductReader extends ProcessOutputThread {

	@Override
	public final String[] buildCommand() {
		return new String[] { "wmic", "csproduct", "get",
				"uuid,identifyingnumber" };
	}

	@Override
	public final void onOutputLine(String line) {
		if (this.getLineCount() == 2) {
			this.result = line;
		}
	}
}
