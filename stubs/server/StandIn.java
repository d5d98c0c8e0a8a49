// Stand-in server for the outside hosts the program names (started by stubs/standin.sh; they resolve
// here through stubs/hosts): the courts' portal SOAP service (portalquery.just.ro), the High Court's
// case pages (www.scj.ro), the company lookup (www.openapi.ro), the maker's routes (server.example,
// service.example) and the network probe (www.google.ro). Answers come from stubs/data/*.txt and from
// what it was sent (kept in memory); every request is appended to stubs/received.log.
// Usage: java StandIn.java <stubs dir> [latest version]  (port 80, and 443 with stubs/standin.p12)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * All handlers share the static maps below, which live only in memory, so accounts, synced cases,
 * suggestions and invoices start empty on each run. Case data is reread from data/cases.txt on
 * every query, so edits to that file take effect without a restart.
 */
public class StandIn {

    /**
     * One case from data/cases.txt. id is its position among the D lines and is used in scj's
     * detalii links. By the way soap reads it, d holds number, court, date, department, category,
     * stage and object. The lists hold the case's P, S and A lines, already split.
     */
    record Case(int id, String[] d, List<String[]> parti, List<String[]> sedinte, List<String[]> cai) {}

    /**
     * Set once from the first argument before the servers start; standin.p12, received.log, data/
     * and soft/ are all resolved under it.
     */
    static Path dir;
    /**
     * Returned unchanged by setariNotificari/getLatestVersion; "0" when no second argument is
     * given.
     */
    static String version;
    /** user name -> {password, e-mail} */
    static final Map<String, String[]> users = new HashMap<>();
    /** user name -> case key ("N/I/YYYY...:courtId") -> {operatie, urmareste} */
    static final Map<String, Map<String, String[]>> synced = new HashMap<>();
    /**
     * Each entry is the decoded form body of one sugestie/Create or dateFactura/Create request;
     * the list size after adding gives the number in the reply text.
     */
    static final List<Map<String, String>> suggestions = new ArrayList<>(), invoices = new ArrayList<>();

    public static void main(String[] a) throws Exception {
        dir = Paths.get(a[0]);
        version = a.length > 1 ? a[1] : "0";
        char[] pw = "changeit".toCharArray();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(KeyStore.getInstance(dir.resolve("standin.p12").toFile(), pw), pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // HTTP and HTTPS share the one handler and each gets its own cached thread pool, so
        // requests can run in parallel; the shared state is guarded by the class lock taken below
        // and in maker.
        for (HttpServer s : List.of(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50), https)) {
            s.createContext("/", StandIn::handle);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
    }

    static void handle(HttpExchange x) throws IOException {
        try {
            // The Host header alone picks the route. A missing header becomes "null" through
            // String.valueOf and matches no host. A ":port" suffix is dropped, so
            // "server.example:80" routes like "server.example".
            String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
            String path = x.getRequestURI().getPath();
            String body = new String(x.getRequestBody().readAllBytes(), UTF_8);
            // The class lock keeps lines from concurrent requests from interleaving, and newlines
            // in the body become spaces so each request stays on one line, e.g. "<instant> GET
            // service.example /soft/pontaj.exe ".
            synchronized (StandIn.class) {
                Files.writeString(dir.resolve("received.log"), Instant.now() + " " + x.getRequestMethod() + " " + host + " "
                        + x.getRequestURI() + " " + body.replace('\n', ' ') + "\n", UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            // Query parameters are decoded for every request, but only the scj and maker routes
            // read them.
            Map<String, String> q = form(x.getRequestURI().getRawQuery());
            String text = null;
            if (host.equals("portalquery.just.ro") && path.equals("/query.asmx")) {
                // Always 200, even when no case matches; a request that is not well-formed XML
                // throws and ends in the 500 below.
                reply(x, 200, "text/xml; charset=utf-8", soap(body).getBytes(UTF_8));
                return;
            } else if (host.equals("www.scj.ro") && path.equals("/dosare.asp")) {
                reply(x, 200, "text/html; charset=windows-1250", scj(q, form(body)).getBytes("windows-1250"));
                return;
            } else if (host.equals("www.openapi.ro") && path.matches("/api/companies/.*\\.json")) {
                // Cuts "/api/companies/" (15 chars) and ".json" (5 chars), e.g.
                // /api/companies/RO123.json gives "RO123".
                text = company(path.substring(15, path.length() - 5));
                reply(x, text == null ? 404 : 200, "application/json", (text == null ? "{\"error\":\"Not found\"}" : text).getBytes(UTF_8));
                return;
            } else if (host.matches("server\\.example|service\\.example") && path.startsWith("/soft/")) {
                // Only the final name of the path is used, so /soft/a/pontaj.exe also serves
                // soft/pontaj.exe. A bare /soft/ names the folder itself, which is not a regular
                // file. A missing file falls through to the 404 at the end.
                Path f = dir.resolve("soft").resolve(Paths.get(path.substring(6)).getFileName().toString());
                if (Files.isRegularFile(f)) {
                    reply(x, 200, "application/octet-stream", Files.readAllBytes(f));
                    return;
                }
            } else if (host.matches("server\\.example|service\\.example") && path.equals("/DosareJuridice/index.php")) {
                // String.valueOf turns a missing r into "null", which maker treats as an unknown
                // route.
                text = maker(String.valueOf(q.get("r")), q, body);
            } else if (host.equals("www.google.ro")) {
                text = "ok";
            }
            // Reached by the maker and probe routes and by every unmatched request; a null text
            // means 404 "Not found".
            reply(x, text == null ? 404 : 200, "text/plain; charset=utf-8", (text == null ? "Not found" : text).getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from parsing input or reading the data files ends here, with the stack
            // trace on standard error.
            reply(x, 500, "text/plain", ("Error: " + e).getBytes(UTF_8));
        }
    }

    static void reply(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        // In HttpServer, -1 means no body and 0 would mean chunked encoding, so an empty reply
        // such as the sync routes' "" is sent with -1.
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(b);
        }
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        // Splits on & and on the first =, URL-decoding both sides. A key without = maps to "", and
        // a later duplicate replaces an earlier one. Null or empty input gives an empty map. E.g.
        // "a=1&b&a=x%20y" gives {a="x y", b=""}.
        if (s != null && !s.isEmpty()) for (String p : s.split("&")) {
            String[] kv = p.split("=", 2);
            m.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return m;
    }

    /** The flat objects of a JSON body (the sync routes' array), values as text. */
    static List<Map<String, String>> json(String s) {
        List<Map<String, String>> l = new ArrayList<>();
        // Only brace pairs with no braces inside match, so each flat object of the array is read
        // on its own.
        Matcher o = Pattern.compile("\\{([^{}]*)\\}").matcher(s);
        while (o.find()) {
            Map<String, String> m = new HashMap<>();
            Matcher p = Pattern.compile("\"([^\"]+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,}\\s]+)").matcher(o.group(1));
            while (p.find()) m.put(p.group(1), p.group(3) != null ? p.group(3).replaceAll("\\\\(.)", "$1") : p.group(2));
            l.add(m);
        }
        return l;
    }

    static String q(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) sb.append(c == '"' || c == '\\' ? "\\" + c : c < 128 ? "" + c : String.format("\\u%04x", (int) c));
        return sb.append('"').toString();
    }

    static String esc(String s) {
        // & is replaced first so the entities added for < and > are not escaped again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static List<Case> cases() throws IOException {
        List<Case> l = new ArrayList<>();
        Case c = null;
        for (String line : Files.readAllLines(dir.resolve("data/cases.txt"), UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            // Fields after the two-character prefix are split on | with -1 so empty trailing
            // fields stay, then trimmed, e.g. "P X | Reclamant" adds {"X","Reclamant"} to the
            // latest case's parties; lines with other first letters are ignored.
            String[] f = line.substring(2).split("\\|", -1);
            for (int i = 0; i < f.length; i++) f[i] = f[i].trim();
            switch (line.charAt(0)) {
                case 'D' -> l.add(c = new Case(l.size(), f, new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
                case 'P' -> c.parti().add(f);
                case 'S' -> c.sedinte().add(f);
                case 'A' -> c.cai().add(f);
            }
        }
        return l;
    }

    static LocalDate date(String s) {
        // Accepts an ISO date or a day count relative to today such as "+3d" or "-2d", so "-2d"
        // gives the day before yesterday.
        return s.matches("[+-]\\d+d") ? LocalDate.now().plusDays(Integer.parseInt(s.substring(0, s.length() - 1))) : LocalDate.parse(s);
    }

    static boolean in(String d, String start, String stop) {
        // ISO day strings sort like dates. Bounds may carry a time part, which is cut to the first
        // 10 chars. A null bound leaves that side open, and both ends are inclusive.
        String day = date(d).toString();
        return (start == null || day.compareTo(start.substring(0, Math.min(10, start.length()))) >= 0)
                && (stop == null || day.compareTo(stop.substring(0, Math.min(10, stop.length()))) <= 0);
    }

    static void el(StringBuilder sb, String n, String v) {
        // An empty value gives a self-closing element such as <obiect/>; otherwise the escaped
        // text is wrapped.
        sb.append(v.isEmpty() ? "<" + n + "/>" : "<" + n + ">" + esc(v) + "</" + n + ">");
    }

    /** CautareDosare: the cases matching every criterion sent (party name part, number, court, dates). */
    static String soap(String body) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new InputSource(new StringReader(body)));
        String[] p = new String[5], names = {"numeParte", "numarDosar", "institutie", "dataStart", "dataStop"};
        for (int i = 0; i < 5; i++) {
            NodeList l = doc.getElementsByTagNameNS("*", names[i]);
            // Criteria are found by local name anywhere in the request; an absent or blank one
            // stays null and does not filter.
            p[i] = l.getLength() > 0 && !l.item(0).getTextContent().isBlank() ? l.item(0).getTextContent().trim() : null;
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><CautareDosareResponse xmlns=\"portalquery.just.ro\"><CautareDosareResult>");
        for (Case c : cases()) {
            String[] d = c.d();
            // Skips ICCJ cases, which only scj lists. Also skips a case when the party text is in
            // no party name (ignoring case), or when the number or court differs (ignoring case).
            // Finally skips it when a date bound is given and neither the case date nor any
            // hearing date falls inside. E.g. with only dataStart set, a case registered earlier
            // still matches if one hearing is on or after that day.
            if (d[1].equals("ICCJ") || p[0] != null && c.parti().stream().noneMatch(x -> x[0].toLowerCase().contains(p[0].toLowerCase()))
                    || p[1] != null && !d[0].equalsIgnoreCase(p[1]) || p[2] != null && !d[1].equalsIgnoreCase(p[2])
                    || (p[3] != null || p[4] != null) && !in(d[2], p[3], p[4]) && c.sedinte().stream().noneMatch(s -> in(s[1], p[3], p[4]))) continue;
            sb.append("<Dosar>");
            el(sb, "numar", d[0]);
            el(sb, "data", date(d[2]) + "T00:00:00");
            el(sb, "institutie", d[1]);
            el(sb, "departament", d[3]);
            el(sb, "categorieCaz", d[4]);
            el(sb, "stadiuProcesual", d[5]);
            el(sb, "obiect", d[6]);
            sb.append("<parti>");
            for (String[] x : c.parti()) {
                sb.append("<DosarParte>");
                el(sb, "nume", x[0]);
                el(sb, "calitateParte", x[1]);
                sb.append("</DosarParte>");
            }
            sb.append("</parti><sedinte>");
            for (String[] s : c.sedinte()) {
                sb.append("<DosarSedinta>");
                el(sb, "complet", s[0]);
                el(sb, "data", date(s[1]) + "T00:00:00");
                el(sb, "ora", s[2]);
                // An S line holds complet, date, ora, solutieSumar, solutie and numarDocument in
                // that order, so solutie comes from the fifth field and solutieSumar from the
                // fourth.
                el(sb, "solutie", s[4]);
                el(sb, "solutieSumar", s[3]);
                el(sb, "numarDocument", s[5]);
                sb.append("</DosarSedinta>");
            }
            sb.append("</sedinte><caiAtac>");
            for (String[] s : c.cai()) {
                sb.append("<DosarCaleAtac>");
                // An A line holds the declaration date, the declaring party and the appeal type.
                el(sb, "dataDeclarare", date(s[0]) + "T00:00:00");
                el(sb, "parteDeclaratoare", s[1]);
                el(sb, "tipCaleAtac", s[2]);
                sb.append("</DosarCaleAtac>");
            }
            sb.append("</caiAtac></Dosar>");
        }
        return sb.append("</CautareDosareResult></CautareDosareResponse></soap:Body></soap:Envelope>").toString();
    }

    /** dosare.asp: the search by number (POST caut_numar) lists High Court cases; view=detalii&id= shows one. */
    static String scj(Map<String, String> q, Map<String, String> f) throws IOException {
        List<Case> l = cases();
        DateTimeFormatter dmy = DateTimeFormatter.ofPattern("dd.MM.yyyy");
        StringBuilder sb = new StringBuilder("<html><body>\n");
        if ("detalii".equals(q.get("view"))) {
            // The id is the case's current index in cases.txt. A missing, non-numeric or
            // out-of-range id throws and ends as a 500.
            Case c = l.get(Integer.parseInt(q.get("id")));
            // v pairs with labels by position: number, registration date as dd.MM.yyyy, category,
            // object, stage.
            String[] d = c.d(), v = {d[0], date(d[2]).format(dmy), d[4], d[6], d[5]};
            String[] labels = {"Num\u0103r dosar", "Data \u00eenregistr\u0103rii", "Materie juridic\u0103", "Obiect", "Stadiu procesual"};
            sb.append("<table>\n");
            for (int i = 0; i < 5; i++) sb.append("<tr><td class=label>" + labels[i] + ":</td><td class=complete>" + esc(v[i]) + "</td></tr>\n");
            sb.append("</table>\n<h3>P\u0103r\u0163i</h3><table>\n");
            for (String[] x : c.parti())
                sb.append("<tr><td class=complete nowrap>" + esc(x[0]) + "</td><td class=complete width=100% >" + esc(x[1]) + "</td></tr>\n");
            sb.append("</table>\n<h3>Termene de judecat\u0103</h3><table>\n");
            for (String[] s : c.sedinte())
                sb.append("<tr><td class=complete><a href=\"dosare.asp?view=complet&numec=" + s[0] + "&departament=" + esc(d[3]) + "&cora=" + s[2]
                        + "\"><b>" + date(s[1]).format(dmy) + "</b></a></td><td class=complete>" + esc(s[4]) + "</td><td class=complete>" + esc(s[3]) + "</td></tr>\n");
            sb.append("</table>\n");
        } else {
            // Lists only ICCJ cases whose number equals the posted caut_numar, ignoring case and
            // surrounding spaces; each link carries the case's index as id.
            for (Case c : l)
                if (c.d()[1].equals("ICCJ") && c.d()[0].equalsIgnoreCase(f.getOrDefault("caut_numar", "").trim()))
                    sb.append("<a href=\"dosare.asp?view=detalii&id=" + c.id() + "&lang=ro\">" + c.d()[0] + "</a> - " + esc(c.d()[3]) + "<br>\n");
        }
        return sb.append("</body></html>\n").toString();
    }

    /** /api/companies/{cif}.json: the company with that CIF ("RO" prefix ignored), or null. */
    static String company(String cif) throws IOException {
        String[] keys = {"cif", "name", "registration_id", "address", "city", "state", "phone"};
        for (String line : Files.readAllLines(dir.resolve("data/companies.txt"), UTF_8)) {
            String[] f = line.split("\\|", -1);
            // Skips # lines. The requested CIF loses a leading RO in any case, plus surrounding
            // spaces, before the exact match with the first field, so "ro123" and "RO123" both
            // find a line starting "123|". A matching line with fewer than seven fields throws.
            if (line.startsWith("#") || !f[0].equals(cif.replaceFirst("(?i)^ro", "").trim())) continue;
            StringBuilder sb = new StringBuilder("{");
            // Pairs keys with the first seven fields as one flat object, every value a JSON
            // string.
            for (int i = 0; i < keys.length; i++) sb.append(i > 0 ? "," : "").append(q(keys[i])).append(':').append(q(f[i]));
            return sb.append('}').toString();
        }
        return null;
    }

    /** Null when the user is known with this password, or new (then added); otherwise the error text. */
    static String login(String user, String pass) {
        if (user == null || user.isEmpty()) return "Utilizator necunoscut";
        // An unknown name is stored with this password and an empty e-mail in the same step, so
        // the first sync under any name creates that account; later calls compare the password
        // exactly.
        String[] u = users.putIfAbsent(user, new String[] {pass, ""});
        return u == null || u[0].equals(pass) ? null : "Utilizator sau parola incorecta";
    }

    /** The maker's index.php?r=<route> routes; null for an unknown route. */
    static synchronized String maker(String r, Map<String, String> q, String body) {
        // Only routes ending in /create, in any case, get a decoded form body; for all others f
        // stays null.
        Map<String, String> f = r.toLowerCase().endsWith("/create") ? form(body) : null;
        switch (r) {
            // The array's first object carries nume_utilizator and parola, and the cases start at
            // index 2, so the second object is never read. Each case is keyed by numar_dosar, with
            // operatie 2 for stergeDosare and 1 otherwise, and urmareste defaulting to "0".
            // Resending a number replaces its entry but keeps its place in the insertion order.
            case "dosar/sincronizareDosare", "dosar/stergeDosare" -> {
                List<Map<String, String>> a = json(body);
                String user = a.get(0).get("nume_utilizator"), err = login(user, a.get(0).get("parola"));
                if (err != null) return err;
                Map<String, String[]> m = synced.computeIfAbsent(user, k -> new LinkedHashMap<>());
                for (Map<String, String> c : a.subList(Math.min(2, a.size()), a.size()))
                    m.put(c.get("numar_dosar"), new String[] {r.endsWith("stergeDosare") ? "2" : "1", c.getOrDefault("urmareste", "0")});
                return "";
            }
            case "dosar/getListDosare" -> {
                List<Map<String, String>> a = json(body);
                String user = a.get(0).get("nume_utilizator");
                List<String> l = new ArrayList<>();
                // A wrong password gives an empty list rather than an error. Values are written
                // bare, e.g. {"dosare":[{"numar_dosar":"1/2/3","operatie":1,"urmareste":0}]}.
                if (login(user, a.get(0).get("parola")) == null)
                    synced.getOrDefault(user, Map.of()).forEach((k, v) -> l.add("{\"numar_dosar\":" + q(k) + ",\"operatie\":" + v[0] + ",\"urmareste\":" + v[1] + "}"));
                return "{\"dosare\":[" + String.join(",", l) + "]}";
            }
            case "client/GetInfo" -> {
                // Every device gets this same answer.
                return "Dispozitiv fara abonament activ";
            }
            case "client/AV" -> {
                return "1";
            }
            case "setariNotificari/getLatestVersion" -> {
                return version;
            }
            case "sugestie/Create" -> {
                suggestions.add(f);
                return "Sugestia nr. " + suggestions.size() + " a fost primita. Multumim!";
            }
            case "dateFactura/Create" -> {
                invoices.add(f);
                return "Cererea nr. " + invoices.size() + " a fost inregistrata; factura proforma (neplatita) se trimite pe e-mail.";
            }
            case "utilizator/checkUserName" -> {
                // "0" means the name is taken and "1" that it is free; checkEmail below answers
                // the same way, matching ignoring case against every stored e-mail, including the
                // empty ones of accounts made by a first login.
                return users.containsKey(q.get("username")) ? "0" : "1";
            }
            case "utilizator/checkEmail" -> {
                return users.values().stream().anyMatch(u -> u[1].equalsIgnoreCase(q.get("email"))) ? "0" : "1";
            }
            case "utilizator/create" -> {
                String user = f.get("Utilizator[nume_utilizator]");
                // A missing or existing name is refused. A missing e-mail is stored as the text
                // "null" by String.valueOf.
                if (user == null || users.containsKey(user)) return "Numele de utilizator exista deja";
                users.put(user, new String[] {f.get("Utilizator[parola]"), String.valueOf(f.get("Utilizator[email]"))});
                return "Contul " + user + " a fost creat";
            }
            default -> {
                // handle turns null into a 404.
                return null;
            }
        }
    }
}
