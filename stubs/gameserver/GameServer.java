// Plain stand-in for the game's server, written for this project: a small HTTP server on
// 127.0.0.1 that keeps roles and results in memory and answers the game's API from them.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameServer {
	static class Role {
		int uid, bestScore, roleId;
		String token, name;
	}

	private final HttpServer server;
	private final List<Role> roles = new ArrayList<>();

	private GameServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static GameServer start(int port) {
		try {
			return new GameServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) {
		GameServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 12201);
		System.out.println("http://127.0.0.1:" + s.port());
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		JSONObject out;
		try {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			out = !"POST".equals(ex.getRequestMethod()) ? fail(3)
					: answer(ex.getRequestURI().getPath(), new JSONObject(body.isBlank() ? "{}" : body));
		} catch (JSONException e) {
			out = fail(3);
		}
		byte[] b = out.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, b.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(b);
		}
	}

	private JSONObject answer(String path, JSONObject in) throws JSONException {
		Role me = null;
		for (Role r : roles)
			if (r.token.equals(in.optString("token"))) me = r;
		String name = in.isNull("name") ? "" : in.optString("name").trim();
		JSONObject out = new JSONObject().put("status", 0);
		switch (path) {
		case "/usr/createRole": {
			if (name.isEmpty()) return fail(3);
			Role r = new Role();
			r.uid = roles.size() + 1;
			r.token = UUID.randomUUID().toString();
			r.name = name;
			roles.add(r);
			return out.put("token", r.token).put("uid", r.uid);
		}
		case "/usr/rename":
			if (me == null) return fail(1);
			if (name.isEmpty()) return fail(3);
			me.name = name;
			return out;
		case "/rank/getList": {
			List<Role> s = new ArrayList<>(roles);
			s.sort(Comparator.comparingInt((Role r) -> -r.bestScore).thenComparingInt(r -> r.uid));
			int from = 0, to = Math.min(s.size(), 10);
			if (in.optBoolean("isTopOrMe")) {
				if (me == null) return fail(1);
				int i = s.indexOf(me);
				from = Math.max(0, i - 5);
				to = Math.min(s.size(), i + 6);
			}
			JSONArray list = new JSONArray();
			for (int i = from; i < to; i++) {
				Role r = s.get(i);
				list.put(new JSONObject().put("rank", i + 1).put("uid", r == me ? 0 : r.uid)
						.put("name", r.name).put("bestScore", r.bestScore).put("roleId", r.roleId));
			}
			return out.put("list", list);
		}
		case "/rank/setResult": {
			if (me == null) return fail(1);
			JSONObject res = in.optJSONObject("result");
			if (res == null || !res.has("score")) return fail(3);
			int score = res.getInt("score");
			if (!md5("c1" + score).equals(in.optString("key"))) return fail(2);
			if (score > me.bestScore) {
				me.bestScore = score;
				me.roleId = res.optInt("roleId");
			}
			int others = roles.size() - 1, lower = 0;
			for (Role r : roles)
				if (r != me && r.bestScore < score) lower++;
			return out.put("rank", (others == 0 ? 100 : lower * 100 / others) * 100);
		}
		default:
			return fail(4);
		}
	}

	private static JSONObject fail(int status) {
		try {
			return new JSONObject().put("status", status);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
				sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
