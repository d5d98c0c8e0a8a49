/*
 * Keeps one shared holder for the machine's hardware identifiers and a few user preferences. The
 * first getInstance call runs HardwareInfoReader once and stores its UUID and serial number
 * URL-encoded as UTF-8. Each preference getter reads the persisted value, caches it in its field
 * and returns it. Each setter updates the field and saves the value under the matching key from
 * DateFormats.
 */
package com.norbetro.dosarejuridice.utils;

import com.norbetro.dosarejuridice.business.DateFormats;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class AppSettings {
	private static AppSettings instance = null;
	private String encodedUuid;
	private String encodedSerial;
	private int reminderDays = 3;
	private int defaultCounty = 0;
	/**
	 * Backing store for every preference; the fully qualified name keeps it apart from this class,
	 * which has the same simple name.
	 */
	private com.norbetro.dosarejuridice.settings.AppSettings appSettings;
	private boolean soundOn = false;
	private boolean deleteOnSync = false;
        private int reportedVersion = 1;

	protected AppSettings() {
		appSettings = new com.norbetro.dosarejuridice.settings.AppSettings();

		HardwareInfoReader hardwareInfo = new HardwareInfoReader();
		hardwareInfo.readHardwareInfo();
		this.encodedUuid = hardwareInfo.getUuid();
		this.encodedSerial = hardwareInfo.getSerialNumber();

		// If encoding fails, the fields keep the raw values read from the hardware.
		try {
			this.encodedUuid = URLEncoder.encode(encodedUuid, "UTF-8");
			this.encodedSerial = URLEncoder.encode(encodedSerial, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
	}

	public final String getUuid() {
		return encodedUuid;
	}

	public final String getSerialNumber() {
		return encodedSerial;
	}

	/**
	 * Creates the single instance on the first call; later calls return the same object, so the
	 * hardware query runs only once.
	 */
	public static AppSettings getInstance() {
		if (instance == null) {
			instance = new AppSettings();
		}

		return instance;
	}

	public final int getDefaultCounty() {
		defaultCounty = appSettings.getInt(
				DateFormats.defaultCountyKey,
				defaultCounty);
		return defaultCounty;
	}

	public final void setDefaultCounty(int defaultCounty) {
		this.defaultCounty = defaultCounty;

		appSettings
				.saveProperty(
						DateFormats.defaultCountyKey,
						defaultCounty);
	}

	public final int getReminderDays() {
		// The field's current value is the default, so with no stored entry this returns 3 until a
		// setter changes it.
		reminderDays = appSettings.getInt(
				DateFormats.reminderDaysKey,
				reminderDays);
		return reminderDays;
	}

	public final void setReminderDays(int reminderDays) {
		this.reminderDays = reminderDays;

		appSettings
				.saveProperty(
						DateFormats.reminderDaysKey,
						reminderDays);
	}

	public final void setDeleteOnSync(boolean value) {
		this.deleteOnSync = value;
		appSettings.saveProperty(
				DateFormats.deleteOnSyncKey,
				deleteOnSync);
	}

	public final void setSoundOn(boolean value) {
		this.soundOn = value;
		appSettings.saveProperty(
				DateFormats.soundKey,
				soundOn);
	}

	public final boolean isDeleteOnSync() {
		// Unlike the int getters, the default here is always false, not the last value held in the
		// field.
		deleteOnSync = appSettings
				.getBoolean(
						DateFormats.deleteOnSyncKey,
						false);
		return deleteOnSync;
	}

	public final boolean isSoundOn() {
		soundOn = appSettings.getBoolean(
				DateFormats.soundKey,
				false);
		return soundOn;
	}
        
        public final void setReportedVersion(int reportedVersion){
            appSettings.saveProperty(DateFormats.reportedVersionKey, reportedVersion);
            this.reportedVersion = reportedVersion;
            
        }
        
        public final int getReportedVersion(){
            reportedVersion = appSettings.getInt(DateFormats.reportedVersionKey, reportedVersion);
            
            return reportedVersion;
        }
}
