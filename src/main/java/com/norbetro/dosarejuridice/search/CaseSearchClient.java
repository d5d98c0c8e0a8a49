/*
 * Calls the remote CautareDosare SOAP operation and turns the reply into Dosar objects with their
 * parties, hearings and appeals. searchCases builds a request from whichever filters are set and
 * sends it through ksoap2. It then walks the response tree one case at a time, splitting each case
 * number into number, institution id and year, and resolving institutions, categories and
 * procedural stages through the three DAOs. Text fields are read with toString, and the
 * empty-value text anyType{} is swapped for a placeholder. Any exception while sending or parsing
 * ends the search with an empty vector, including one thrown by a single malformed case.
 */
package com.norbetro.dosarejuridice.search;

import com.norbetro.dosarejuridice.dao.CaseCategoryDao;
import com.norbetro.dosarejuridice.dao.InstitutieDao;
import com.norbetro.dosarejuridice.dao.StadiuProcesualDao;
import com.norbetro.dosarejuridice.domain.Caleatac;
import com.norbetro.dosarejuridice.domain.Categoriecaz;
import com.norbetro.dosarejuridice.domain.Court;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.Parte;
import com.norbetro.dosarejuridice.domain.Sedinta;
import com.norbetro.dosarejuridice.domain.Stadiuprocesual;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Vector;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/* ***************************************************************** 
 *
 * SOAP client that searches cases and returns them 
 * as a collection of case objects.
 *
 * ***************************************************************** */
public final class CaseSearchClient {

    /**
     * Upper bound on cases read from one response.
     */
    private static final int MAX_RESULTS = 60;
    
    
    /**
     * Searches by party name, or by case number when the name is null or blank; institution and
     * date bounds are added only when non-null. Returns at most MAX_RESULTS cases, and an empty
     * vector on any failure.
     */
    public static Vector searchCases(String name, String caseNumber, String institution, String startDate, String stopDate){
        
        // lookups for data from the database
        InstitutieDao iDao = new InstitutieDao();
        // New DAOs are created on every call: iDao resolves institutions both by numeric id and by
        // reply name, ccDao takes the trimmed categorieCaz text and spDao the stadiuProcesual
        // text.
        CaseCategoryDao ccDao = new CaseCategoryDao();
        StadiuProcesualDao spDao = new StadiuProcesualDao();
        // One formatter per search for every date in the response; only the first 10 characters
        // (yyyy-MM-dd) of each date string are parsed.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        
        // results - the case objects from the search
        Vector cases = new Vector();
        
        /* ****************************************************
         * build the request passed to the web service
         * **************************************************** */
        SoapObject request = new SoapObject("portalquery.just.ro", "CautareDosare");
        // The party name wins when both name and number are given; if both are null or blank,
        // neither is sent and the request carries only the institution and dates that are set.
        if (name != null && name.trim().length() != 0) {
            request.addProperty("numeParte", name);
        } else if (caseNumber != null && caseNumber.trim().length() != 0) {
            request.addProperty("numarDosar", caseNumber);
        }
        
        // Only null is checked here, so an empty institution string is still sent as a property.
        if (institution != null) request.addProperty("institutie", institution);
        // dataStart goes in through a PropertyInfo typed as a string and placed in the request's
        // namespace; date strings are passed on as given, without being parsed or checked.
        if (startDate != null) {
            PropertyInfo pi = new PropertyInfo();
            pi.setName("dataStart");
            pi.setNamespace(request.getNamespace());
            pi.setType(PropertyInfo.STRING_CLASS);
            pi.setValue(startDate);
            request.addProperty(pi);
        }
        if (stopDate != null) {
            PropertyInfo pi = new PropertyInfo();
            pi.setName("dataStop");
            pi.setType(PropertyInfo.STRING_CLASS);
            pi.setValue(stopDate);
            
            request.addProperty("dataStop", stopDate);
        }
        
        // SOAP 1.1 envelope carrying the request as the outbound message
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(110);
        // With implicitTypes set, ksoap2 writes no xsi:type attributes, and the dotNet flag set
        // below makes it serialize the request in the form an ASP.NET .asmx service reads.
        soapEnvelope.implicitTypes = true;
        soapEnvelope.setOutputSoapObject(request);
        soapEnvelope.dotNet = true;
        // The envelope, schema, encoding and schema-instance prefixes are set to the standard SOAP
        // 1.1 and XML Schema namespace URIs.
        soapEnvelope.env = "http://schemas.xmlsoap.org/soap/envelope/";
        soapEnvelope.xsd = "http://www.w3.org/2001/XMLSchema";
        soapEnvelope.enc = "http://schemas.xmlsoap.org/soap/encoding/";
        soapEnvelope.xsi = "http://www.w3.org/2001/XMLSchema-instance";
        soapEnvelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
        
        // Posts to the service's .asmx endpoint, with the operation also named in the query
        // string.
        HttpTransportSE transport = new HttpTransportSE("http://portalquery.just.ro/query.asmx?op=CautareDosare");
        
        try {
            // Blocks until the reply arrives, sending the first argument as the SOAPAction header;
            // network and HTTP errors throw into the catch below.
            transport.call("portalquery.just.ro/CautareDosare", soapEnvelope);

            // If the body is not a SoapObject, or it has no properties, nothing is parsed and the
            // empty vector created at the start is returned.
            if (soapEnvelope.bodyIn instanceof SoapObject) {
                SoapObject response = (SoapObject) soapEnvelope.bodyIn;
            
                if(response.getPropertyCount() > 0) {
                    // The first property of the response holds the case list, with one child per
                    // case.
                    SoapObject dosareSoap = (SoapObject) response.getProperty(0);
                    
                    int nrDosare = dosareSoap.getPropertyCount();

                    // At most MAX_RESULTS cases are read, and never past the last one returned.
                    if (nrDosare > MAX_RESULTS) nrDosare = MAX_RESULTS;
                    // The result vector is replaced by one sized to the number of cases that will
                    // be read.
                    cases = new Vector(nrDosare);
                    
                    for (int i = 0; i < nrDosare; i++) {
                        // A child that is not a SoapObject throws ClassCastException, which
                        // discards every case parsed so far.
                        SoapObject dosarSoap = (SoapObject) dosareSoap.getProperty(i);
                        String numar = dosarSoap.getProperty("numar").toString();
                        
                        // The case number is split on '/', e.g. 1234/3/2020/a1 gives number 1234,
                        // institution id 3 and year part 2020; fewer than three parts or a
                        // non-numeric part throws, emptying the whole result.
                        int numarDosar = Integer.parseInt(numar.split("/")[0]);

                        // This institution comes from the id inside the case number, separately
                        // from institutieCurenta, which is looked up by the name sent in the
                        // reply.
                        Court institutie = iDao.findByInstitutieId(Integer.parseInt(numar.split("/")[1]));
                        String yearPart = numar.split("/")[2];
                        
                        // Where the third part (the year) starts: right after the second '/', to
                        // cut off what follows the year.
                        int pos = numar.indexOf('/', numar.indexOf('/') + 1) + 1;
                        // Only the first four characters of the third part count as the year, so
                        // in 1234/3/2020/a1 pos is 7, the year is 2020 and restNrDosar is /a1.
                        int anInstantare = Integer.parseInt(yearPart.substring(0, 4));
                        // The date is cut to its first 10 characters before parsing, e.g.
                        // 2020-03-15T00:00:00 becomes 2020-03-15; a shorter string throws and
                        // empties the result.
                        Date dataInregistrare = new Date(dateFormat.parse
                                (dosarSoap.getProperty("data").toString().substring(0, 10)).getTime());
                        
                        Court institutieCurenta = iDao.findByDenumireSoap(dosarSoap.getProperty("institutie").toString());
                        String departament = dosarSoap.getProperty("departament").toString();
                        // Only the category text is trimmed before its lookup; the stage text is
                        // passed as received.
                        Categoriecaz categorieCaz = ccDao.findByName(dosarSoap.getProperty("categorieCaz").toString().trim());
                        Stadiuprocesual stadiuProcesual = spDao.findByNoSpace(dosarSoap.getProperty("stadiuProcesual").toString());
                        String obiect = dosarSoap.getProperty("obiect").toString();
                        
                        Dosar dosar = new Dosar(numarDosar, institutie, institutieCurenta, anInstantare,
                                dataInregistrare, departament, categorieCaz, obiect, stadiuProcesual);

                        // whatever follows the four-digit year is kept as the rest of the case number
                        String restNrDosar = numar.substring(pos + 4);
                        if (restNrDosar != null) dosar.setRestNrDosar(restNrDosar);
                        
                        // Unlike sedinte and caiAtac, parti is read without a hasProperty check.
                        SoapObject persoaneSoap = (SoapObject) dosarSoap.getProperty("parti");
                        
                        for (int j = 0; j < persoaneSoap.getPropertyCount(); j++) {
                            SoapObject persoanaSoap = (SoapObject) persoaneSoap.getProperty(j);
                            
                            // anyType{} is replaced wherever it occurs in the text, then the
                            // result is trimmed, so a party with no name gets Nespecificat and one
                            // with no role gets Nespecificata.
                            String numeParte = persoanaSoap.getProperty("nume").toString()
                                    .replace("anyType{}", "Nespecificat").trim();
                            String calitateParte = persoanaSoap.getProperty("calitateParte").toString()
                                    .replace("anyType{}", "Nespecificata").trim();
                            Parte parte = new Parte(numeParte, calitateParte, false);

                            // the party whose name matches the searched name
                            // is added at position 0
                            if (name != null) {
                                // The comparison ignores case and uses the search name exactly as
                                // passed, without trimming, while the party name has already been
                                // trimmed; a non-null blank name sent alongside a case number also
                                // goes through this check.
                                if (name.equalsIgnoreCase(parte.getNumeParte()))
                                    dosar.adaugaParte(0, parte);
                                else
                                    dosar.adaugaParte(-1, parte);
                            } else {
                                // when searching by case number name == null,
                                // so none of the parties is the searched one
                                dosar.adaugaParte(-1, parte);
                            }
                        }
                        
                        // Hearings and appeals are read only when their element is present;
                        // otherwise the case gets none of them.
                        if (dosarSoap.hasProperty("sedinte")) {
                            SoapObject sedinteSoap = (SoapObject) dosarSoap.getProperty("sedinte");
                            
                            for (int j = 0; j < sedinteSoap.getPropertyCount(); j++) {
                                SoapObject sedintaSoap = (SoapObject) sedinteSoap.getProperty(j);
                                
                                // Each hearing field stays null when its element is absent, so
                                // Sedinta can receive null for any of them.
                                String complet = null;
                                if (sedintaSoap.hasProperty("complet"))
                                    complet = sedintaSoap.getProperty("complet").toString()
                                        .replace("anyType{}", "Nespecificat");
                                Date data = null;
                                // Hearing dates follow the same 10-character rule as the
                                // registration date, and a short one throws.
                                if (sedintaSoap.hasProperty("data"))
                                data = new Date(dateFormat.parse
                                        (sedintaSoap.getProperty("data").toString().substring(0, 10)).getTime());
                                String ora = null;
                                if (sedintaSoap.hasProperty("ora"))
                                    ora = sedintaSoap.getProperty("ora").toString().replace("anyType{}", "Nespecificata");
                                String solutie = null;
                                if (sedintaSoap.hasProperty("solutie"))
                                    solutie = sedintaSoap.getProperty("solutie").toString()
                                        .replace("anyType{}", "Nespecificata");
                                String solutieSumar = null;
                                if (sedintaSoap.hasProperty("solutieSumar"))
                                    solutieSumar = sedintaSoap.getProperty("solutieSumar").toString()
                                        .replace("anyType{}", "Nespecificata");
                                // read but not used
                                if (sedintaSoap.hasProperty("dataPronuntare"))
                                    sedintaSoap.getProperty("dataPronuntare");
                                
                                // read but not used
                                if (sedintaSoap.hasProperty("documentSedinta"))
                                    sedintaSoap.getProperty("documentSedinta");
                                // The document number is kept as returned, with no placeholder
                                // replacement.
                                String numarDocument = null;
                                if (sedintaSoap.hasProperty("numarDocument"))
                                    numarDocument = sedintaSoap.getProperty("numarDocument").toString();
                                // read but not used
                                if (sedintaSoap.hasProperty("dataDocument"))
                                    sedintaSoap.getProperty("dataDocument");
                                
                                // Hearings are added in the order of the reply.
                                Sedinta sedinta = new Sedinta(-1, complet, data, ora, solutie, solutieSumar, numarDocument);
                                dosar.adaugaSedinta(sedinta);
                            }
                        }

                        if (dosarSoap.hasProperty("caiAtac")) {
                            SoapObject caiAtacSoap = (SoapObject) dosarSoap.getProperty("caiAtac");

                            for (int j = 0; j < caiAtacSoap.getPropertyCount(); j++) {
                                SoapObject caleAtacSoap = (SoapObject) caiAtacSoap.getProperty(j);
                                
                                Date dataDeclarare = null;
                                // Appeal dates use the same 10-character parse and fail the same
                                // way.
                                if (caleAtacSoap.hasProperty("dataDeclarare"))
                                    dataDeclarare = new Date(dateFormat.parse
                                        (caleAtacSoap.getProperty("dataDeclarare").toString().substring(0, 10)).getTime());
                                String parteDeclaratoare = null;
                                if (caleAtacSoap.hasProperty("parteDeclaratoare"))
                                    parteDeclaratoare = caleAtacSoap.getProperty("parteDeclaratoare").toString().replace("anyType{}", "");
                                String tipCaleAtac = null;
                                if (caleAtacSoap.hasProperty("tipCaleAtac"))
                                    tipCaleAtac = caleAtacSoap.getProperty("tipCaleAtac").toString();
                                
                                Caleatac caleAtac = new Caleatac(-1, dataDeclarare, parteDeclaratoare, tipCaleAtac);
                                dosar.adaugaCaleDeAtac(caleAtac);
                            }
                        }
                        
                        // Cases keep the order in which the reply lists them.
                        cases.add(dosar);
                    }
                    
                } else if (soapEnvelope.bodyIn instanceof SoapFault) {
                    SoapFault fault = (SoapFault) soapEnvelope.bodyIn;
                    throw new Exception(fault.getMessage());
                }
            }
            return cases;

        } catch (Exception e) {
            // on any failure an empty vector is returned instead of null
            return new Vector();
        }
    }

}
