/*
 * Reports the current state of one case record to the server's synchronisation endpoint, then
 * hands control back to its owner. run() assembles a JSON array in a fixed order: login
 * credentials from the settings-package AppSettings, device identifiers from the utils AppSettings
 * singleton, and the case number with a timestamp and follow flag. It marks firstRun as false,
 * posts the array as JSON, drains and discards the reply, and calls run() on getOwner().
 */
package com.norbetro.dosarejuridice.threads;

import com.norbetro.dosarejuridice.domain.Dosar;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.Worker;
import com.norbetro.dosarejuridice.settings.AppSettings;
import com.norbetro.dosarejuridice.utils.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncDosarTask extends Worker {

	/**
	 * The case whose number and follow flag are sent when run() executes.
	 */
	private Dosar dosar;
	
	public SyncDosarTask(Dosar dosar) {
		this.dosar = dosar;
	}
	
	@Override
	public final void run() {
		try {
			
			JSONArray array = new JSONArray();
	
			JSONObject obj = new JSONObject();
			
			AppSettings settings = new AppSettings();
			
			obj.put("nume_utilizator", settings.getString("user", null));
			
			obj.put("parola", settings.getString("pass", null));
			
			array.put(obj);
			
			obj = new JSONObject();
			
			// Fully qualified because the imported AppSettings is the settings-package class used
			// above for credentials.
			com.norbetro.dosarejuridice.utils.AppSettings globalSettings = com.norbetro.dosarejuridice.utils.AppSettings.getInstance();
			
			obj.put("imei", globalSettings.getUuid());
			
			obj.put("codUnic", globalSettings.getSerialNumber());
			
			array.put(obj);
			
			JSONObject dosarObj = new JSONObject();
			try {
				dosarObj.put("numar_dosar", dosar.getNumarUnicDosar());
				// The java.sql.Date subclass is accepted as a java.util.Date; the current moment
				// is printed as yyyy-MM-dd HH:mm:ss.
				dosarObj.put("data_operatiune", AppUtils.formatIsoDateTime(new Date(System.currentTimeMillis())));
				// The follow flag goes out as 1 or 0.
				dosarObj.put("urmareste", dosar.isUrmareste() ? 1 : 0);
			} catch (JSONException ex) {
				// On a failed put, the partly filled object is still appended below.
				Logger.getLogger(Dosar.class.getName()).log(Level.SEVERE, null, ex);
			}
			array.put(dosarObj);
			
			DefaultHttpClient httpClient = AppContext.getHttpClient();
			
			String query = "http://server.example/DosareJuridice/index.php?r=dosar/sincronizareDosare";
			
			settings.saveProperty("firstRun", false);
			
			try {
				HttpPost request = new HttpPost(query);
	
				StringEntity params = new StringEntity(array.toString(), "UTF-8");
	
				request.setEntity(params);
	
				request.setHeader("Content-type", "application/json");
				
				HttpResponse result = httpClient.execute(request);
				
				HttpEntity respEntity = result.getEntity();
				
				BufferedReader reader = new BufferedReader(new InputStreamReader(
								respEntity.getContent()));
				String line = "";
				// The reply lines are read to the end and discarded.
				while ((line = reader.readLine()) != null) {}
				
				// Releasing the entity lets the shared client reuse its connection.
				EntityUtils.consume(respEntity);
				
			} catch (IOException ex) {
				// I/O failures are only printed, and the owner is still run below.
				ex.printStackTrace();
			}
			
			getOwner().run();
			
		} catch (JSONException ex) {
			// Reaching this handler means getOwner().run() is skipped.
			java.util.logging.Logger.getLogger(SyncDosarTask.class.getName()).log(
							Level.SEVERE, null, ex);
		}
	}
}
