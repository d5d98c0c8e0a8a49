package com.norbetro.dosarejuridice.utils;

import com.norbetro.dosarejuridice.business.DateFormats;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class AppSettings {
	private static AppSettings instance = null;
	private String encodedUuid;
	private String encodedSerial;
	private int retryLimit = 3;
	private int attemptCount = 0;
	private com.norbetro.dosarejuridice.settings.AppSettings appSettings;
	private boolean notifyFlag = false;
	private boolean enabled = false;
        private int pollInterval = 1;

	protected AppSettings() {
		appSettings = new com.norbetro.dosarejuridice.settings.AppSettings();

		HardwareInfoReader hardwareInfo = new HardwareInfoReader();
		hardwareInfo.readHardwareInfo();
		this.encodedUuid = hardwareInfo.getUuid();
		this.encodedSerial = hardwareInfo.getSerialNumber();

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

	public static AppSettings getInstance() {
		if (instance == null) {
			instance = new AppSettings();
		}

		return instance;
	}

	public final int getAttemptCount() {
		attemptCount = appSettings.getInt(
				com.norbetro.dosarejuridice.business.DateFormats.attemptCountKey,
				attemptCount);
		return attemptCount;
	}

	public final void setAttemptCount(int attemptCount) {
		this.attemptCount = attemptCount;

		appSettings
				.saveProperty(
						com.norbetro.dosarejuridice.business.DateFormats.attemptCountKey,
						attemptCount);
	}

	public final int getRetryLimit() {
		retryLimit = appSettings.getInt(
				com.norbetro.dosarejuridice.business.DateFormats.retryLimitKey,
				retryLimit);
		return retryLimit;
	}

	public final void setRetryLimit(int retryLimit) {
		this.retryLimit = retryLimit;

		appSettings
				.saveProperty(
						com.norbetro.dosarejuridice.business.DateFormats.retryLimitKey,
						retryLimit);
	}

	public final void setEnabled(boolean value) {
		this.enabled = value;
		appSettings.saveProperty(
				com.norbetro.dosarejuridice.business.DateFormats.enabledKey,
				enabled);
	}

	public final void setNotify(boolean value) {
		this.notifyFlag = value;
		appSettings.saveProperty(
				com.norbetro.dosarejuridice.business.DateFormats.notifyKey,
				notifyFlag);
	}

	public final boolean isEnabled() {
		enabled = appSettings
				.getBoolean(
						com.norbetro.dosarejuridice.business.DateFormats.enabledKey,
						false);
		return enabled;
	}

	public final boolean isNotify() {
		notifyFlag = appSettings.getBoolean(
				com.norbetro.dosarejuridice.business.DateFormats.notifyKey,
				false);
		return notifyFlag;
	}
        
        public final void setPollInterval(int pollInterval){
            appSettings.saveProperty(DateFormats.pollIntervalKey, pollInterval);
            this.pollInterval = pollInterval;
            
        }
        
        public final int getPollInterval(){
            pollInterval = appSettings.getInt(DateFormats.pollIntervalKey, pollInterval);
            
            return pollInterval;
        }
}
