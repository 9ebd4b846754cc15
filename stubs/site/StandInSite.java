package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.*;
import java.nio.charset.Charset;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the game's score web site: the game's server is not rebuilt, this is its plain
 * stand-in. It serves the login, status, music list, score and rival pages built from its data
 * file (stubs/site/site-data.tsv, read from the working directory), shaped for the app's own
 * parsers (jalbenix.html.*, proc/*Task). Pages under /game/ need the session cookie that the
 * login sets; a session keeps the list it requested last, over which the index pages run.
 */
public class StandInSite {

	static final String D = "/game/2dx/22/p/djdata/", LOGIN = "/gate/p/login.html", COOKIE = "M573SSID";
	static final Charset SJIS = Charset.forName("Shift_JIS");
	/** Title and artist in music_info_td each follow a line break and 32 spaces. */
	static final String PAD = "\n" + " ".repeat(32);
	static final String[] DIFF = {"NORMAL", "HYPER", "ANOTHER"};
	static final String[] ROWS = {"CLEAR LAMP", "DJ LEVEL", "SCORE", "MISS COUNT"};
	static final int PAGE = 15;

	record Song(String title, String artist, String version, int[] notes) {}
	/** Plays {SP, DP}; charts SPN..DPA, each LAMP/LEVEL/EX/PG/GR/MISS, or null for no play. */
	record Score(int[] plays, String[][] charts) {}
	/** A list row: a song in a play style (0 SP, 1 DP). */
	record Row(Song song, int style) {}

	private final Map<String, Song> songs = new LinkedHashMap<>();
	private final Map<String, String[]> djs = new HashMap<>();
	private final Map<String, String> slots = new HashMap<>();
	private final Map<String, Map<Song, Score>> scores = new HashMap<>();
	private final Map<String, List<Row>> recent = new HashMap<>();
	/** Paths whose next request gets a page that does not parse (see breakNext). */
	private final Set<String> broken = ConcurrentHashMap.newKeySet();
	/** Session id to the list that the session requested last. */
	private final Map<String, List<Row>> sessions = new ConcurrentHashMap<>();
	private final HttpServer server;
	private final ExecutorService pool = Executors.newCachedThreadPool();

	/** Starts the site on 127.0.0.1 at the port, or at an ephemeral one for 0. */
	public static StandInSite start(int port) throws IOException {
		return new StandInSite(port);
	}

	private StandInSite(int port) throws IOException {
		load(Path.of("stubs/site/site-data.tsv"));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.setExecutor(pool);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Scheme, host and port, e.g. http://127.0.0.1:8080. */
	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Lets the next request for the path get a page that holds none of the parsed parts. */
	public void breakNext(String path) {
		broken.add(path);
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	/** Runs the site for a person to try: port from args (default 0); prints base(). */
	public static void main(String[] args) throws IOException {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).base());
	}

	private void load(Path file) throws IOException {
		for (String line : Files.readAllLines(file, UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) continue;
			String[] f = line.split("\t", -1);
			switch (f[0]) {
			case "song" -> songs.put(f[1], new Song(f[1], f[2], f[3],
					Arrays.stream(f[4].split(" ")).mapToInt(Integer::parseInt).toArray()));
			case "dj" -> djs.put(f[1], f);
			case "slot" -> slots.put(f[1], f[2]);
			case "score" -> {
				Song s = song(f[2]);
				String[][] charts = new String[6][];
				for (int k = 0; k < 6; k++) {
					if ("-".equals(f[5 + k])) continue;
					String[] c = charts[k] = f[5 + k].split("/");
					int ex = Integer.parseInt(c[2]);
					if (ex != 2 * Integer.parseInt(c[3]) + Integer.parseInt(c[4]) || ex > 2 * s.notes[k])
						throw new IllegalStateException("EX score does not fit: " + line);
				}
				int[] plays = {Integer.parseInt(f[3]), Integer.parseInt(f[4])};
				scores.computeIfAbsent(f[1], k -> new HashMap<>()).put(s, new Score(plays, charts));
			}
			case "recent" -> {
				List<Row> rows = recent.computeIfAbsent(f[1], k -> new ArrayList<>());
				for (int i = 2; i < f.length; i++) rows.add(new Row(song(f[i].substring(3)), f[i].startsWith("DP ") ? 1 : 0));
			}
			default -> throw new IllegalStateException("unknown record: " + line);
			}
		}
	}

	private Song song(String title) {
		return Optional.ofNullable(songs.get(title)).orElseThrow(() -> new IllegalStateException("no song " + title));
	}

	private void handle(HttpExchange x) throws IOException {
		try {
			String path = x.getRequestURI().getPath(), sid = session(x);
			boolean post = "POST".equals(x.getRequestMethod());
			Map<String, String> q = params(x.getRequestURI().getRawQuery());
			if (post) q.putAll(params(new String(x.getRequestBody().readAllBytes(), ISO_8859_1)));
			if (post && path.equals(LOGIN)) {
				// Any non-empty ID and password open a session here, and OTP is never read; the
				// real login checks them.
				if (q.getOrDefault("KID", "").isEmpty() || q.getOrDefault("pass", "").isEmpty()) {
					send(x, 200, "<p>IDとパスワードを入力してください。</p>" + LOGIN_FORM);
					return;
				}
				sessions.put(sid = UUID.randomUUID().toString().replace("-", ""), List.of());
				x.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + sid + "; Path=/");
				x.getResponseHeaders().add("Location", "/gate/p/mypage.html");
				x.sendResponseHeaders(302, -1);
				return;
			}
			if (broken.remove(path)) {
				send(x, 200, "<p>ただいま混み合っています。</p>");
				return;
			}
			if (path.startsWith("/game/") && sid == null) {
				send(x, 200, "<div id=\"login_txt\">ログインしてください。" + LOGIN_LINK + "</div>");
				return;
			}
			send(x, 200, switch (path) {
			case "/", "/gate/p/mypage.html" -> sid == null ? LOGIN_LINK : "<p>マイページ</p>";
			case LOGIN -> LOGIN_FORM;
			case D + "status.html" -> status("me");
			case D + "data_another.html" -> status(rival(q));
			case D + "music.html" -> {
				List<Row> rows = new ArrayList<>();
				for (Song s : songs.values())
					if (s.version.equals(q.get("list"))) rows.add(new Row(s, "1".equals(q.get("play_style")) ? 1 : 0));
				yield list(sid, rows, q, q.containsKey("rival") ? rival(q) : "me");
			}
			case D + "music_recent.html" -> {
				String who = q.containsKey("rival") ? rival(q) : "me";
				yield list(sid, recent.getOrDefault(who, List.of()), q, who);
			}
			case D + "music_recent_another.html" -> list(sid, recent.getOrDefault(rival(q), List.of()), q, rival(q));
			case D + "music_info.html" -> scorePage(listed(sid, q), null);
			case D + "compare_rival.html" -> scorePage(listed(sid, q), rival(q));
			case "/game/2dx/22/p/rival/rival_list.html" -> rivalList();
			default -> throw new NoSuchElementException(path);
			});
		} catch (NoSuchElementException | IndexOutOfBoundsException | NumberFormatException e) {
			send(x, 404, "<p>not found: " + esc(String.valueOf(e.getMessage())) + "</p>");
		} catch (RuntimeException e) {
			send(x, 500, "<p>" + esc(e.toString()) + "</p>");
		} finally {
			x.close();
		}
	}

	static final String LOGIN_LINK = "<a href=\"" + LOGIN + "\">ログイン</a>";
	static final String LOGIN_FORM = "<form method=\"post\" action=\"" + LOGIN + "\">"
			+ "KONAMI ID <input type=\"text\" name=\"KID\"> パスワード <input type=\"password\" name=\"pass\">"
			+ " ワンタイムパスワード <input type=\"text\" name=\"OTP\"> <input type=\"submit\" value=\"ログイン\"></form>";

	/** The song at row "index" of the list that the session requested last. */
	private Song listed(String sid, Map<String, String> q) {
		return sessions.get(sid).get(Integer.parseInt(q.get("index"))).song;
	}

	/** Form fields of a query or a posted body. */
	private static Map<String, String> params(String s) {
		Map<String, String> m = new HashMap<>();
		for (String kv : s == null ? new String[0] : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0)
				m.putIfAbsent(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
		}
		return m;
	}

	/** The request's session id if the login issued it, else null. */
	private String session(HttpExchange x) {
		for (String h : x.getRequestHeaders().getOrDefault("Cookie", List.of()))
			for (String c : h.split(";")) {
				String v = c.trim().substring(c.trim().indexOf('=') + 1);
				if (c.trim().startsWith(COOKIE + "=") && sessions.containsKey(v)) return v;
			}
		return null;
	}

	private String rival(Map<String, String> q) {
		String who = q.get("rival");
		if (who == null || "me".equals(who) || !djs.containsKey(who)) throw new NoSuchElementException("rival " + who);
		return who;
	}

	private static void send(HttpExchange x, int status, String body) throws IOException {
		byte[] b = ("<html><head><title>IIDX 22</title></head><body>" + body + "</body></html>").getBytes(SJIS);
		x.getResponseHeaders().set("Content-Type", "text/html; charset=Shift_JIS");
		x.sendResponseHeaders(status, b.length);
		x.getResponseBody().write(b);
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** The player's status page, or a rival's without money and play count. */
	private String status(String who) {
		String[] f = djs.get(who);
		String[] labels = {"DJ NAME", "所属", "IIDX ID", "所属店舗", "所持金", "プレー回数"};
		StringBuilder b = new StringBuilder("<table id=\"dj_data_table\"><tbody>");
		for (int i = 0; i < ("me".equals(who) ? 6 : 4); i++)
			b.append("<tr><th>" + labels[i] + "</th><td>" + esc(f[2 + i]) + (i == 5 ? "回" : "") + "</td></tr>");
		b.append("</tbody></table><table class=\"status_type1\"><tr><th colspan=\"3\">RECORD</th></tr>"
				+ "<tr><th></th><th>SP</th><th>DP</th></tr><tr><th>DJ POINT</th><td>" + f[8] + "pt.</td><td>" + f[9] + "pt.</td></tr></table>"
				+ "<table class=\"status_type1\"><tr><th colspan=\"2\">段位認定</th></tr><tr><th>SP</th><th>DP</th></tr>"
				+ "<tr><td>" + esc(f[10]) + "</td><td>" + esc(f[11]) + "</td></tr></table>"
				+ "<table class=\"status_type1\"><tr><th>巡礼エリア</th><th>巡礼店舗</th><th>巡礼筐体</th></tr>"
				+ "<tr><td>" + esc(f[12]) + "</td><td>" + esc(f[13]) + "</td><td>" + esc(f[14]) + "</td></tr></table>");
		b.append("<table><tr><td class=\"comment_Box\">" + esc(f.length > 15 ? f[15] : "") + "</td></tr></table>");
		return b.toString();
	}

	/** One page of a list of the who's scores; the session keeps the whole list for the index pages. */
	private String list(String sid, List<Row> rows, Map<String, String> q, String who) {
		sessions.put(sid, rows);
		int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
		int pages = Math.max(1, (rows.size() + PAGE - 1) / PAGE);
		StringBuilder b = new StringBuilder("<table class=\"table_type_list\"><tr><th>曲名</th></tr>");
		for (Row r : rows.subList(Math.min((page - 1) * PAGE, rows.size()), Math.min(page * PAGE, rows.size()))) {
			b.append("<tr><td><div><a>" + esc(r.song.title) + "</a></div>");
			for (int k = 0; k < 3; k++) {
				String[] c = chart(who, r.song, r.style * 3 + k);
				b.append("<div>" + cell(0, c) + DIFF[k] + cell(2, c) + "</div>");
			}
			b.append("</td></tr>");
		}
		b.append("</table><ul class=\"page_conut_ul1\"><li class=\"page_next\">"
				+ (page < pages ? "<a href=\"#\">次へ</a>" : "<span>次へ</span>") + "</li><li><ul class=\"page_conut_ul2 clearfix\">");
		for (int p = 1; p <= pages; p++) b.append("<li><a href=\"#\">" + p + "</a></li>");
		return b.append("</ul></li></ul>").toString();
	}

	private String[] chart(String who, Song s, int k) {
		Score sc = scores.getOrDefault(who, Map.of()).get(s);
		return sc == null ? null : sc.charts[k];
	}

	/** One value of a chart: 0 lamp image, 1 DJ level image, 2 score, 3 miss count. */
	private static String cell(int m, String[] c) {
		return switch (m) {
		case 0 -> "<img src=\"/game/2dx/22/p/images/score_icon/clflg" + (c == null ? "0" : c[0]) + ".gif\">";
		case 1 -> c == null || "-".equals(c[1]) ? "-"
				: "<img src=\"/game/2dx/21/p/images/score_icon/" + c[1] + ".gif\" alt=\"" + c[1] + "\">";
		case 2 -> c == null ? "-(-/-)" : c[2] + "(" + c[3] + "/" + c[4] + ")";
		default -> c == null ? "-" : c[5];
		};
	}

	/**
	 * music_info page (rival null) or compare_rival page, its divs where ScoreRegistTask reads them:
	 * title, 4 fillers, then per play style a section, a head (the player's play count) and 4 rows
	 * (row, label, then N/H/A values; on compare pages the player's, 3 fillers, the rival's).
	 */
	private String scorePage(Song s, String rival) {
		StringBuilder b = new StringBuilder("<div class=\"music_info_td\">" + PAD + esc(s.title) + "<br>" + PAD
				+ esc(s.artist) + "</div>" + "<div></div>".repeat(4));
		Score me = scores.getOrDefault("me", Map.of()).get(s);
		for (int st = 0; st < 2; st++) {
			String head = rival == null ? "<p>選曲数 " + (me == null ? 0 : me.plays[st]) + "回</p>" : st == 0 ? "SP" : "DP";
			b.append("<div><div>" + head + "</div>");
			for (int m = 0; m < 4; m++) {
				b.append("<div><div>" + ROWS[m] + "</div>");
				for (String who : rival == null ? new String[] {"me"} : new String[] {"me", null, rival})
					for (int k = 0; k < 3; k++)
						b.append("<div>" + (who == null ? "" : cell(m, chart(who, s, st * 3 + k))) + "</div>");
				b.append("</div>");
			}
			b.append("</div>");
		}
		return b.toString();
	}

	private String rivalList() {
		StringBuilder b = new StringBuilder("<div id=\"main_contents\">");
		for (String style : new String[] {"sp", "dp"}) {
			b.append("<table><tr><th colspan=\"2\">" + style.toUpperCase() + " RIVAL</th></tr>"
					+ "<tr><th>No.</th><th>DJ NAME</th></tr>");
			for (int i = 1; i <= 5; i++) {
				String who = slots.get(style + i);
				b.append("<tr><td>" + i + "</td><td>" + (who == null ? "<span></span>"
						: "<a href=\"" + D + "data_another.html?rival=" + who + "\">" + esc(djs.get(who)[2]) + "</a>") + "</td></tr>");
			}
			b.append("</table>");
		}
		return b.append("</div>").toString();
	}
}
