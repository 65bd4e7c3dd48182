// Stand-in for the obfuscated name of jsoup's Jsoup entry and its Connection: hands on to the real jsoup.
package org.a;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import java.io.IOException;

public class c_2 {
    private final Connection connection;

    private c_2(Connection connection) {
        this.connection = connection;
    }

    /** Jsoup.connect. */
    public static c_2 a(String url) {
        return new c_2(Jsoup.connect(url));
    }

    /** Connection.data. */
    public c_2 a(String key, String value) {
        connection.data(key, value);
        return this;
    }

    /** Connection.userAgent. */
    public c_2 b(String userAgent) {
        connection.userAgent(userAgent);
        return this;
    }

    /** Connection.ignoreContentType. */
    public c_2 a(boolean ignoreContentType) {
        connection.ignoreContentType(ignoreContentType);
        return this;
    }

    /** Connection.timeout, in milliseconds. */
    public c_2 a(int millis) {
        connection.timeout(millis);
        return this;
    }

    /** Connection.get: fetches and parses the page. */
    public Page a() throws IOException {
        return new Page(connection.get());
    }

    /** The fetched document. */
    public static class Page {
        private final org.jsoup.nodes.Document document;

        Page(org.jsoup.nodes.Document document) {
            this.document = document;
        }

        /** The page as text. */
        public String y() {
            return document.text();
        }
    }
}
