// Stand-in for RxHttp's rxhttp.wrapper.cookie.CookieStore (RxHttp is not served): cookies kept per host and saved to a file.
package rxhttp.wrapper.cookie;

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

/**
 * Keeps one list for all hosts; an incoming cookie replaces any with equal name, domain and path,
 * and one already expired only deletes. Each save rewrites the file, dropping session cookies;
 * unreadable lines and I/O errors are ignored.
 */
public final class CookieStore implements CookieJar {

    private final File file;
    private final List<Cookie> cookies = new ArrayList<>();

    public CookieStore(File file) {
        this.file = file;
        load();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        for (Cookie cookie : list) {
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            if (cookie.expiresAt() > System.currentTimeMillis()) cookies.add(cookie);
        }
        save();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() > now && cookie.matches(url)) result.add(cookie);
        }
        return result;
    }

    // One line per cookie: the url it came from, a tab, its Set-Cookie form.
    private void load() {
        if (file == null || !file.isFile()) return;
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int tab = line.indexOf('\t');
                if (tab < 0) continue;
                HttpUrl url = HttpUrl.parse(line.substring(0, tab));
                Cookie cookie = url == null ? null : Cookie.parse(url, line.substring(tab + 1));
                if (cookie != null) cookies.add(cookie);
            }
        } catch (IOException ignored) {
        }
    }

    private void save() {
        if (file == null) return;
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            for (Cookie cookie : cookies) {
                if (!cookie.persistent()) continue;
                writer.write((cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path() + "\t" + cookie + "\n");
            }
        } catch (IOException ignored) {
        }
    }
}
