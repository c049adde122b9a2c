// Stand-in for the game's web hosts (rank service, stats page, file downloads), reached as an HTTP proxy.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebHostServer implements HttpHandler {
	private final HttpServer server;
	private final File folder;
	private final Map<String, Integer> best = new HashMap<String, Integer>();
	private int pings;

	private WebHostServer(int port, File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public static WebHostServer start(int port, File folder) throws IOException {
		return new WebHostServer(port, folder);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public synchronized int getPings() {
		return pings;
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		// Through a proxy the URI is absolute (http://rank.example/RankUpdate.php?...); only the path counts.
		String path = ex.getRequestURI().getPath();
		if ("/RankUpdate.php".equals(path)) {
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			String name = q.get("usr_name");
			String score = q.get("score");
			if (name == null || score == null || !score.matches("-?\\d{1,9}")) {
				send(ex, 400, "text/plain", "usr_name and score wanted".getBytes("UTF-8"));
			} else {
				send(ex, 200, "application/json; charset=utf-8", rank(name, Integer.parseInt(score)).getBytes("UTF-8"));
			}
		} else if ("/l.php".equals(path)) {
			synchronized (this) {
				pings++;
			}
			send(ex, 200, "text/plain", "ok".getBytes("UTF-8"));
		} else {
			File file = new File(folder, path.substring(1));
			boolean found = !path.contains("..") && file.isFile();
			send(ex, found ? 200 : 404, "application/octet-stream", found ? Files.readAllBytes(file.toPath()) : new byte[0]);
		}
	}

	private synchronized String rank(String name, int score) {
		Integer old = best.get(name);
		if (old == null || score > old) {
			best.put(name, score);
		}
		List<Map.Entry<String, Integer>> users = new ArrayList<Map.Entry<String, Integer>>(best.entrySet());
		Collections.sort(users, new Comparator<Map.Entry<String, Integer>>() {
			public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
				return b.getValue().compareTo(a.getValue());
			}
		});
		StringBuilder sb = new StringBuilder("[");
		for (Map.Entry<String, Integer> user : users) {
			sb.append(sb.length() > 1 ? "," : "").append("{\"usr_name\":\"");
			for (char c : user.getKey().toCharArray()) {
				sb.append(c == '"' || c == '\\' || c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
			}
			sb.append("\",\"score\":").append(user.getValue()).append('}');
		}
		return sb.append(']').toString();
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
				}
			}
		}
		return q;
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		WebHostServer s = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "."));
		System.out.println("WebHostServer on 127.0.0.1:" + s.getPort());
	}
}
