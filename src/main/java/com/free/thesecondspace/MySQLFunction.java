/*
 * Sends SQL text to the server named by the thesecondspace.server property and splits its UTF-8
 * reply at SEPARATOR. When values are given, bind first puts a quoted, URL-encoded value in place
 * of each ? mark. MySQL_Load and MySQL_Save take exactly the same path.
 */
package com.free.thesecondspace;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;

/*
 * 將SQL送到伺服器執行，回傳結果陣列：[0]為空，[1]起為各欄位值
 * SQL執行失敗時伺服器回應HTTP錯誤，丟出IOException
 * 有values時，SQL中每個?依序換成一個值：加上引號並跳脫的字串，null為NULL
 */
public class MySQLFunction {
	// 伺服器位址，可由系統屬性 thesecondspace.server 設定
	public static final String SERVER = "thesecondspace.server";
	// 每個值之前的分隔符號
	public static final String SEPARATOR = "\u001F";

	public String[] MySQL_Load(String sql, String... values) throws IOException, URISyntaxException {
		return send(bind(sql, values));
	}

	public String[] MySQL_Save(String sql, String... values) throws IOException, URISyntaxException {
		return send(bind(sql, values));
	}

	private String bind(String sql, String[] values) throws IOException {
		// With no values, the SQL goes out as written, ? marks included.
		if (values.length == 0) return sql;
		// The -1 limit keeps a trailing empty part, so a ? at the very end still takes a value.
		// There must be at least as many values as ? marks; extra values are ignored. Example:
		// "a=? AND b=?" with "it's" and null becomes "a=%27it%27%27s%27 AND b=NULL".
		String[] parts = sql.split("\\?", -1);
		StringBuilder bound = new StringBuilder(parts[0]);
		for (int i = 1; i < parts.length; i++) {
			String v = values[i - 1];
			bound.append(v == null ? "NULL" : URLEncoder.encode("'" + v.replace("\\", "\\\\").replace("'", "''") + "'", "UTF-8")
					.replace("+", "%20")).append(parts[i]);
		}
		return bound.toString();
	}

	private String[] send(String sql) throws IOException, URISyntaxException {
		// Only bound values are encoded. toASCIIString percent-encodes non-ASCII text in the
		// query, but a character that new URI rejects, such as a space in the SQL text itself,
		// throws URISyntaxException.
		URI uri = new URI(System.getProperty(SERVER, "http://localhost:8088/") + "?sql=" + sql);
		HttpURLConnection conn = (HttpURLConnection) new URL(uri.toASCIIString()).openConnection();
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n = in.read(buf); n > 0; n = in.read(buf)) out.write(buf, 0, n);
			// getInputStream throws IOException on an HTTP error status before anything is read.
			// The -1 limit keeps an empty last value instead of dropping it.
			return out.toString("UTF-8").split(SEPARATOR, -1);
		} finally {
			conn.disconnect();
		}
	}
}
