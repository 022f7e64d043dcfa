// Stand-in for the game's score server, which can't be had here. It serves the two pages that
// Leaderboard reads, computing each answer from the players in players.csv beside this file:
//   java stubs/score-server/ScoreServer.java PORT      (from the project's root)
// then point the game at it with -Dscores.host=http://127.0.0.1:PORT/app/
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {
	static final Path PLAYERS = Paths.get("stubs", "score-server", "players.csv");

	/** One line of players.csv: uuid, userid, score, days since the score. */
	static final class Player {
		String uuid, userid;
		int score, days;
	}

	private final List<Player> players = new ArrayList<>();
	private final HttpServer server;

	public ScoreServer(int port, Path data) throws IOException {
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			String[] f = line.split(",");
			if (line.startsWith("#") || f.length != 4) continue;
			Player p = new Player();
			p.uuid = f[0].trim();
			p.userid = f[1].trim();
			p.score = Integer.parseInt(f[2].trim());
			p.days = Integer.parseInt(f[3].trim());
			players.add(p);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/app/GetScore.php", this::scores);
		server.createContext("/app/userLeaderboard.php", this::rank);
		server.start();
	}

	/** Starts on port (0 takes a free one) with the players beside this file. */
	public static ScoreServer start(int port) throws IOException {
		return new ScoreServer(port, PLAYERS);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** condition=Today keeps day 0, Weekly the last 7 days, History all; best first. */
	private void scores(HttpExchange ex) throws IOException {
		String condition = query(ex).getOrDefault("condition", "History");
		int maxDays = condition.equals("Today") ? 0 : condition.equals("Weekly") ? 6 : Integer.MAX_VALUE;
		List<Player> kept = new ArrayList<>();
		for (Player p : players) {
			if (p.days <= maxDays) kept.add(p);
		}
		kept.sort((a, b) -> Integer.compare(b.score, a.score));
		StringBuilder json = new StringBuilder("[");
		for (Player p : kept) {
			if (json.length() > 1) json.append(',');
			json.append("{\"uuid\":\"").append(p.uuid).append("\",\"score\":\"").append(p.score)
					.append("\",\"userid\":\"").append(p.userid).append("\"}");
		}
		reply(ex, 200, json.append(']').toString());
	}

	/** score=N answers "rank:total": one more than the stored scores above N, and the player count. */
	private void rank(HttpExchange ex) throws IOException {
		int score;
		try {
			score = Integer.parseInt(query(ex).get("score"));
		} catch (NumberFormatException e) {
			reply(ex, 400, "bad score");
			return;
		}
		int above = 0;
		for (Player p : players) {
			if (p.score > score) above++;
		}
		reply(ex, 200, (above + 1) + ":" + players.size());
	}

	private static Map<String, String> query(HttpExchange ex) {
		Map<String, String> params = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw == null) return params;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return params;
	}

	private static void reply(HttpExchange ex, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		ScoreServer s = start(Integer.parseInt(args[0]));
		System.out.println("Score server on http://127.0.0.1:" + s.port() + "/app/");
	}
}
