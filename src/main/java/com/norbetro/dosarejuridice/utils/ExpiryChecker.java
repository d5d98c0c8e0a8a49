/*
 * Works out how many days remain until an encrypted expiry date and shows the result on a label.
 * With no local data file, or when forceOnline is set, it runs a DosarInfoThread with the hardware
 * identifiers, waits for it and decrypts the returned date. Otherwise it decrypts the date stored
 * in the file and goes online again only under the condition commented below. Days are whole days
 * truncated toward zero, and -1 means no date was obtained. When the count is zero and a label is
 * given, it also opens the subscriptions dialog.
 */
package com.norbetro.dosarejuridice.utils;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.DateFormats;
import com.norbetro.dosarejuridice.business.TaskRunner;
import com.norbetro.dosarejuridice.controllers.BaseViewController;
import com.norbetro.dosarejuridice.dao.AesDecryptor;
import com.norbetro.dosarejuridice.gui.SubscriptionsDialog;
import com.norbetro.dosarejuridice.settings.FileSettings;
import com.norbetro.dosarejuridice.threads.DosarInfoThread;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;

public class ExpiryChecker {

    /**
     * Expiry and last-check dates decrypt to text in year-month-day form, parsed as midnight local
     * time.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
	    "yyyy-MM-dd");

    public static void updateExpiryLabel(JLabel label, boolean forceOnline) {
	String dataFilePath = com.norbetro.dosarejuridice.business.DateFormats.dataFile;
	File dataFile = new File(dataFilePath);
	AppSettings appSettings = AppSettings.getInstance();
	// Stays -1 when no date is obtained, which later clears the label.
	int daysLeft = -1;
	Date expiryDate;
	Date today;

	AesDecryptor msgBytesDecriptor = new AesDecryptor();
	if (dataFile.exists() == false || forceOnline == true) {
	    DosarInfoThread dosarInfoThread = new DosarInfoThread(appSettings
		    .getUuid(), appSettings.getSerialNumber());
	    TaskRunner taskRunner = new TaskRunner(dosarInfoThread);
	    taskRunner.start();

	    taskRunner.join();

	    if (dosarInfoThread.getValue() != null) {
		try {
		    expiryDate = dateFormat.parse(new String(msgBytesDecriptor
			    .decrypt(dosarInfoThread.getValue())));
		    today = new Date();
		    // Example: an expiry 2.5 days ahead gives 216000000 ms, which integer division turns
		    // into 2 days.
		    daysLeft = (int) ((expiryDate.getTime() - today.getTime()) / (1000 * 60 * 60 * 24));
		    // Past dates give a negative count, which is clamped to 0 so the expired branch below
		    // runs.
		    if (daysLeft <= 0) {
			daysLeft = 0;
		    }
		} catch (ParseException ex) {
		    Logger.getLogger(AppUtils.class.getName()).log(
			    Level.SEVERE, null, ex);
		} catch (Exception ex) {
		    Logger.getLogger(AppUtils.class.getName()).log(
			    Level.SEVERE, null, ex);
		}
	    }
	} else {
	    FileSettings renameSettings = new FileSettings();

	    try {
		expiryDate = dateFormat
			.parse(new String(
				msgBytesDecriptor
					.decrypt(renameSettings
						.getProperty(DateFormats.VALUE_KEY))));
		today = new Date();
		daysLeft = (int) ((expiryDate.getTime() - today.getTime()) / (1000 * 60 * 60 * 24));

		// The last-check date is optional; without it the stored expiry is used as is.
		String lastCheck = renameSettings.getProperty(DateFormats.DETAIL_KEY);
		if (lastCheck != null) {
		    Date lastCheckDate = dateFormat
			    .parse(new String(msgBytesDecriptor
				    .decrypt(lastCheck)));

		    long lastCheckTime = lastCheckDate.getTime();

		    if (lastCheckTime != 0) {
			long timeNow = System.currentTimeMillis();

			int daysSinceCheck = (int) ((timeNow - lastCheckTime) / (1000 * 60 * 60 * 24));

			// re-check online every two days or once the stored date has run out
			if (daysSinceCheck >= 2 || daysLeft <= 0) {
			    DosarInfoThread dosarInfoThread = new DosarInfoThread(
				    appSettings.getUuid(), appSettings
					    .getSerialNumber());
			    TaskRunner taskRunner = new TaskRunner(
				    dosarInfoThread);
			    taskRunner.start();

			    taskRunner.join();
			    
			    if (dosarInfoThread.getStatus() != null) {
				expiryDate = dateFormat.parse(new String(msgBytesDecriptor.decrypt(dosarInfoThread.getStatus())));
				today = new Date();

				daysLeft = (int) ((expiryDate.getTime() - today.getTime())/ (1000 * 60 * 60 * 24));
				
				if(daysLeft <= 0){
				    daysLeft = 0;
				}
			    }
			} 
		    }
		}
		

	    } catch (ParseException ex) {
		Logger.getLogger(ExpiryChecker.class.getName()).log(
			Level.SEVERE, null, ex);
	    } catch (Exception ex) {
		Logger.getLogger(ExpiryChecker.class.getName()).log(
			Level.SEVERE, null, ex);
	    }

	}

	// A null label skips all display, including the dialog.
	if (daysLeft == 0 && label != null) {
	    label.setText("Aplicaţie expirată");
	    SubscriptionsDialog subscriptionsDialog = new SubscriptionsDialog();
	    subscriptionsDialog.setTitle("Aplicaţie expirată");
	    BaseViewController controller = new BaseViewController(
		    subscriptionsDialog, AppContext.getInstance());
	    controller.show();
	} else {
	    if (label != null && daysLeft > 0) {
		label.setText("Aplicaţia expiră în " + daysLeft + " zile");
	    } else {
		if (label != null && daysLeft == -1) {
		    label.setText("");
		} 
	    }
	}

    }
}
