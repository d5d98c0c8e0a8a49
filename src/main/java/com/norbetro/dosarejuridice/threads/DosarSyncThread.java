package com.norbetro.dosarejuridice.threads;

import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.SyncedCase;
import com.norbetro.dosarejuridice.domain.StringTriple;
import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.Worker;
import com.norbetro.dosarejuridice.search.CaseSearchClient;
import com.norbetro.dosarejuridice.utils.AppSettings;
import com.norbetro.dosarejuridice.utils.AppUtils;
import com.norbetro.dosarejuridice.utils.DosarListFetcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sincronizeaza dosarele detinute de client cu serverul si viceversa
 * 
 */
public class DosarSyncThread extends Worker {
	private JProgressBar progressBar;
	private JLabel statusLabel;
	/**
	 * Also used by NotificationThread to format search bounds, e.g. "2015-01-01T00:00:07". Callers
	 * do not zero the seconds.
	 */
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	private String previousText;
	private StringTriple credentials;
	private AppSettings deviceInfo = AppSettings.getInstance();

	public DosarSyncThread(JProgressBar progressBar, JLabel statusLabel, StringTriple credentials) {
		this.progressBar = progressBar;
		this.statusLabel = statusLabel;
		this.credentials = credentials;
	}

	@Override
	public final void run() {
		try {
			// porneste progress bar-ul in mod indeterminat
			progressBar.setIndeterminate(true);
			// status pt progress bar
			previousText = statusLabel.getText();
			statusLabel.setText("Trimitere dosare la server");

			// obtine lista de dosare din baza de date...
			List dosare = AppContext.getInstance().getDataCache().getCaseService().getAll();
			Iterator it = dosare.iterator();

			// si o formateaza in json ca sa poata fi trimisa catre server
			JSONArray jsonDosare = new JSONArray();

			// The array sent to the server starts with the credentials object, then the device
			// identifiers, then one object per local case.
			JSONObject object = new JSONObject();
			com.norbetro.dosarejuridice.settings.AppSettings settings = new com.norbetro.dosarejuridice.settings.AppSettings();

			// numele clientului de firma
			object.put("nume_utilizator", credentials.getFirst());
			// ... iar acum, parola...
			object.put("parola", credentials.getSecond());

			jsonDosare.put(object);

			object = new JSONObject();

			// identificatorul dispozitivului...
			object.put("imei", deviceInfo.getUuid());
			// ...si un identificator unic
			object.put("codUnic", deviceInfo.getSerialNumber());
			jsonDosare.put(object);

			// parcurg lista de dosare date de client
			while (it.hasNext()) {
				// si pentru fiecare dosar...
				Dosar dosar = (Dosar) it.next();
				// ...instantiez cate un dictionar
				object = new JSONObject();
				try {
					// setand in el numarul dosarului...
					object.put("numar_dosar", dosar.getNumarUnicDosar());
					// momentul operatiunii (acum)
					object.put("data_operatiune", AppUtils.formatIsoDateTime(new Date(System.currentTimeMillis())));
					object.put("urmareste", dosar.isUrmareste() ? 1 : 0);

				} catch (JSONException ex) {
					// A case whose fields fail is still appended, holding whatever was put before
					// the failure.
					Logger.getLogger(Dosar.class.getName()).log(Level.SEVERE, null, ex);
				}
				// ... si il trec in lista de dosare de trimis la server
				jsonDosare.put(object);
			}

			// trimit lista de dosare la server pentru sincronizare
			statusLabel.setText("Sincronizez dosarele cu serverul");
			// daca este prima rulare...
			String response = null;
			// Cases are posted only while firstRun is true, which is the default when the key is
			// missing. The flag is cleared only after a reply was read, so an IOException leaves
			// it set and the next run posts again.
			boolean firstRun = settings.getBoolean("firstRun", true);
			if (firstRun) {
				// ...trimit lista de dosare la server
				DefaultHttpClient httpclient = AppContext.getHttpClient();
				String syncUrl = "http://server.example/DosareJuridice/index.php?r=dosar/sincronizareDosare";

				try {
					HttpPost httppost = new HttpPost(syncUrl);
					StringEntity entity = new StringEntity(jsonDosare.toString(), "UTF-8");
					httppost.setEntity(entity);
					httppost.setHeader("Content-type", "application/json");

					HttpResponse resp;
					resp = httpclient.execute(httppost);
					HttpEntity ent = resp.getEntity();
					BufferedReader reader = new BufferedReader(new InputStreamReader(ent.getContent()));

					response = reader.readLine();
					EntityUtils.consume(ent);
					// serverul a raspuns: lista nu se mai trimite
					settings.saveProperty("firstRun", false);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// remote is true whenever there is no reply line: not the first run, a failed post, or
			// an empty body. A reply line is shown for 4 seconds, and the download and delete step
			// is skipped.
			boolean remote = true;
			if (response == null) {
				remote = true;
			} else {
				remote = false;
				statusLabel.setText(response);
				try {
					Thread.sleep(4000);
				} catch (InterruptedException ex) {
					Logger.getLogger(DosarSyncThread.class.getName()).log(Level.SEVERE, null, ex);
				}
			}

			// altfel trec mai departe si completez baza de date cu dosare urmarite
			if (remote) {
				// Credentials are stored only on the path that asks the server for the case list.
				settings.saveProperty("user", credentials.getFirst());
				settings.saveProperty("pass", credentials.getSecond());
				// ... iar acum serverul imi returneaza lista de dosare de sincronizat
				DosarListFetcher parser = new DosarListFetcher(jsonDosare);
				// imi fac o lista de dosare pe care sa le descarc informatiile detaliate
				List<SyncedCase> dosarList = parser.fetchDosare();

				// parcurg fiecare element din lista
				if (dosarList != null && !dosarList.isEmpty()) {
					it = dosarList.iterator();
					while (it.hasNext()) {
						SyncedCase syncedCase = (SyncedCase) it.next();
						Calendar inceputAnDosar = Calendar.getInstance();
						inceputAnDosar.set(Calendar.MONTH, 0); // ianuarie
						inceputAnDosar.set(Calendar.DAY_OF_MONTH, 1); // ziua 1 ianuarie
						inceputAnDosar.set(Calendar.HOUR_OF_DAY, 0);
						inceputAnDosar.set(Calendar.MINUTE, 0);

						Calendar calendarAzi = Calendar.getInstance();
						// The year is the first four characters of the third slash-separated part.
						// For example, "1234/3/2015" gives a search from 1 January 2015 until now.
						// Fewer parts throw and end the sync through the catch below.
						String[] dosar = syncedCase.getCaseNumber().split("/");
						String anulDosarului = dosar[2];
						anulDosarului = (anulDosarului.substring(0, 4));
						// ..actualizez anul cautarii dupa anul dosarului
						inceputAnDosar.set(Calendar.YEAR, Integer.parseInt(anulDosarului));

						// Operation 1 downloads and saves the case, followed when the follow flag
						// is 1. Operation 2 deletes it locally, but only when delete-on-sync is
						// enabled.
						if (syncedCase.getOperation() == 1) {
							statusLabel.setText("Descarc detalii pentru dosarul " + syncedCase.getCaseNumber());

							// caut detaliile dosarului
							List retrievedFiles = CaseSearchClient.searchCases(null, syncedCase.getCaseNumber(), AppContext.getInstance().getDataCache().getInstitutionService().getById(syncedCase.getCourtId()).getSoap(),
									dateFormat.format(inceputAnDosar.getTime()), dateFormat.format(calendarAzi.getTime()));
							if (!retrievedFiles.isEmpty()) {
								Dosar dosarCSM = (Dosar) retrievedFiles.get(0);
								dosarCSM.setUrmareste(syncedCase.getFollowFlag() == 1);
								// si il salvez
								boolean autosave = AppContext.getInstance().getDataCache().getCaseService().saveWithChildren(dosarCSM);

								if (autosave) {
									statusLabel.setText("Dosarul " + syncedCase.getCaseNumber() + " salvat cu succes");
									try {
										// Pause so each status message stays readable.
										Thread.sleep(1000);
									} catch (InterruptedException ex) {
										Logger.getLogger(DosarSyncThread.class.getName()).log(Level.SEVERE, null, ex);
									}
								}
							}
						}
						// daca serverul trimisese ceva de stergere (valoare 2 in operatie)
						if (syncedCase.getOperation() == 2 && deviceInfo.isDeleteOnSync()) {
							// ...il sterg local
							boolean autodel = AppContext.getInstance().getDataCache().getCaseService().deleteByDescriptor(syncedCase.getCaseNumber(), syncedCase.getCourtId());
							if (autodel) {
								statusLabel.setText("Dosarul " + syncedCase.getCaseNumber() + " a fost şters cu succes");
								try {
									Thread.sleep(1000);
								} catch (InterruptedException ex) {
									Logger.getLogger(DosarSyncThread.class.getName()).log(Level.SEVERE, null, ex);
								}
							}
						}
					}
				}
			}
			// reface textul in progress bar
			statusLabel.setText(previousText);
			progressBar.setIndeterminate(false);

			// Data is refreshed only on runs where firstRun was already false.
			if (!firstRun) {
				AppContext.getInstance().refreshAll();
			}
			// se reseteaza flag-ul
			AppContext.getInstance().setActive(false);
			getOwner().run();
		} catch (RuntimeException ex) {
			// Mirrors the normal ending, so the label, progress bar, active flag and owner
			// callback are restored after a failure too.
			Logger.getLogger(DosarSyncThread.class.getName()).log(Level.SEVERE, null, ex);
			// sincronizarea se opreste, dar flag-ul se reseteaza si proprietarul afla
			statusLabel.setText(previousText);
			progressBar.setIndeterminate(false);
			AppContext.getInstance().setActive(false);
			getOwner().run();
		}
	}
}
