/*
 * Fetches a status, a value and a detail for one rdv and client code pair by an HTTP GET through
 * the shared AppContext client, then stores the value and detail in file settings. run reads only
 * the first response line and keeps it only when splitting on ':' gives exactly three pieces. I/O
 * and protocol errors are swallowed, and the owner's run is called afterwards in either case.
 * getStatus and getValue stay null until a valid line has been parsed.
 */
package com.norbetro.dosarejuridice.threads;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.DateFormats;
import com.norbetro.dosarejuridice.business.Worker;
import com.norbetro.dosarejuridice.settings.FileSettings;

public final class DosarInfoThread extends Worker {
	private String status = null;
	private String value = null;
	private String detail = null;
	private String rdvCode;
	private String clientCode;

	private FileSettings settings;

	public DosarInfoThread() {
		settings = new FileSettings();
	}

	public DosarInfoThread(String rdvCode, String clientCode) {
		this.rdvCode = rdvCode;
		this.clientCode = clientCode;
		settings = new FileSettings();
	}

	@Override
	public final void run() {
		DefaultHttpClient httpclient = AppContext.getHttpClient();
		String url = "http://server.example/DosareJuridice/index.php?r=client/GetInfo&rdv=" + rdvCode + "&cu=" + clientCode;

		HttpGet httpget = new HttpGet(url);
		HttpResponse response;

		try {
			response = httpclient.execute(httpget);
			HttpEntity entity = response.getEntity();
			BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent()));

			// raspunsul are forma status:valoare:detaliu
			String line = reader.readLine();
			if (line != null) {
				// String.split drops trailing empty strings, so "ok:5:" gives two pieces and is
				// ignored, and "a:b:c:d" gives four and is ignored too.
				int pieces = line.split(":").length;
				if (pieces == 3) {
					try {
						status = line.split(":")[0];
						value = line.split(":")[1];
						detail = line.split(":")[2];
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			EntityUtils.consume(response.getEntity());
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
		// The detail is written together with the value, since both come from the same three-piece
		// line; no usable response leaves the stored settings untouched.
		if (value != null) {
			settings.saveProperty(DateFormats.VALUE_KEY, value);
			settings.saveProperty(DateFormats.DETAIL_KEY, detail);
		}
		getOwner().run();
	}

	public final String getStatus() {
		return status;
	}

	public final String getValue() {
		return value;
	}
}
