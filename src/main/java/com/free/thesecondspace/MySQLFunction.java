package com.free.thesecondspace;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/*
 * 將SQL送到伺服器執行，回傳結果陣列：[0]為空，[1]起為各欄位值
 * SQL執行失敗時伺服器回應HTTP錯誤，丟出IOException
 */
public class MySQLFunction {
	// 伺服器位址，可由系統屬性 thesecondspace.server 設定
	public static final String SERVER = "thesecondspace.server";
	// 每個值之前的分隔符號
	public static final String SEPARATOR = "\u001F";

	public String[] MySQL_Load(String sql) throws IOException, URISyntaxException {
		return send(sql);
	}

	public String[] MySQL_Save(String sql) throws IOException, URISyntaxException {
		return send(sql);
	}

	private String[] send(String sql) throws IOException, URISyntaxException {
		URI uri = new URI(System.getProperty(SERVER, "http://localhost:8088/") + "?sql=" + sql);
		HttpURLConnection conn = (HttpURLConnection) new URL(uri.toASCIIString()).openConnection();
		try {
			conn.connect();
		} catch (IOException e) {
			// 連不上伺服器不是SQL錯誤，交給呼叫端的一般例外處理
			throw new IllegalStateException("server unreachable: " + e, e);
		}
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n = in.read(buf); n > 0; n = in.read(buf)) out.write(buf, 0, n);
			return out.toString("UTF-8").split(SEPARATOR, -1);
		} finally {
			conn.disconnect();
		}
	}
}
