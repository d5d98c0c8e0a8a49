/*
 * Collects the machine's identifying number, UUID and processor id on Windows through WMI. The
 * constructor writes a VBScript to lib/dd.vbs, and readHardwareInfo then runs it with cscript,
 * reads its output and deletes the script, so readHardwareInfo must follow construction once. Each
 * value the script prints carries a ':' prefix, which substring(1) drops.
 */
package com.norbetro.dosarejuridice.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HardwareInfoReader {

	/**
	 * Same relative path as in command, resolved against the working directory.
	 */
	private File scriptFile = new File("lib/dd.vbs");
	private String[] command = { "cscript", "lib/dd.vbs" };
	private String uuid;
	private String serialNumber;

	
	public HardwareInfoReader() {
		try {
			   PrintWriter scrFile = new PrintWriter(scriptFile);
			   
			   String data = "On Error Resume Next\n" +
								"strComputer = \".\"\n" +
								"Set objWMIService = GetObject(\"winmgmts:\\\\\" & strComputer & \"\\root\\cimv2\")\n" +
								"Set colItems = objWMIService.ExecQuery(\"Select * from Win32_ComputerSystemProduct\",,48)\n" +
								"For Each objItem in colItems\n" +
								"    Wscript.Echo \":\" & objItem.IdentifyingNumber\n" +
								"    Wscript.Echo \":\" & objItem.UUID\n" +
								"Next\n" +
								"Set colProc=objWMIService.ExecQuery(\"Select * from Win32_processor\",,48)\n" +
								"For Each objP in colProc\n" +
								"Wscript.Echo \":\" & trim(objP.processorId)\n" +
								"Next";

			   scrFile.print(data);
			   scrFile.close();
			} catch (FileNotFoundException ex) {
			    Logger.getLogger(HardwareInfoReader.class.getName()).log(Level.SEVERE, null, ex);
			}
	}
	

	public final void readHardwareInfo() {
		ProcessBuilder p = new ProcessBuilder(command);
		// With stderr merged into stdout, error text counts toward the non-empty lines used to
		// pick values.
		p.redirectErrorStream(true);

		try {
			Process pr = p.start();

			BufferedReader in = new BufferedReader(new InputStreamReader(
					pr.getInputStream()));
			String line;
			int lineCount = 0;
			String serial2 = "";
			// the 3rd, 4th and 5th non-empty lines carry the identifying number, UUID and processor id
			while ((line = in.readLine()) != null) {
				String trimmed = line.trim();
				if (!(trimmed).isEmpty()) {
					lineCount++;
				}

				if (lineCount == 3) {
					this.serialNumber = line.substring(1);
				}

				if (lineCount == 4) {
					uuid = line.substring(1);
				}
				
				if (lineCount == 5) {
					serial2 = line.substring(1);
				}

			}

			scriptFile.delete();
			// fall back to the processor id when no usable serial number is reported
			if(serialNumber.trim().length() == 0 || serialNumber.length() > 25 || serialNumber.toLowerCase().startsWith("to be") ){
			    serialNumber = serial2;
			}
		} catch (IOException e) {
			Logger.getLogger(HardwareInfoReader.class.getName()).log(
					Level.SEVERE, null, e);
		}
	}

	public final String getUuid() {
		return uuid;
	}

	public final String getSerialNumber() {
		return serialNumber;
	}

}
