// Stand-in for RxHttp's persistent cookie store (obfuscated h.f.e.a).
package h.f.e;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** Keeps cookies in a folder: one file per cookie domain, one cookie (Cookie.toString) per line. */
public class a implements CookieJar {
    private final File dir;

    public a(File dir) { this.dir = dir; }

    /** Stores the cookies, replacing those with the same name, domain and path; expired ones delete. */
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie c : cookies) {
            List<Cookie> stored = read(c.domain());
            for (Iterator<Cookie> it = stored.iterator(); it.hasNext(); ) {
                Cookie o = it.next();
                if (o.name().equals(c.name()) && o.path().equals(c.path())) it.remove();
            }
            if (c.expiresAt() > System.currentTimeMillis()) stored.add(c);
            write(c.domain(), stored);
        }
    }

    /** The stored, unexpired cookies that match the url. */
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        String[] domains = dir.list();
        if (domains == null) return out;
        String host = url.host();
        for (String domain : domains) {
            if (!host.equals(domain) && !host.endsWith("." + domain)) continue;
            for (Cookie c : read(domain)) {
                if (c.expiresAt() > System.currentTimeMillis() && c.matches(url)) out.add(c);
            }
        }
        return out;
    }

    private List<Cookie> read(String domain) {
        List<Cookie> cookies = new ArrayList<>();
        File file = new File(dir, domain);
        if (!file.isFile()) return cookies;
        HttpUrl url = HttpUrl.get("https://" + (domain.contains(":") ? "[" + domain + "]" : domain) + "/");
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            for (String line; (line = in.readLine()) != null; ) {
                Cookie c = Cookie.parse(url, line);
                if (c != null) cookies.add(c);
            }
        } catch (IOException e) {
            // Keep what was read.
        }
        return cookies;
    }

    private void write(String domain, List<Cookie> cookies) {
        File file = new File(dir, domain);
        if (cookies.isEmpty()) { file.delete(); return; }
        dir.mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            for (Cookie c : cookies) out.write(c + "\n");
        } catch (IOException e) {
            // Not persisted; this request is unaffected.
        }
    }
}
