/*
 * Looks up one case at the court by number through two HTTP requests and shows it in the Swing
 * list. A form post returns a result page, and the first detail link on it is taken. The detail
 * page is read whole and scanned with regular expressions, first for five header cells, then for
 * the parties and hearings sections that follow. Header values wait in instance fields until the
 * fifth cell builds the Dosar, and parties and hearings are then added to it. Network and parsing
 * errors are printed and end the lookup.
 */
package com.norbetro.dosarejuridice.threads;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.Worker;
import com.norbetro.dosarejuridice.domain.Categoriecaz;
import com.norbetro.dosarejuridice.domain.Court;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.Parte;
import com.norbetro.dosarejuridice.domain.Sedinta;
import com.norbetro.dosarejuridice.domain.Stadiuprocesual;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Fetches one case from the court's search form and then its details page, and fills a Dosar from
 * the detail cells, parties and hearings. Runs as a Worker; the Swing label, list and button are
 * set on the event thread.
 */
public class ThreadCautareInaltaCurte extends Worker
{
    private String numarDosar;
    private String numarComplet;
    private String dosarUrlPattern;
    private String cellPattern;
    private String sedintaPattern;
    private String partePattern;
    private SimpleDateFormat dateFormat;
    private String urlDetalii;
    private AppContext appContext;
    private int numarPrimar;
    private String restNrDosar;
    private int anDosar;
    private Date dataInregistrare;
    private Categoriecaz categorie;
    private String obiect;
    private Stadiuprocesual stadiu;
    private Court institutie;
    private Dosar dosar;
    private final JList listaRezultate;
    private final JButton butonCauta;
    private final JLabel etichetaStatus;

    public ThreadCautareInaltaCurte(String numarDosar, AppContext appContext, JLabel etichetaStatus,
        JList listaRezultate, JButton butonCauta)
    {
        // Group 1 is the query part of the detail link, "?view=detalii&id=" plus digits. Group 2
        // is the text after the next "S" up to "<", which becomes numarComplet with the "S" put
        // back.
        this.dosarUrlPattern = "(\\?view=detalii&id=\\d*)&[\\s\\S]*?S(.*?)<";
        // Group 2 is the cell text. The lookahead skips cells whose content starts with "<b>", so
        // they are not counted by n below.
        this.cellPattern = "complete\"?(\\s+nowrap|\\s+width=100%\\s+)?>\\s?(?!<b>)([\\s\\S]*?)</td>";
        // Groups 1 and 3 come from the numec and cora link parameters, and group 4 is the date in
        // bold. Groups 5 and 6 are the next two cell texts. Group 2 is captured but not used.
        this.sedintaPattern = "numec=(.*?)&departament=(.*?)&cora=(.*?)\\\"><b>(.*?)<[\\s\\S]*?complete>([\\s\\S]*?)</td>[\\s\\S]*?>([\\s\\S]*?)<";
        // Groups 1 and 2 are the two cells of a party row and go to the Parte constructor in that
        // order.
        this.partePattern = "nowrap\\s*?>(.*?)</td><td\\s+class=complete\\s+width=100%\\s+>(.*?)</td>";
        // Dates are read as day.month.year, for example "05.03.2015".
        this.dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        this.numarDosar = numarDosar;
        this.appContext = appContext;
        this.etichetaStatus = etichetaStatus;
        this.butonCauta = butonCauta;
        this.listaRezultate = listaRezultate;
    }

    @Override
    public final void run() {
        final DefaultHttpClient defaultHttpClient;
        (defaultHttpClient = AppContext.getHttpClient()).getParams().setParameter("http.protocol.content-charset", "UTF-8");
        final String baseUrl = "http://www.scj.ro/dosare.asp";
        final HttpPost httpPost = new HttpPost(baseUrl);
        try {
            final List<NameValuePair> list;
            (list = new ArrayList<NameValuePair>()).add(new BasicNameValuePair("caut_numar", this.numarDosar));
            list.add(new BasicNameValuePair("caut_obiect", ""));
            list.add(new BasicNameValuePair("caut_nume", ""));
            list.add(new BasicNameValuePair("caut_sectie", ""));
            list.add(new BasicNameValuePair("view", "cauta_dosar"));
            httpPost.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
            HttpEntity entity;
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader((entity = defaultHttpClient.execute(httpPost).getEntity()).getContent(), "windows-1250"));
            String line;
            // prima linie cu legatura spre pagina de detalii a dosarului
            while ((line = bufferedReader.readLine()) != null) {
                Matcher matcher;
                if ((matcher = Pattern.compile(this.dosarUrlPattern).matcher(line)).find()) {
                    this.urlDetalii = matcher.group(1);
                    this.numarComplet = "S" + matcher.group(2);
                    break;
                }
            }
            bufferedReader.close();
            EntityUtils.consume(entity);
            // Without a detail link nothing is parsed and no result is shown; only the button is
            // re-enabled at the end.
            if (this.urlDetalii != null) {
                // The captured query is appended to the search address, giving for example baseUrl
                // followed by "?view=detalii&id=42".
                final String detailsUrl = baseUrl + this.urlDetalii;
                final BufferedReader detailsReader = new BufferedReader(new InputStreamReader((entity = defaultHttpClient.execute(new HttpGet(detailsUrl)).getEntity()).getContent(), "windows-1250"));
                final StringBuilder sb = new StringBuilder();
                String detailsLine;
                while ((detailsLine = detailsReader.readLine()) != null) {
                    // Lines are joined without separators, so each pattern below matches the page
                    // as one string across its former line breaks.
                    sb.append(detailsLine);
                }
                EntityUtils.consume(entity);
                final Matcher cellMatcher = Pattern.compile(this.cellPattern).matcher(sb.toString());
                // celulele, in ordine: numar, data, categorie, obiect, stadiu procesual
                int n = -1;
                while (cellMatcher.find()) {
                    // n is the zero-based index of the matched cell; cells after the fifth are
                    // matched but ignored.
                    ++n;
                    final String numberCell;
                    if (n == 0) {
                        numberCell = cellMatcher.group(2);
                        // The first cell is split on "/" into primary number, court id and year
                        // plus suffix. For example, "123/2/2015/a1" gives 123, court 2, year 2015
                        // and rest "/a1". Fewer than three parts, or a non-numeric part, throws an
                        // unchecked exception, caught below with the IOException.
                        this.numarPrimar = Integer.parseInt(numberCell.split("/")[0]);
                        final int courtId = Integer.parseInt(numberCell.split("/")[1].trim());
                        this.institutie = this.appContext.getDataCache().getInstitutionService().getById(courtId);
                        final String yearPart = numberCell.split("/")[2];
                        // The year is found with indexOf over the whole cell, so its first
                        // occurrence decides: "2015/2/2015/x" gives rest "/2/2015/x".
                        this.restNrDosar = numberCell.substring(numberCell.indexOf(yearPart.substring(0, 4)) + 4);
                        this.anDosar = Integer.parseInt(yearPart.substring(0, 4));
                    }
                    if (n == 1) {
                        try {
                            // Only the first ten characters are parsed. Shorter text throws an
                            // index exception, caught by the outer handler. A parse failure is
                            // logged and leaves dataInregistrare unchanged.
                            this.dataInregistrare = new Date(this.dateFormat.parse(cellMatcher.group(2).substring(0, 10)).getTime());
                        }
                        catch (ParseException ex) {
                            Logger.getLogger(ThreadCautareInaltaCurte.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    if (n == 2) {
                        // The category name is trimmed before lookup; the stage name at the fifth
                        // cell is not.
                        this.categorie = this.appContext.getDataCache().getCategoryService().getByName(cellMatcher.group(2).trim());
                    }
                    if (n == 3) {
                        this.obiect = cellMatcher.group(2).trim();
                    }
                    if (n == 4) {
                        this.stadiu = this.appContext.getDataCache().getStageService().getByName(cellMatcher.group(2));
                        // The second Court is fixed as id 1 with this court's name, while
                        // institutie comes from the number cell. With fewer than five cells no
                        // Dosar is built.
                        this.dosar = new Dosar(this.numarPrimar, this.institutie, new Court(1, "Inalta Curte de Casatie si Justitie a Romaniei", "", 10), this.anDosar, this.dataInregistrare, this.numarComplet, this.categorie, this.obiect, this.stadiu);
                        this.dosar.setRestNrDosar(this.restNrDosar);
                    }
                }
                // n is reused for the position of the parties heading, and the builder is cut so
                // it starts there.
                if ((n = sb.toString().indexOf("P\u0103r\u0163i")) != -1) {
                    sb.delete(0, n);
                    // Parties are read only up to the hearings heading, or to the end of the page
                    // when that heading is missing.
                    final int index = sb.toString().indexOf("Termene de judeca");
                    String partiesText = sb.toString();
                    if (index != -1) {
                        partiesText = sb.toString().substring(0, index);
                    }
                    final Matcher partyMatcher = Pattern.compile(this.partePattern).matcher(partiesText);
                    while (partyMatcher.find()) {
                        System.err.println(partyMatcher.group(1) + " " + partyMatcher.group(2));
                        this.dosar.adaugaParte(0, new Parte(partyMatcher.group(1), partyMatcher.group(2), false));
                    }
                    if (index != -1) {
                        // The parties text is dropped, so hearings are matched only from their
                        // heading onward; without that heading no hearing is read.
                        sb.delete(0, index);
                        final Matcher hearingMatcher = Pattern.compile(this.sedintaPattern).matcher(sb.toString());
                        while (hearingMatcher.find()) {
                            Date date = null;
                            try {
                                // A date that fails to parse is logged, and the hearing is still
                                // added with a null date.
                                date = new Date(this.dateFormat.parse(hearingMatcher.group(4)).getTime());
                            }
                            catch (ParseException ex) {
                                Logger.getLogger(ThreadCautareInaltaCurte.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Each hearing is built with id -1 and an empty last argument; group 6
                            // comes before group 5 in the arguments.
                            this.dosar.adaugaSedinta(new Sedinta(-1, hearingMatcher.group(1), date, hearingMatcher.group(3), hearingMatcher.group(6), hearingMatcher.group(5), ""));
                        }
                    }
                }
                if (this.dosar != null) {
                    // The label and list change only when a Dosar was built; the lambda reads
                    // this.dosar on the event thread.
                    SwingUtilities.invokeLater(() -> {
                        this.etichetaStatus.setText("Am g\u0103sit un dosar");
                        final Vector<Dosar> listData;
                        (listData = new Vector<Dosar>()).add(this.dosar);
                        this.listaRezultate.setListData(listData);
                    });
                }
            }
        }
        catch (ClientProtocolException ex) {
            ex.printStackTrace();
        }
        catch (IOException | RuntimeException ex) {
            ex.printStackTrace();
        }
        // Runs on success, after network errors and after an unreadable page alike, so the button
        // is always re-enabled.
        SwingUtilities.invokeLater(() -> this.butonCauta.setEnabled(true));
    }
}
