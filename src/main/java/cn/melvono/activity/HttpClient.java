/*
 * Builds a GET URL from a base address and a parameter map, fetches it with five-second connect
 * and read timeouts, and returns the whole body decoded in the caller's charset. A status other
 * than 200 is thrown as an exception before any body is read.
 */
package cn.melvono.activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends GET requests to the game's web services.
 */
public class HttpClient {

	/**
	 * Appends params to url, URL-encoded in charset, and returns the whole answer read in
	 * charset. Any answer but 200 throws.
	 */
	public static String sendGetRequestForInputstream(String url,
			Map<String, String> params, String charset) throws Exception {
		StringBuilder sb = new StringBuilder(url);
		// A null or empty map leaves the URL as given, with no '?' added.
		if (params != null && !params.isEmpty()) {
			sb.append('?');
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Only values are URL-encoded, and keys go in as they are; a null value becomes
				// empty, so {a=null} yields "?a=".
				sb.append(entry.getKey()).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), charset))
						.append('&');
			}
			// Drops the trailing '&', so "?a=1&b=2&" becomes "?a=1&b=2".
			sb.deleteCharAt(sb.length() - 1);
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		conn.setRequestMethod("GET");
		try {
			if (conn.getResponseCode() != 200) {
				throw new Exception("http " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			// Decoding once, after all reads, keeps a multi-byte character that straddles two
			// 1024-byte reads whole.
			return new String(out.toByteArray(), charset);
		} finally {
			// Runs on the non-200 throw and on read failures as well as on success.
			conn.disconnect();
		}
	}
}
