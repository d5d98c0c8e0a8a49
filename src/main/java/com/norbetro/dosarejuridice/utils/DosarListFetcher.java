/*
 * Posts a JSON array of request data to a remote endpoint and turns the reply into a list of
 * SyncedCase objects. fetchDosare calls parseResponse, which gets the reply body from postRequest
 * and parses it as a JSON object. Each element of its "dosare" array supplies the numar_dosar,
 * operatie and urmareste values.
 */
package com.norbetro.dosarejuridice.utils;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.domain.SyncedCase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DosarListFetcher {
	private JSONArray postVariables;

	public DosarListFetcher(JSONArray postVariables) {
		this.postVariables = postVariables;
	}

	private JSONObject parseResponse() {
		JSONObject json = null;

		// When the body is not valid JSON, including an empty body after an I/O error, the request
		// is sent once more, that reply is discarded and null is returned.
		try {
			json = new JSONObject(postRequest());
		} catch (JSONException e) {
			postRequest();
		}

		return json;
	}

	public final List fetchDosare() {
		JSONObject json;
		// A null parse result yields an immutable empty list, so callers must not add to the
		// returned list.
		if ((json = parseResponse()) == null) {
			return Collections.emptyList();
		}

		JSONArray dosare;
		ArrayList dosareList = new ArrayList();
		try {
			if ((dosare = json.getJSONArray("dosare")).length() > 0) {
				for (int i = 0; i < dosare.length(); i++) {
					JSONObject jSONObject = dosare.getJSONObject(i);
					String dosarNumber = jSONObject.getString("numar_dosar");
					int operatie = jSONObject.getInt("operatie");
					int urmareste = jSONObject.getInt("urmareste");
					// The constructor takes number, urmareste, operatie, an order that differs
					// from the order they are read.
					dosareList.add(new SyncedCase(dosarNumber, urmareste,
							operatie));
				}
			}
			return dosareList;
		} catch (JSONException e) {
			return Collections.emptyList();
		}
	}

	private String postRequest() {
		StringBuilder builder = new StringBuilder();

		DefaultHttpClient httpClient = AppContext.getHttpClient();
		String url = "http://service.example/DosareJuridice/index.php?r=dosar/getListDosare";

		try {
			HttpPost httpPost = new HttpPost(url);
			StringEntity entity = new StringEntity(postVariables.toString(),
					"UTF-8");
			httpPost.setEntity(entity);
			httpPost.setHeader("Content-type", "application/json");
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity resEntity = response.getEntity();
			// The reply is decoded as ISO-8859-1, not UTF-8.
			BufferedReader br = new BufferedReader(new InputStreamReader(
					resEntity.getContent(), "iso-8859-1"), 8);
			String line = null;

			while ((line = br.readLine()) != null) {
				builder.append(line);
			}

			EntityUtils.consume(resEntity);
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return builder.toString();
	}
}
