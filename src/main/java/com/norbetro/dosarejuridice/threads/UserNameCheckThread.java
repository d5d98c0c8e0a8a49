package com.norbetro.dosarejuridice.threads;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.Worker;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Asks the remote service whether the username is valid, then calls back the owner.
 */
public final class UserNameCheckThread extends Worker {

    private String username;
    private boolean valid = false;

    public UserNameCheckThread(String username) {
        this.username = username;
    }

    public final boolean isValid() {
        return valid;
    }

    @Override
    public final void run() {
        DefaultHttpClient httpClient = AppContext.getHttpClient();
        try {
            String url = "http://service.example/DosareJuridice/index.php?r=utilizator/checkUserName&username="
                    + URLEncoder.encode(String.valueOf(username), "UTF-8");
            HttpGet get = new HttpGet(url);
            HttpResponse response = httpClient.execute(get);
            HttpEntity entity = response.getEntity();
            BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent()));

            // Only a first line of exactly "1" sets valid. A null or non-numeric first line throws
            // an unchecked exception, caught below like a network error.
            int value = Integer.parseInt(reader.readLine().trim());
            if (value == 1) {
                valid = true;
            }
            EntityUtils.consume(entity);
        } catch (ClientProtocolException e) {
        } catch (IOException | RuntimeException e) {
        }
        // The owner is called even after a network error or an unreadable answer, with valid left
        // false, so it must read isValid().
        getOwner().run();
    }
}
