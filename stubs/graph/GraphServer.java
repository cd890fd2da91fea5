package graph;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessTokenSource;
import com.facebook.Settings;
import com.facebook.SharedPreferencesTokenCachingStrategy;
import com.facebook.TokenCachingStrategy;

/**
 * Stand-in for Facebook's Graph API server (v2.2), which can't be had here. It keeps users,
 * friendships, events with their invitations and feed posts in memory, and answers the calls that
 * the app and the Facebook SDK make over HTTPS on 127.0.0.1: me, me/friends, me/events (GET and
 * POST), {event}/invited (GET and POST) and me/feed (POST). Data is set up through its methods.
 * start() points the SDK at it (graph.test, resolved to this machine by stubs/hosts) and makes
 * this JVM trust its certificate (the keystore made at build time, -Dtest.keystore).
 */
public class GraphServer {

	/** One Graph user: the token it signs in with and the permissions that token carries. */
	public static class User {
		public final String id;
		public final String name;
		public final String token;
		public final Set<String> permissions = new LinkedHashSet<String>();
		final Set<String> friends = new LinkedHashSet<String>();
		public final List<String> feed = new ArrayList<String>();

		User(String id, String name, String token) {
			this.id = id;
			this.name = name;
			this.token = token;
		}
	}

	/** An event; invited maps each invitee's id to its rsvp_status, in the order invited. */
	public static class Event {
		public final String id;
		public final String owner;
		final Map<String, String> fields = new HashMap<String, String>();
		public final Map<String, String> invited = new LinkedHashMap<String, String>();

		Event(String id, String owner) {
			this.id = id;
			this.owner = owner;
		}

		public String get(String field) {
			return fields.get(field);
		}
	}

	/** Answered as Graph's error form. */
	private static class GraphError extends Exception {
		final int status;
		final int code;
		final String type;

		GraphError(int status, int code, String type, String message) {
			super(message);
			this.status = status;
			this.code = code;
			this.type = type;
		}
	}

	private static final char[] PASSWORD = "changeit".toCharArray();

	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final Map<String, Event> events = new LinkedHashMap<String, Event>();
	private long nextId = 100001;
	private HttpsServer server;

	public synchronized User addUser(String name, String... permissions) {
		String id = newId();
		User user = new User(id, name, "token-" + id + "-" + Long.toHexString(System.nanoTime()));
		user.permissions.addAll(Arrays.asList(permissions));
		users.put(id, user);
		return user;
	}

	public synchronized void befriend(User a, User b) {
		a.friends.add(b.id);
		b.friends.add(a.id);
	}

	/** An event as the owner would create it, with the owner attending. */
	public synchronized Event addEvent(User owner, String name, String startTime, String location,
			String description) {
		Event event = new Event(newId(), owner.id);
		event.fields.put("name", name);
		event.fields.put("start_time", startTime);
		event.fields.put("location", location);
		event.fields.put("description", description);
		event.invited.put(owner.id, "attending");
		events.put(event.id, event);
		return event;
	}

	public synchronized void rsvp(Event event, User user, String status) {
		event.invited.put(user.id, status);
	}

	public synchronized List<Event> eventsOf(User user) {
		List<Event> list = new ArrayList<Event>();
		for (Event event : events.values()) {
			if (event.invited.containsKey(user.id)) {
				list.add(event);
			}
		}
		// Latest start first, as Graph lists a user's events.
		Collections.sort(list, new Comparator<Event>() {
			public int compare(Event a, Event b) {
				return b.get("start_time").compareTo(a.get("start_time"));
			}
		});
		return list;
	}

	private String newId() {
		return String.valueOf(nextId++);
	}

	/** Serves on an ephemeral port of 127.0.0.1 and points the SDK and this JVM at it. */
	public GraphServer start() throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(System.getProperty("test.keystore"));
		keys.load(in, PASSWORD);
		in.close();
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, PASSWORD);
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(keys);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);

		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		server.start();
		HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
		Settings.setFacebookDomain("test:" + server.getAddress().getPort());
		return this;
	}

	/**
	 * Sign-in stand-in: puts the user's token, with its permissions, into the SDK's own token
	 * cache, so that the app's login opens a session without Facebook's login screen.
	 */
	public static void signIn(Context context, User user) {
		Bundle token = new Bundle();
		TokenCachingStrategy.putToken(token, user.token);
		TokenCachingStrategy.putExpirationDate(token, new Date(System.currentTimeMillis() + 86400000L));
		TokenCachingStrategy.putLastRefreshDate(token, new Date());
		TokenCachingStrategy.putPermissions(token, new ArrayList<String>(user.permissions));
		TokenCachingStrategy.putSource(token, AccessTokenSource.WEB_VIEW);
		new SharedPreferencesTokenCachingStrategy(context).save(token);
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		int status = 200;
		String body;
		try {
			Map<String, String> params = parameters(exchange);
			body = answer(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), params);
		} catch (GraphError e) {
			status = e.status;
			body = errorJson(e);
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String errorJson(GraphError e) {
		try {
			return new JSONObject().put("error", new JSONObject().put("message", e.getMessage())
					.put("type", e.type).put("code", e.code)).toString();
		} catch (JSONException impossible) {
			throw new IllegalStateException(impossible);
		}
	}

	/** The query's parameters and those of a form body, gzip-compressed or not. */
	private static Map<String, String> parameters(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		decodeForm(exchange.getRequestURI().getRawQuery(), params);
		byte[] body = readAll(exchange.getRequestBody());
		// The SDK marks even an empty GET as gzip, so only a body that is there is unpacked.
		if (body.length > 0 && "gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
			body = readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
		}
		decodeForm(new String(body, "UTF-8"), params);
		return params;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		for (int n = in.read(chunk); n > 0; n = in.read(chunk)) {
			buffer.write(chunk, 0, n);
		}
		return buffer.toByteArray();
	}

	private static void decodeForm(String form, Map<String, String> into) throws IOException {
		if (form == null || form.length() == 0) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	private synchronized String answer(String method, String path, Map<String, String> params)
			throws GraphError {
		User me = null;
		for (User user : users.values()) {
			if (user.token.equals(params.get("access_token"))) {
				me = user;
			}
		}
		if (params.get("access_token") == null) {
			throw new GraphError(400, 104, "OAuthException", "An access token is required to request this resource.");
		}
		if (me == null) {
			throw new GraphError(400, 190, "OAuthException", "Invalid OAuth access token.");
		}
		String route = path.replaceFirst("^/v2\\.2/", "");
		try {
			if ("GET".equals(method) && route.equals("me")) {
				return new JSONObject().put("id", me.id).put("name", me.name).toString();
			}
			if ("GET".equals(method) && route.equals("me/friends")) {
				JSONArray data = new JSONArray();
				for (String id : me.friends) {
					// Here every friend's picture is a silhouette with no url; Graph gives each
					// friend's own picture, with its url.
					data.put(new JSONObject().put("id", id).put("name", users.get(id).name)
							.put("picture", new JSONObject().put("data",
									new JSONObject().put("is_silhouette", true))));
				}
				return new JSONObject().put("data", data).toString();
			}
			if (route.equals("me/events")) {
				return "POST".equals(method) ? createEvent(me, params) : listEvents(me, params);
			}
			if (route.equals("me/feed") && "POST".equals(method)) {
				return post(me, required(params, "message"));
			}
			if (route.endsWith("/invited")) {
				Event event = events.get(route.substring(0, route.length() - "/invited".length()));
				if (event == null) {
					throw new GraphError(400, 100, "GraphMethodException", "Unsupported request: no such object.");
				}
				return "POST".equals(method) ? invite(me, event, required(params, "users")) : listInvited(event);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		throw new GraphError(400, 100, "GraphMethodException", "Unsupported " + method + " request: " + route);
	}

	private static String required(Map<String, String> params, String name) throws GraphError {
		String value = params.get(name);
		if (value == null || value.length() == 0) {
			throw new GraphError(400, 100, "OAuthException", "(#100) The parameter " + name + " is required");
		}
		return value;
	}

	private static void allowed(User me, String permission) throws GraphError {
		if (!me.permissions.contains(permission)) {
			throw new GraphError(403, 200, "OAuthException",
					"(#200) The user hasn't authorized the application to perform this action");
		}
	}

	private String createEvent(User me, Map<String, String> params) throws GraphError, JSONException {
		allowed(me, "create_event");
		Event event = addEvent(me, required(params, "name"), required(params, "start_time"),
				params.get("location"), params.get("description"));
		return new JSONObject().put("id", event.id).toString();
	}

	private String listEvents(User me, Map<String, String> params) throws JSONException {
		String fields = params.containsKey("fields") ? params.get("fields") : "id,name,start_time";
		JSONArray data = new JSONArray();
		for (Event event : eventsOf(me)) {
			JSONObject row = new JSONObject();
			for (String field : fields.split(",")) {
				row.putOpt(field, field.equals("id") ? event.id : event.get(field));
			}
			data.put(row);
		}
		return new JSONObject().put("data", data).toString();
	}

	private String listInvited(Event event) throws JSONException {
		JSONArray data = new JSONArray();
		for (Map.Entry<String, String> invitee : event.invited.entrySet()) {
			data.put(new JSONObject().put("id", invitee.getKey())
					.put("name", users.get(invitee.getKey()).name).put("rsvp_status", invitee.getValue()));
		}
		return new JSONObject().put("data", data).toString();
	}

	private String invite(User me, Event event, String ids) throws GraphError {
		allowed(me, "create_event");
		for (String id : ids.split(",")) {
			if (!users.containsKey(id)) {
				throw new GraphError(400, 100, "OAuthException", "(#100) Invalid user id " + id);
			}
		}
		for (String id : ids.split(",")) {
			if (!event.invited.containsKey(id)) {
				event.invited.put(id, "not_replied");
			}
		}
		return "true";
	}

	private String post(User me, String message) throws GraphError, JSONException {
		allowed(me, "publish_actions");
		if (!me.feed.isEmpty() && me.feed.get(me.feed.size() - 1).equals(message)) {
			throw new GraphError(400, 506, "OAuthException", "(#506) Duplicate status message");
		}
		me.feed.add(message);
		return new JSONObject().put("id", me.id + "_" + me.feed.size()).toString();
	}
}
