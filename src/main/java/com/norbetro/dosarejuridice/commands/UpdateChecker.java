/*
 * Asks the server for the latest version number and offers an update if it exceeds the reported
 * version stored in AppSettings. Accepting runs lib/Updater.jar through a java command and ends
 * the application with exit status 3; declining just returns. With notify enabled, a missing
 * network is shown in an error dialog before any request. Otherwise the request is tried and
 * protocol or I/O failures pass silently.
 */
package com.norbetro.dosarejuridice.commands;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.utils.AppSettings;
import com.norbetro.dosarejuridice.utils.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class UpdateChecker implements Command {

	/**
	 * Kept across calls: a reply that is not an integer leaves the previous value, which is -1
	 * before any successful read.
	 */
	private int latestVersion = -1;
	private boolean notifyEnabled = false;

	// setters

	public final void enableNotify(boolean enabled) {
		this.notifyEnabled = enabled;
	}

	// methods

	@Override
	public final void execute() {
		DefaultHttpClient httpClient = AppContext.getHttpClient();
		if (this.notifyEnabled && !AppUtils.isNetworkAvailable()) {
			JOptionPane.showMessageDialog(null, "Nu sunte\u0163i conectat la internet", "Eroare conexiune internet",
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		HttpGet httpRequest = new HttpGet(
				"http://server.example/DosareJuridice/index.php?r=setariNotificari/getLatestVersion");
		HttpResponse httpResponse;
		try {
			httpResponse = httpClient.execute(httpRequest);
			HttpEntity httpEntity = httpResponse.getEntity();
			BufferedReader reader = new BufferedReader(new InputStreamReader(httpEntity.getContent()));
			try {
				this.latestVersion = Integer.parseInt(reader.readLine());
			} catch (NumberFormatException e) {
			}
			EntityUtils.consume(httpEntity);
			// The fetched version is compared with the stored reported version, which
			// ClientPing can set to the app's version code.
			if (this.latestVersion > AppSettings.getInstance().getReportedVersion()) {
				if (JOptionPane.showConfirmDialog(null,
						"Exist\u0103 o versiune nou\u0103 a aplica\u0163iei Dosare Juridice!\nActualiza\u0163i acum ?",
						"Versiune nou\u0103 Dosare Juridice", JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
					return;
				}

				// hand over to the external updater and quit the application
				try {
					// The jar path resolves against the working directory. exec does not wait for
					// the updater. If the process fails to start, the stack trace is printed and
					// the application keeps running.
					Runtime.getRuntime().exec("java -jar lib/Updater.jar");
					System.exit(3);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
	}
}
