/*
 * Posts the client's billing details to the server as a URL-encoded form and records whether the
 * transfer worked. run() pairs each BillingData field with a DateFactura[...] form name, adds the
 * device identifiers from the AppSettings singleton, sends the form, and reads only the first line
 * of the reply before releasing it. A failed request sets failed and errorMessage. Either way,
 * run() then calls run() on getOwner(), after both fields hold their final values, so the owner
 * can read isFailed() and getErrorMessage().
 */
package com.norbetro.dosarejuridice.threads;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.Worker;
import com.norbetro.dosarejuridice.domain.BillingData;
import com.norbetro.dosarejuridice.utils.AppSettings;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public final class InvoiceDataTask extends Worker {

	/**
	 * Source of every form value except the device identifiers and the phone.
	 */
	private BillingData client;
	/**
	 * Stays false unless the request throws; it is never reset, so each instance reports one
	 * attempt.
	 */
	private boolean failed = false;
	/**
	 * Holds the success text until a failure overwrites it with the retry text.
	 */
	private String errorMessage = "Date transmise cu succes";
	
	public InvoiceDataTask(BillingData client) {
		this.client = client;
	}
	
	@Override
	public final void run() {
		DefaultHttpClient httpClient = AppContext.getHttpClient();
		String query = "http://server.example/DosareJuridice/index.php?r=dateFactura/Create";
		HttpPost request = new HttpPost(query);
		try {
			List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
			
			AppSettings settings = AppSettings.getInstance();
			requestParams.add(new BasicNameValuePair("DateFactura[client]", settings.getUuid()));
			requestParams.add(new BasicNameValuePair("DateFactura[code]", settings.getSerialNumber()));
			// Concatenation with an empty string turns the value into a String for the form pair.
			requestParams.add(new BasicNameValuePair("DateFactura[tip_abonament]", client.getTipAbonament() + ""));
			requestParams.add(new BasicNameValuePair("DateFactura[nume_client]", client.getNumeClient()));
			// The phone field is always sent with a null value.
			requestParams.add(new BasicNameValuePair("DateFactura[telefon]", null));
			requestParams.add(new BasicNameValuePair("DateFactura[tip_persoana]", client.getTipPersoana() + ""));
			requestParams.add(new BasicNameValuePair("DateFactura[cod_unic]", client.getCodUnic()));
			requestParams.add(new BasicNameValuePair("DateFactura[adresa]", client.getAdresa()));
			requestParams.add(new BasicNameValuePair("DateFactura[oras]", client.getOras()));
			requestParams.add(new BasicNameValuePair("DateFactura[judet]", client.getJudet()));
			requestParams.add(new BasicNameValuePair("DateFactura[email]", client.getEmail()));
			
			// Values are percent-encoded as UTF-8.
			request.setEntity(new UrlEncodedFormEntity(requestParams, "UTF-8"));
			
			HttpResponse response = httpClient.execute(request);
			HttpEntity entity = response.getEntity();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
            		entity.getContent()));
			// Only the first line is read, and it is not kept; consume below drains the rest and
			// releases the connection.
			reader.readLine();
			EntityUtils.consume(response.getEntity());
		} 
		catch(ClientProtocolException ex1) {
			// ClientProtocolException is a subclass of IOException, so both handlers record the
			// same failure.
			errorMessage = "Eroare la transmiterea datelor. Reîncercaţi!";
			failed = true;
		}
		catch(IOException ex) {
			errorMessage = "Eroare la transmiterea datelor. Reîncercaţi!";
			failed = true;
		}
		getOwner().run();
	}
	
	public final String getErrorMessage() {
		return errorMessage;
	}
	
	public final boolean isFailed() {
		return failed;
	}
}
