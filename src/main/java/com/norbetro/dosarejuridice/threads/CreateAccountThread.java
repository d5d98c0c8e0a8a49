/*
 * Registers a new user by posting a form to the account-creation endpoint, then hands control back
 * to the owning worker. The triple supplies user name, password and email. The reply body is only
 * echoed to the error stream, so created reflects whether the request completed without a protocol
 * or I/O error, not what the server answered. The owner's run is called last, after created is
 * set, so the owner can read isCreated() there.
 */
package com.norbetro.dosarejuridice.threads;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.Worker;
import com.norbetro.dosarejuridice.domain.StringTriple;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public final class CreateAccountThread extends Worker {

    private StringTriple utilizatorNou;
    /**
     * Stays false unless sending the post and reading the reply finish without a
     * ClientProtocolException or IOException.
     */
    private boolean created;

    public CreateAccountThread(StringTriple utilizatorNou) {
        this.utilizatorNou = utilizatorNou;
    }

    @Override
    public final void run() {
        DefaultHttpClient httpClient = AppContext.getHttpClient();
        HttpPost post = new HttpPost("https://service.example/DosareJuridice/index.php?r=utilizator/create");
        String errorResult = null;
        boolean error = false;
        try {
            List<NameValuePair> parametri = new ArrayList<NameValuePair>();
            parametri.add(new BasicNameValuePair("Utilizator[nume_utilizator]", utilizatorNou.getFirst()));
            parametri.add(new BasicNameValuePair("Utilizator[parola]", utilizatorNou.getSecond()));
            // The password fills both the value and its repeat field, so the two always agree.
            parametri.add(new BasicNameValuePair("Utilizator[parola_repeat]", utilizatorNou.getSecond()));
            parametri.add(new BasicNameValuePair("Utilizator[email]", utilizatorNou.getThird()));
            post.setEntity(new UrlEncodedFormEntity(parametri, "UTF-8"));
            HttpResponse response = httpClient.execute(post);
            HttpEntity entity = response.getEntity();
            // The reply is drained line by line; its content has no effect on created.
            BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent()));
            String line = "";
            while ((line = reader.readLine()) != null) {
                System.err.println(line);
            }
            // Consuming the entity fully reads and closes its content, so the client shared
            // through AppContext can reuse the connection.
            EntityUtils.consume(entity);
        } catch (ClientProtocolException ex) {
            ex.printStackTrace();
            errorResult = "Eroare la creearea contului. Reincercati!";
            error = true;
        } catch (IOException ex) {
            ex.printStackTrace();
            errorResult = "Eroare la creearea contului. Re\u00eencerca\u0163i!";
            error = true;
        }
        if (!error) {
            created = true;
            String message = "Cont creat cu succes\n" + errorResult;
        }
        // Called after success and after both caught errors alike; the owner tells them apart only
        // through isCreated().
        getOwner().run();
    }

    public final boolean isCreated() {
        return created;
    }
}
