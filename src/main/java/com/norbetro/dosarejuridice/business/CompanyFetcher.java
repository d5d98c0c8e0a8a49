package com.norbetro.dosarejuridice.business;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.norbetro.dosarejuridice.domain.BillingData;

/**
 * Looks up a company by cif through a JSON web service. Every failure, whether network, parsing or
 * a missing field, ends as a null result, after a printed stack trace.
 */
public final class CompanyFetcher {

    // instance of cif used as search criteria
    private String cif;

    /**
     * Sole constructor. Initialize the fields of the fetcher.
     *
     * @param cif String containing the search criteria.
     */
    public CompanyFetcher(final String cif) {
        this.cif = cif;
    }

    /**
     * fetchBody returns an empty string on I/O errors; it then fails to parse, and null is
     * returned.
     */
    private JSONObject fetchJson() {
        JSONObject json = null;
        try {
            json = new JSONObject(fetchBody());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Returns null if no JSON object could be read or parsed.
     */
    public final BillingData lookup() {
        // This blocks the calling thread for the whole HTTP request.
        final JSONObject jsonObject = fetchJson();
        if (jsonObject == null) {
            return null;
        }
        try {
            // Every field except address is required; if any one is missing, the lookup returns
            // null. A missing address becomes "".
            final String uniqueCode = jsonObject.getString("cif");
            final String company = jsonObject.getString("name");
            String address = "";
            try {
                address = jsonObject.getString("address");
            } catch (JSONException e) {}
            final String state = jsonObject.getString("state");
            final String city = jsonObject.getString("city");
            final String phone = jsonObject.getString("phone");
            final String registrationCode = jsonObject.getString("registration_id");

            // The constructor order differs from the read order above: the registration code comes
            // second, and city comes before state.
            return new BillingData(uniqueCode, registrationCode, company, address, city, state, phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Send the request to the server and wait for a response. Compose
     * the returned lines into a readable string that can be directly
     * processed by a library like json for actual use at the
     * higher levels of the application.
     *
     * @return A string with the results from the request.
     */
    private String fetchBody() {
        final StringBuilder sb = new StringBuilder();
        final DefaultHttpClient client = AppContext.getHttpClient();
        // cif is inserted into the path exactly as given.
        final String urlString = "http://www.openapi.ro/api/companies/" + cif + ".json";
        final HttpGet get = new HttpGet(urlString);
        try {
            HttpResponse response = client.execute(get);
            HttpEntity entity = response.getEntity();
            // The body is JSON, decoded as UTF-8. Lines are joined without separators.
            BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent(),  "UTF-8"), 8);
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            // consume to close the connection.
            EntityUtils.consume(response.getEntity());
            // If reading fails part way, the text read so far is still returned, and fetchJson
            // parses whatever it got.
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
