/*
 * Collects static helpers for date formatting and parsing, file copying, a network probe,
 * conversion between java.util.Date and date4j DateTime, and a check of remaining days before a
 * stored, encrypted expiry date. The four SimpleDateFormat fields are built once in the static
 * block and shared by every format and parse method; hasRemainingDays also reuses the ISO date
 * pattern. The one instance method, showReport, compiles a report from the classpath and fills it
 * either from the database or from the given case object. It passes the viewer through
 * configureViewer so that only a PDF save option is offered.
 */
package com.norbetro.dosarejuridice.utils;

import com.norbetro.dosarejuridice.domain.Dosar;

import com.norbetro.dosarejuridice.business.DateFormats;
import com.norbetro.dosarejuridice.cache.DosarCache;
import com.norbetro.dosarejuridice.dao.AesDecryptor;
import com.norbetro.dosarejuridice.settings.FileSettings;
import com.norbetro.dosarejuridice.sql.DbManager;

import hirondelle.date4j.DateTime;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.sql.Connection;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JDialog;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.util.JRClassLoader;
import net.sf.jasperreports.engine.util.JRProperties;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.view.JRSaveContributor;
import net.sf.jasperreports.view.JRViewer;

public class AppUtils {

	/**
	 * Patterns are day.month.year with time, day.month.year, ISO date, and ISO date with 24-hour
	 * time; each is created once in the static block below.
	 */
	private static SimpleDateFormat dateTimeFormat;
	private static SimpleDateFormat dateFormat;
	private static SimpleDateFormat isoDateFormat;
	private static SimpleDateFormat isoDateTimeFormat;
	
	static {
		dateTimeFormat = new SimpleDateFormat ("dd.MM.yyyy HH:mm:ss");
		dateFormat = new SimpleDateFormat("dd.MM.yyyy");
		isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
	
	public AppUtils() {
		AppSettings settings = AppSettings.getInstance();
	}
			
	public static String formatSize(long size) {
	    // Zero and negative sizes return "0", which also keeps Math.log10 away from non-positive
	    // input.
	    if(size <= 0) return "0";
	    final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
	    // digitGroups is the floor of log base 1024 of size: 1536 gives 1.058, so 1, and 1536/1024
	    // prints as "1.5 KB". The units array covers indexes 0 to 4, that is, sizes below 1024^5
	    // bytes.
	    int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
	    return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
	}
	
	public static String formatDateTime(Date date) {
		return dateTimeFormat.format(date);
	}
	
	public static String formatDate(Date date) {
		return dateFormat.format(date);
	}
	
	public static String formatIsoDate(Date date) {
		return isoDateFormat.format(date);
	}
	
	public static String formatIsoDateTime(Date date) {
		return isoDateTimeFormat.format(date);
	}
	
	public static Date parseIsoDate(String dateString) {
		try {
			return isoDateFormat.parse(dateString);
		} 
		catch(ParseException pe) {
		}
		// Unparseable text yields null rather than an exception.
		return null;
	}
	
	public static Timestamp parseIsoDateTime(String dateString) {
		try {
			return new Timestamp(isoDateTimeFormat.parse(dateString).getTime());
		} 
		catch(ParseException pe) {
		}
		// Returns null when the text does not match yyyy-MM-dd HH:mm:ss; otherwise a Timestamp
		// with the parsed millisecond value.
		return null;
	}
	
	public static boolean copyFileToFolder(File file,String storeFolder) {
		// The target is documente_dosare/<storeFolder> under the working directory, created
		// together with its parents if absent.
		File appFile = new File(new File(".").getAbsolutePath() + "/" + "documente_dosare/" + storeFolder);
		if(!appFile.exists())
			appFile.mkdirs();
		
		// A file of the same name already in that folder is overwritten.
		File destFile = new File(appFile.getAbsolutePath() + "/" + file.getName());
		try {
			InputStream in = new FileInputStream(file);
			OutputStream out = new FileOutputStream(destFile);
		
			byte[] buf = new byte[1024];
			int len;
			// Copies in 1 KB chunks until read returns -1 at end of file.
			while ((len = in.read(buf)) > 0){
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
			return true;
		}
		catch(IOException e2) {
			// Any I/O failure, including a target folder that could not be created, makes the
			// method return false.
			e2.printStackTrace();
		}
		return false;
	}
	
	public static void openFile(File filePath) throws IOException {
		Desktop desktop = Desktop.getDesktop();
		desktop.open(filePath);
	}
	
	/**
	 * Tries a TCP connect to a fixed public host on port 80 with a 2-second timeout; because the
	 * method is synchronized, concurrent callers probe one at a time. The finally block closes the
	 * socket in every path.
	 */
	public static synchronized boolean isNetworkAvailable() {
		Socket s = new Socket();
		InetSocketAddress isa = new InetSocketAddress("www.google.ro",80);
		try {
			s.connect(isa, 2000);
			return true;
		}
		catch (IOException ioe) {
		} finally {
			try {
				s.close();
			} catch (IOException ex) {
			}
		}
		
		return false;
        
	}
	
	public static DateTime toDateTime(Date date) {
		final Calendar calendar = Calendar.getInstance();
	    calendar.clear();
	    calendar.setTime(date);
	    
	    final int year  = calendar.get(Calendar.YEAR);
	    final int month = calendar.get(Calendar.MONTH);
	    final int day   = calendar.get(Calendar.DAY_OF_MONTH);
	    
	    // Calendar months run 0 to 11 and DateTime months 1 to 12, hence the +1; the time of day
	    // is dropped, giving midnight.
	    return new DateTime(year, month+1, day, 0, 0, 0, 0);
	}
	
	public static Date toDate(DateTime date) {
		int year  = date.getYear();
	    int month = date.getMonth();
	    int day   = date.getDay();
	    
	    final Calendar calendar = Calendar.getInstance();
	    // clear() zeroes every field, so the returned Date is local midnight of that day; the
	    // month is shifted back by one to Calendar's 0-based numbering.
	    calendar.clear();
	    
	    calendar.set(year, month-1, day);
	    return calendar.getTime();
	}
	
	public static boolean hasRemainingDays() {
		FileSettings settings = new FileSettings();

		AesDecryptor decryptor = new AesDecryptor();
		int remainingDays = 0;
		try {
			// The expiry date is stored encrypted under DateFormats.VALUE_KEY and, once decrypted,
			// must be a yyyy-MM-dd string.
			byte[] decry = decryptor.decrypt(settings.getProperty(DateFormats.VALUE_KEY));
			Date expirationDate = isoDateFormat.parse(new String(decry));
			
			Date today = new Date();
			
			long diff = expirationDate.getTime() - today.getTime();
			
			// Integer division truncates to whole days: 2 days 5 hours ahead gives 2, 20 hours
			// ahead gives 0, and a past date gives a negative count.
			remainingDays = (int)(diff / (1000 * 60 * 60 * 24));
		}
		catch(ParseException ex1) {
			remainingDays = 0;
		}
		catch(Exception ex) {
			// Any failure to read, decrypt or parse counts as no days left.
			remainingDays = 0;
		}
		
		// Only a strictly positive count returns true.
		if(remainingDays > 0)
			return true;
		
		return false;
	}
	
	/**
	 * Keeps only the PDF save option in the report viewer.
	 */
	private static JRViewer configureViewer(JRViewer reportViewer) {
		JRSaveContributor[] scs = reportViewer.getSaveContributors();
		// Every contributor is removed first, so if the reflective load below fails, the viewer
		// ends with no save option at all.
		for (int i = 0; i < scs.length; i++) {
			reportViewer.removeSaveContributor(scs[i]);
        }
        String[] contribs = new String[1];
        contribs[0] = "net.sf.jasperreports.view.save.JRPdfSaveContributor";
        for (int i = 0; i < contribs.length; i++){
        	try {
        		// The PDF contributor is built by class name through its (Locale, ResourceBundle)
        		// constructor, using the viewer's locale and the library's viewer bundle.
        		Class<?> contribClass = JRClassLoader.loadClassForName(contribs[i]);
        		ResourceBundle bundle = ResourceBundle.getBundle("net/sf/jasperreports/view/viewer", reportViewer.getLocale());
        		Constructor<?> c = contribClass.getConstructor(new Class[] {Locale.class, ResourceBundle.class});
        		reportViewer.addSaveContributor((JRSaveContributor) c.newInstance(new Object[] {reportViewer.getLocale(), bundle}));
        	}
        	catch (Exception e){
        	}
        }
        return reportViewer;
	}
	
	public final void showReport(Window browser, Map<String, Object> parameters, Dosar dosar, String reportName) {
		try {
			
			// These JRProperties settings are global and stay set for later reports too.
			JRProperties.setProperty("net.sf.jasperreports.default.pdf.encoding", "Cp1250");
			JRProperties.setProperty("net.sf.jasperreports.default.pdf.font.name", "Times-Roman");
			
			// Load the report
			String filePath = "/com/norbetro/dosarejuridice/reports/"+reportName;

			// reportName is resolved under the reports package on the classpath; the JRXML is
			// loaded and compiled anew on every call.
			JasperDesign reportDesign = JRXmlLoader.load(getClass().getResourceAsStream(filePath));
			
			// Compiles the report
			JasperReport jr = JasperCompileManager.compileReport(reportDesign);
								
			DosarCache dosarCache = new DosarCache();
			JasperPrint jp;
			// A positive id fills the report by SQL, with dosarId added to the caller's own
			// parameters map. Otherwise the case is added to a new DosarCache, whose getDosare()
			// list feeds a bean collection data source.
			if(dosar.getId() > 0) {
				// Populate parameters
				parameters.put("dosarId", dosar.getId());

				// Get the data connection
				Connection conn = DbManager.getInstance().getConnection();

				// Fill the report
				jp = JasperFillManager.fillReport(jr, parameters, conn);
			}
			else {
				dosarCache.addDosar(dosar);
				JRDataSource dataSource = new JRBeanCollectionDataSource(dosarCache.getDosare());
				jp = JasperFillManager.fillReport(jr, parameters, dataSource);
			}
		
			JRViewer reportViewer = configureViewer(new JRViewer(jp));
		
			// Display the report viewer 
			JDialog dialog = new JDialog();
			// Modal, so setVisible blocks until the user closes the dialog.
			dialog.setModal(true);
			dialog.setTitle("Detalii dosar "+dosar.getDescriereDosar());
			dialog.add(reportViewer);
		    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		    double height = dim.getHeight();
			// Fixed at 850 pixels wide and 50 pixels shorter than the screen.
			dialog.setSize(new Dimension(850,((int)height)-50));
			dialog.setLocationRelativeTo(browser);
			dialog.setVisible(true);
		} 
		catch(Exception e) {
			// Any failure while loading, filling or showing is printed, and the method returns
			// normally.
			e.printStackTrace();
		}
	}
}
