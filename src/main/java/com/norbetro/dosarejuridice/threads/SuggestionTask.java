/*
 * Sends a user's free-text suggestion to the server together with two identifiers read from the
 * machine, and keeps the server's reply. run() launches a WmicProductReader through
 * ProcessLauncher, splits its output on whitespace, and posts the two tokens plus the message as
 * form fields. It stores the first reply line, or an error text, in response, then calls run() on
 * getOwner().
 */
package com.norbetro.dosarejuridice.threads;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.Worker;
import com.norbetro.dosarejuridice.utils.ProcessLauncher;
import com.norbetro.dosarejuridice.utils.WmicProductReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public final class SuggestionTask extends Worker {

	private String message;
	/**
	 * Null until run() finishes; afterwards the first line of the reply, or the error text.
	 */
	private String response = null;
	
	public SuggestionTask(String message) {
		this.message = message;
	}
	
	@Override
	public final void run() {
		DefaultHttpClient httpClient = AppContext.getHttpClient();
		String query = "http://server.example/DosareJuridice/index.php?r=sugestie/Create";
		
		WmicProductReader productReader = new WmicProductReader();
        String productIds = ProcessLauncher.runProcess(productReader).toString();
        // Output such as "S U" splits into [S, U]: token 0 is sent as code, token 1 as client.
        // With fewer than two tokens this throws outside the try, so the owner is not run.
        String uuid = productIds.split("\\s+")[1];
		String serial = productIds.split("\\s+")[0];
		
		HttpPost request = new HttpPost(query);
		try {
			List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
			requestParams.add(new BasicNameValuePair("Sugestie[client]", uuid));
			requestParams.add(new BasicNameValuePair("Sugestie[code]", serial));
			requestParams.add(new BasicNameValuePair("Sugestie[mesaj]", message));
			
			request.setEntity(new UrlEncodedFormEntity(requestParams, "UTF-8"));
			
			// This local shadows the response field, which is why the field is written through
			// this.
			HttpResponse response = httpClient.execute(request);
			HttpEntity entity = response.getEntity();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
            		entity.getContent()));
			// A reply with no lines gives null.
			String line = reader.readLine();
			
			this.response = line;
			
			EntityUtils.consume(entity);
		} 
		catch(ClientProtocolException ex1) {
			// Both handlers store the same text; ClientProtocolException is an IOException.
			this.response = "Eroare transmitere sugestie";
		}
		catch(IOException ex) {
			this.response = "Eroare transmitere sugestie";
		}
		getOwner().run();
	}
	
	public final String getResponse() {
		return response;
	}
}
