/*
 * A stand-in for the company's server (HttpHandler.host), which can't be had here: a small working
 * replacement that answers the app's calls from the plain files of a data folder and from what the
 * app sends it, with the reply formats the app's callers parse. See README.md beside it for the
 * data layout.
 *
 * Start (JDK only, no compile step):
 *     java stubs/server/Server.java PORT [DATA_DIR [RECEIVED_DIR]]
 * It listens on 127.0.0.1:PORT (0 picks a free port) and prints "server listening on
 * 127.0.0.1:PORT" when ready. DATA_DIR defaults to the data folder beside this file; what the app
 * sends is written under RECEIVED_DIR, by default DATA_DIR/received.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Serves an HTTP API from plain files: handle routes each request by path, and runs the sync,
 * check, syncout, sendmail and sendincasso calls under one lock, since they read the data folder
 * and read or write files under the received folder. tables() rebuilds every table on each call,
 * in ORDER, merging the data and received copies so that a later line for an id replaces an
 * earlier one. changes() filters those rows by the account's clients and last sync time and
 * formats them as sync lines. Ids already given out are recorded in received/ids.txt, so each new
 * one stays above every id served or given before.
 */
public class Server {

    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** The order in which the tables go out: rows pointing at another table come after it. */
    static final List<String> ORDER = List.of("Config", "Agenti", "CondizioniPagamento", "Spedizioni", "Consegne",
            "TipiAttivita", "Attrezzaggi", "Mezzi", "Fornitori", "Clienti", "Clienti2Agenti", "Destinazioni", "Scoperti",
            "Fatturato", "Categorie", "Prodotti", "Galleria", "Prezzi", "Listini", "Clienti2Listini", "Promozioni",
            "Acquisti", "StoricoAcquistiCliente", "Ordini", "ProdottiOrdini", "OrdiniConfermati",
            "ProdottiOrdiniConfermati", "Appuntamenti", "Cartelle", "Documenti", "PagCategorie", "PagPubblicazioni",
            "PagPagine", "PagAree", "PagAree2Elementi", "PagDocumenti", "PagPagine2Documenti", "PagPagine2Prodotti");

    /** Sync-line position of the client id in the tables an agent gets only for his own clients. */
    static final Map<String, Integer> CLIENT_POS = Map.ofEntries(Map.entry("Clienti", 2),
            Map.entry("Clienti2Agenti", 3), Map.entry("Destinazioni", 3), Map.entry("Scoperti", 3),
            Map.entry("Fatturato", 3), Map.entry("Ordini", 13), Map.entry("OrdiniConfermati", 9),
            Map.entry("Appuntamenti", 3), Map.entry("Listini", 4), Map.entry("Clienti2Listini", 3),
            Map.entry("StoricoAcquistiCliente", 3), Map.entry("Acquisti", 3));
    /** Order rows go with their order, whose id they hold at sync position 3. */
    static final Map<String, String> PARENT = Map.of("ProdottiOrdini", "Ordini",
            "ProdottiOrdiniConfermati", "OrdiniConfermati");

    static final Pattern OGGI = Pattern.compile("\\{oggi([+-]\\d+)?\\}");

    static Path data, received;
    static final Object lock = new Object();

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: java stubs/server/Server.java PORT [DATA_DIR [RECEIVED_DIR]]");
            System.exit(2);
        }
        data = (args.length > 1 ? Path.of(args[1]) : besideThisFile().resolve("data")).toAbsolutePath().normalize();
        received = (args.length > 2 ? Path.of(args[2]) : data.resolve("received")).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", Server::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("server listening on 127.0.0.1:" + server.getAddress().getPort());
        System.out.flush();
    }

    /** The folder of this source file, as named on the java command line. */
    static Path besideThisFile() {
        for (String a : System.getProperty("sun.java.command", "").split(" "))
            if (a.endsWith("Server.java") && Files.exists(Path.of(a)))
                return Path.of(a).toAbsolutePath().getParent();
        return Path.of("stubs/server");
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            boolean post = ex.getRequestMethod().equals("POST");
            if (path.startsWith("sottoscrizione/sync/") && !post) {
                String reply;
                synchronized (lock) {
                    reply = sync(path.substring("sottoscrizione/sync/".length()));
                }
                text(ex, reply);
            } else if (post && path.startsWith("sottoscrizione/")) {
                Map<String, String> form = form(ex.getRequestBody().readAllBytes());
                String reply;
                synchronized (lock) {
                    switch (path) {
                        case "sottoscrizione/check": reply = check(form); break;
                        case "sottoscrizione/syncout": reply = syncout(form); break;
                        case "sottoscrizione/sendmail": reply = sendmail(form); break;
                        case "sottoscrizione/sendincasso": reply = sendincasso(form); break;
                        default: reply = null;
                    }
                }
                if (reply == null) send(ex, 404, "text/plain", "non trovato".getBytes(StandardCharsets.UTF_8));
                else text(ex, reply);
            } else if (path.equals("scripts/imgresize.php")) {
                // the image as it is: pic=immagini/articoli/<file>; the size parameters are not applied
                String pic = query(ex.getRequestURI().getRawQuery()).getOrDefault("pic", "");
                file(ex, pic.startsWith("immagini/") ? pic : "");
            } else if (path.startsWith("files/") || path.startsWith("immagini/")) {
                file(ex, ex.getRequestURI().getPath().replaceFirst("^/+", ""));
            } else if (path.equals("appandroid")) {
                file(ex, "app/appandroid.apk");
            } else {
                send(ex, 404, "text/plain", "non trovato".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", ("errore: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- accounts

    record Account(String username, String password, String agent) {}

    static Map<String, Account> accounts() throws IOException {
        Map<String, Account> m = new HashMap<>();
        for (String l : Files.readAllLines(data.resolve("accounts.txt"))) {
            if (l.isBlank() || l.startsWith("#")) continue;
            String[] f = l.split("\\|\\|", -1);
            m.put(f[0], new Account(f[0], f[1], f[2]));
        }
        return m;
    }

    /** null when username and password match, else the check's code: "deleted" or "pwdfail". */
    static String refuse(String username, String password) throws IOException {
        Account a = accounts().get(username == null ? "" : username);
        if (a == null) return "deleted";
        return a.password().equals(password) ? null : "pwdfail";
    }

    // ---------------------------------------------------------------- tables

    static class Row {
        LocalDateTime changed;
        String id;
        String[] fields; // from sync position 2 (the id) on; null for a deletion mark
    }

    static class Table {
        String name;
        int width; // fields from sync position 2 on
        LinkedHashMap<String, Row> rows = new LinkedHashMap<>();
    }

    /** Every table: the data folder's rows, then the rows received from the app, a later line replacing an earlier one with the same id. */
    static Map<String, Table> tables() throws IOException {
        Set<String> names = new TreeSet<>();
        for (Path dir : List.of(data.resolve("tables"), received.resolve("tables")))
            if (Files.isDirectory(dir))
                try (Stream<Path> s = Files.list(dir)) {
                    s.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".txt"))
                            .forEach(n -> names.add(n.substring(0, n.length() - 4)));
                }
        List<String> ordered = new ArrayList<>();
        for (String n : ORDER) if (names.remove(n)) ordered.add(n);
        ordered.addAll(names);
        Map<String, Table> all = new LinkedHashMap<>();
        for (String n : ordered) {
            Table t = new Table();
            t.name = n;
            for (Path p : List.of(data.resolve("tables/" + n + ".txt"), received.resolve("tables/" + n + ".txt"))) {
                if (!Files.exists(p)) continue;
                for (String l : Files.readAllLines(p, StandardCharsets.UTF_8)) {
                    if (l.startsWith("# changed||") && t.width == 0) t.width = l.split("\\|\\|", -1).length - 1;
                    if (l.isBlank() || l.startsWith("#")) continue;
                    String[] f = l.split("\\|\\|", -1);
                    Row r = new Row();
                    r.changed = LocalDateTime.parse(f[0], TS);
                    if (f[1].equals("del")) {
                        r.id = f[2];
                    } else {
                        r.id = f[1];
                        r.fields = Arrays.copyOfRange(f, 1, f.length);
                    }
                    t.rows.put(r.id, r);
                }
            }
            all.put(n, t);
        }
        return all;
    }

    /** The ids of the clients an agent gets, or null for all (a supervisor). */
    static Set<String> clientsOf(Account a, Map<String, Table> all) {
        Table agenti = all.get("Agenti");
        Row me = agenti == null ? null : agenti.rows.get(a.agent());
        if (me != null && me.fields != null && field(me, 9).equals("1")) return null;
        Set<String> ids = new HashSet<>();
        Table links = all.get("Clienti2Agenti");
        if (links != null)
            for (Row r : links.rows.values())
                if (r.fields != null && field(r, 4).equals(a.agent())) ids.add(field(r, 3));
        return ids;
    }

    /** The value at a sync-line position (2 is the id). */
    static String field(Row r, int pos) {
        return pos - 2 < r.fields.length ? r.fields[pos - 2] : "";
    }

    static boolean visible(String table, Row r, Account a, Set<String> clients, Map<String, Table> all) {
        if (r.fields == null) return true; // a deletion reaches everyone: deleting a missing row does nothing
        if (table.equals("Agenti")) return clients == null || r.id.equals(a.agent());
        if (clients == null) return true;
        if (CLIENT_POS.containsKey(table)) {
            String c = field(r, CLIENT_POS.get(table));
            return c.isEmpty() || c.equals("0") || clients.contains(c); // an appointment may have no client
        }
        if (PARENT.containsKey(table)) {
            Table parent = all.get(PARENT.get(table));
            Row o = parent == null ? null : parent.rows.get(field(r, 3));
            return o != null && visible(parent.name, o, a, clients, all);
        }
        return true;
    }

    /** The sync line of a row for this account: "Table||op||fields", padded to the table's width. */
    static String line(Table t, Row r, String op, Account a) {
        String[] f = r.fields == null ? new String[]{r.id} : r.fields.clone();
        f = Arrays.copyOf(f, Math.max(f.length, t.width));
        for (int i = 0; i < f.length; i++) f[i] = f[i] == null ? "" : oggi(f[i]);
        if (t.name.equals("Agenti") && r.fields != null && f.length > 6)
            f[6] = r.id.equals(a.agent()) ? "1" : "0"; // meStesso
        return t.name + "||" + op + "||" + String.join("||", f);
    }

    /** "{oggi}", "{oggi+3}", "{oggi-30}" become today's date, or that many days from it, as yyyy-MM-dd. */
    static String oggi(String s) {
        if (s.indexOf('{') < 0) return s;
        Matcher m = OGGI.matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) {
            long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", ""));
            m.appendReplacement(b, LocalDate.now().plusDays(days).format(DAY));
        }
        m.appendTail(b);
        return b.toString();
    }

    /** The app's last sync ("yyyy-MM-dd HH:mm:ss"); null when it never synced. */
    static LocalDateTime since(String lastSync) {
        if (lastSync == null || lastSync.isBlank()) return null;
        try {
            return LocalDateTime.parse(lastSync.trim(), TS);
        } catch (Exception e) {
            try {
                return LocalDate.parse(lastSync.trim(), DAY).atStartOfDay();
            } catch (Exception e2) {
                return null;
            }
        }
    }

    /** The rows an account gets: since null, every row that exists; else every change from that time on. */
    static List<String> changes(Account a, LocalDateTime since) throws IOException {
        Map<String, Table> all = tables();
        Set<String> clients = clientsOf(a, all);
        List<String> out = new ArrayList<>();
        for (Table t : all.values())
            for (Row r : t.rows.values()) {
                if (since == null ? r.fields == null : r.changed.isBefore(since)) continue;
                if (!visible(t.name, r, a, clients, all)) continue;
                out.add(line(t, r, r.fields == null ? "del" : since == null ? "ins" : "upd", a));
            }
        return out;
    }

    // ---------------------------------------------------------------- calls

    /** GET sottoscrizione/sync/username/U/password/P/lastSync/D/version/V/udid/X */
    static String sync(String rest) throws IOException {
        Map<String, String> p = new HashMap<>();
        String[] s = rest.split("/", -1);
        for (int i = 0; i + 1 < s.length; i += 2)
            p.put(s[i], URLDecoder.decode(s[i + 1].replace("+", "%2B"), StandardCharsets.UTF_8));
        String no = refuse(p.get("username"), p.get("password"));
        if ("deleted".equals(no)) return "*** Utente non riconosciuto";
        if (no != null) return "*** Password errata";
        Account a = accounts().get(p.get("username"));
        StringBuilder b = new StringBuilder(LocalDateTime.now().format(TS));
        LocalDateTime gest = null;
        for (Table t : tables().values())
            for (Row r : t.rows.values())
                if (gest == null || r.changed.isAfter(gest)) gest = r.changed;
        if (gest != null) b.append("||").append(gest.format(TS));
        b.append("\n");
        for (String l : changes(a, since(p.get("lastSync")))) b.append(l).append("\n");
        return b.toString();
    }

    /** POST sottoscrizione/check: tipo=new checks the account; tipo=aggiornamenti also says whether rows or the app changed. */
    static String check(Map<String, String> f) throws IOException {
        String no = refuse(f.get("username"), f.get("password"));
        String tipo = f.getOrDefault("tipo", "");
        if (tipo.equals("new")) return no == null ? "ok" : no;
        if (!tipo.equals("aggiornamenti")) return "errore: tipo sconosciuto";
        if (no != null) return no;
        boolean rows = !changes(accounts().get(f.get("username")), since(f.get("lastSync"))).isEmpty();
        String served = Files.exists(data.resolve("app/version.txt"))
                ? Files.readString(data.resolve("app/version.txt")).trim() : "";
        boolean app = !served.isEmpty() && f.get("version") != null && newer(served, f.get("version"));
        if (app) return rows ? "updateokapp" : "updateapp";
        return rows ? "updateok" : "updateno";
    }

    static boolean newer(String a, String b) {
        String[] x = a.split("[.\\-]"), y = b.split("[.\\-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(p), Long.parseLong(q));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0) return c > 0;
        }
        return false;
    }

    /**
     * POST sottoscrizione/syncout: element holds lines "Type||op||...". Appointments (the only
     * rows the app sends) join the served rows; the reply maps each local cid to its id,
     * "cid||Appuntamenti||id", the mappings separated by "/n" as SyncOut.responseReceived splits them.
     */
    static String syncout(Map<String, String> f) throws IOException {
        String no = refuse(f.get("username"), f.get("password"));
        if ("deleted".equals(no)) return "validatefail";
        if (no != null) return "ko";
        String now = LocalDateTime.now().format(TS);
        List<String> lines = new ArrayList<>();
        for (String l : f.getOrDefault("element", "").split("\n")) if (!l.isBlank()) lines.add(l.trim());
        if (lines.isEmpty()) return "ko";
        List<String> map = new ArrayList<>();
        for (String l : lines) {
            append(received.resolve("syncout.txt"), now + "||" + f.get("username") + "||" + l);
            String[] e = l.split("\\|\\|", -1);
            // "Appuntamenti" (ins), "class Appuntamenti" (upd), "class net.valvoza.enterprise.model.Appuntamenti" (del)
            String type = e[0].replace("class ", "").replace("net.valvoza.enterprise.model.", "").trim();
            if (!type.equals("Appuntamenti") || e.length < 4) continue;
            if (e[1].equals("del")) {
                if (number(e[3])) append(received.resolve("tables/Appuntamenti.txt"), now + "||del||" + e[3]);
                continue;
            }
            // cid||id_remoto||id_clienti||data||indirizzo||citta||note||esito||obiettivi||nome||date
            if (e.length < 12 || !number(e[2])) continue;
            String id = e[1].equals("upd") && number(e[3]) && !e[3].equals("0") ? e[3] : String.valueOf(nextId("Appuntamenti"));
            String cliente = number(e[4]) ? e[4] : "";
            append(received.resolve("tables/Appuntamenti.txt"), String.join("||", now, id, cliente, e[6], e[7], e[5],
                    e[8], e[9], e[10], e[11]));
            map.add(e[2] + "||Appuntamenti||" + id);
        }
        return map.isEmpty() ? "ok" : String.join("/n", map);
    }

    /** POST sottoscrizione/sendmail: stores the order; "ok||id||numero" then "p_cid||ProdottiOrdini||id" per row. */
    static String sendmail(Map<String, String> f) throws IOException {
        String no = refuse(f.get("username"), f.get("password"));
        if (no != null) return no;
        int id = nextId("Ordini");
        int numero = nextNumero();
        StringBuilder reply = new StringBuilder("ok||" + id + "||" + numero + "\n");
        StringBuilder doc = new StringBuilder("ricevuto=" + LocalDateTime.now().format(TS) + "\nid=" + id + "\nnumero_assegnato=" + numero + "\n");
        for (int i = 0; f.containsKey("p_cid_" + i); i++) {
            int pid = nextId("ProdottiOrdini");
            doc.append("p_id_remoto_").append(i).append('=').append(pid).append('\n');
            reply.append(f.get("p_cid_" + i)).append("||ProdottiOrdini||").append(pid).append('\n');
        }
        for (Map.Entry<String, String> e : f.entrySet())
            doc.append(e.getKey()).append('=').append(e.getValue().replace("\r", "").replace("\n", "\\n")).append('\n');
        Files.createDirectories(received.resolve("ordini"));
        Files.writeString(received.resolve("ordini/" + id + ".txt"), doc.toString());
        return reply.toString();
    }

    /** POST sottoscrizione/sendincasso: stores the payment (and its photo); "ok". */
    static String sendincasso(Map<String, String> f) throws IOException {
        String no = refuse(f.get("username"), f.get("password"));
        if (no != null) return no;
        int n = nextId("incassi");
        Files.createDirectories(received.resolve("incassi"));
        StringBuilder doc = new StringBuilder("ricevuto=" + LocalDateTime.now().format(TS) + "\n");
        for (Map.Entry<String, String> e : f.entrySet()) {
            if (e.getKey().equals("immagine")) {
                try {
                    byte[] img = Base64.getMimeDecoder().decode(e.getValue());
                    String name = n + (img.length > 1 && img[0] == (byte) 0x89 && img[1] == 'P' ? ".png" : ".jpg");
                    Files.write(received.resolve("incassi/" + name), img);
                    doc.append("immagine=").append(name).append('\n');
                    continue;
                } catch (IllegalArgumentException bad) {
                    // kept as text below
                }
            }
            doc.append(e.getKey()).append('=').append(e.getValue().replace("\r", "").replace("\n", "\\n")).append('\n');
        }
        Files.writeString(received.resolve("incassi/" + n + ".txt"), doc.toString());
        return "ok";
    }

    // ---------------------------------------------------------------- ids given out

    /** The next id of a table: above every served row and every id given out before (received/ids.txt). */
    static int nextId(String table) throws IOException {
        int max = counter(table);
        Table t = tables().get(table);
        if (t != null) for (String id : t.rows.keySet()) if (number(id)) max = Math.max(max, Integer.parseInt(id));
        setCounter(table, max + 1);
        return max + 1;
    }

    static int nextNumero() throws IOException {
        int max = counter("Ordini.numero");
        Table t = tables().get("Ordini");
        if (t != null) for (Row r : t.rows.values()) if (r.fields != null && number(field(r, 4))) max = Math.max(max, Integer.parseInt(field(r, 4)));
        setCounter("Ordini.numero", max + 1);
        return max + 1;
    }

    static int counter(String key) throws IOException {
        Path p = received.resolve("ids.txt");
        if (Files.exists(p))
            for (String l : Files.readAllLines(p))
                if (l.startsWith(key + "=")) return Integer.parseInt(l.substring(key.length() + 1).trim());
        return 0;
    }

    static void setCounter(String key, int value) throws IOException {
        Path p = received.resolve("ids.txt");
        List<String> out = new ArrayList<>();
        if (Files.exists(p)) for (String l : Files.readAllLines(p)) if (!l.startsWith(key + "=")) out.add(l);
        out.add(key + "=" + value);
        Files.createDirectories(received);
        Files.write(p, out);
    }

    static boolean number(String s) {
        return s != null && s.matches("\\d+");
    }

    // ---------------------------------------------------------------- http helpers

    static Map<String, String> form(byte[] body) {
        return query(new String(body, StandardCharsets.ISO_8859_1));
    }

    static Map<String, String> query(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null) return m;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    static void append(Path p, String line) throws IOException {
        Files.createDirectories(p.getParent());
        Files.writeString(p, line + "\n", StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    static void file(HttpExchange ex, String rel) throws IOException {
        // only the served folders: files/, immagini/, app/
        Path p = data.resolve(rel).normalize();
        boolean served = Stream.of("files", "immagini", "app").anyMatch(d -> p.startsWith(data.resolve(d)));
        if (rel.isEmpty() || !served || p.startsWith(received) || !Files.isRegularFile(p)) {
            send(ex, 404, "text/plain", "non trovato".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String n = p.getFileName().toString().toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".apk") ? "application/vnd.android.package-archive"
                : n.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(p));
    }

    static void text(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) ex.getResponseBody().write(body);
    }
}
