/*
 * Reports this installation to the server with an HTTP GET. The request carries the stored uuid
 * and serial number, the build number and, when encoding succeeds, a fixed PC model and the OS
 * name and version. If the reply's first line is 1, the build number is saved in AppSettings as
 * the reported version. Protocol and I/O failures are swallowed, so no checked exception leaves
 * execute.
 */
package com.norbetro.dosarejuridice.commands;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.utils.AppSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class ClientPing implements Command {

	// methods

	@Override
	public final void execute() {
		DefaultHttpClient httpClient = AppContext.getHttpClient();
		String extraAttributesStr = "";
		try {
			String phoneModel = URLEncoder.encode("PC", "UTF-8");
			String osVersion = System.getProperty("os.name") + "-" + System.getProperty("os.version");
			osVersion = URLEncoder.encode(osVersion, "UTF-8");
			// If UTF-8 encoding fails, extraAttributesStr stays empty and the request omits the
			// model and OS parameters.
			extraAttributesStr = "&phoneModel=" + phoneModel + "&sdk=" + osVersion;
		} catch (UnsupportedEncodingException e) {
		}
		AppSettings appSettings = AppSettings.getInstance();
		String uuid = appSettings.getUuid();
		String serialNumber = appSettings.getSerialNumber();
		int appVersion = AppContext.getInstance().getBuildNumber();

		String fullUri = "http://server.example/DosareJuridice/index.php?r=client/AV" + "&rdv=" + uuid + "&cu="
				+ serialNumber + "&av=" + appVersion + extraAttributesStr;
		HttpGet httpRequest = new HttpGet(fullUri);
		HttpResponse httpResponse;
		try {
			httpResponse = httpClient.execute(httpRequest);
			HttpEntity httpEntity = httpResponse.getEntity();
			BufferedReader reader = new BufferedReader(new InputStreamReader(httpEntity.getContent()));
			int answer = 0;
			try {
				// Any non-integer reply leaves answer at 0, so settings are left unchanged.
				answer = Integer.parseInt(reader.readLine());
			} catch (NumberFormatException e) {
			}

			// Consuming the entity releases the shared client's connection so the next request can
			// reuse it.
			EntityUtils.consume(httpEntity);

			// A reply of 1 stores the current version code as the reported version, which
			// UpdateChecker later compares against.
			if (answer == 1)
				appSettings.setReportedVersion(AppContext.getInstance().getBuildNumber());
		} catch (ClientProtocolException e) {
			// Both failure branches end the command without touching settings.
			return;
		} catch (IOException e) {
		}
	}
}
