// Stand-in for the servers that the app talks to and that can't be had here: the staffing web
// service (its service directory, then JobService, BranchService and ReferenceService), the
// career-news JSON feed, the YouTube RSS feed with its thumbnails, and the maps geocoder. It answers
// every request from its own data in stubs/server/data (see stubs/server/README.md), read from the
// project directory, where it is started. Dates are computed at request time from each item's age.
package com.midevio.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Normalizer;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {

	public static final String CLIENT_KEY = "midevio-demo-client";
	private static final File DATA = new File("stubs/server/data");

	private static HttpServer server;
	private static ExecutorService executor;
	private static JSONObject country;
	private static JSONArray places, categories, jobs, branches, news, videos, profiles;
	private static byte[] thumbnail;
	/** "login jobId" of each application made since the start. */
	private static final Set<String> applications = ConcurrentHashMap.newKeySet();

	public static void main(String[] args) throws IOException, JSONException {
		int port = start(Integer.getInteger("stub.server.port", 8765));
		System.out.println("Stub server at http://localhost:" + port + "/");
	}

	/** Starts the server on this port (0 picks a free one) unless it runs; returns its port. */
	public static synchronized int start(int port) throws IOException, JSONException {
		if (server == null) {
			country = new JSONObject(read("places.json"));
			places = country.getJSONArray("Places");
			categories = new JSONArray(read("categories.json"));
			jobs = new JSONArray(read("jobs.json"));
			branches = new JSONArray(read("branches.json"));
			news = new JSONArray(read("news.json"));
			videos = new JSONArray(read("videos.json"));
			profiles = new JSONArray(read("profiles.json"));
			thumbnail = Files.readAllBytes(new File(DATA, "thumb.png").toPath());
			applications.clear();
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			executor = Executors.newFixedThreadPool(4, r -> {
				Thread thread = new Thread(r, "stub-server");
				thread.setDaemon(true);
				return thread;
			});
			server.setExecutor(executor);
			server.createContext("/", StubServer::handle);
			server.start();
		}
		return server.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
		}
	}

	private static String read(String name) throws IOException {
		return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String host = exchange.getRequestHeaders().getFirst("Host");
		String base = "http://" + (host != null ? host : "localhost:" + server.getAddress().getPort());
		try {
			// A JSON answer, or null for 404.
			Object json = null;
			if (path.equals("/ServiceDirectory")) {
				json = serviceDirectory(body(exchange).optString("clientKey"), base);
			} else if (path.equals("/JobService/SearchJobs")) {
				json = searchJobs(body(exchange).getJSONObject("searchCriteria"));
			} else if (path.startsWith("/JobService/GetJobDetails/")) {
				JSONObject job = find(jobs, "Id", path.substring(path.lastIndexOf('/') + 1));
				json = job == null ? null : job(job);
			} else if (path.equals("/JobService/GetCategories")) {
				json = categories(body(exchange));
			} else if (path.equals("/JobService/ApplyForJobWithProfile")) {
				apply(exchange, body(exchange));
				return;
			} else if (path.equals("/BranchService/SearchBranches")) {
				json = searchBranches(body(exchange).getJSONObject("searchCriteria"));
			} else if (path.startsWith("/BranchService/GetBranchDetails/")) {
				JSONObject branch = find(branches, "Id", path.substring(path.lastIndexOf('/') + 1));
				json = branch == null ? null : branch(branch);
			} else if (path.equals("/news")) {
				json = newsFeed(base);
			} else if (path.equals("/maps/geo")) {
				json = geocode(query(exchange));
			} else if (path.equals("/videos")) {
				send(exchange, 200, "application/rss+xml; charset=UTF-8", videoFeed(base).getBytes(StandardCharsets.UTF_8));
				return;
			} else if (path.startsWith("/thumbs/")) {
				send(exchange, 200, "application/octet-stream", thumbnail);
				return;
			} else if (path.startsWith("/news/") || path.equals("/watch")) {
				// The page that a news or video link opens.
				JSONObject item = path.equals("/watch") ? find(videos, "Id", query(exchange).get("v")) : find(news, "Id", path.substring(6));
				if (item != null) {
					String title = escape(item.getString("Title"));
					send(exchange, 200, "text/html; charset=UTF-8", ("<html><head><title>" + title + "</title></head><body><h1>"
							+ title + "</h1><p>" + escape(item.optString("Text")) + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
					return;
				}
			}
			if (json == null) {
				send(exchange, 404, "text/plain", new byte[0]);
				return;
			}
			// The app reads every JSON answer as ISO-8859-1, so all that is not ASCII goes as \\uXXXX.
			StringBuilder ascii = new StringBuilder();
			for (char c : json.toString().toCharArray()) {
				ascii.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
			}
			send(exchange, 200, "application/json", ascii.toString().getBytes(StandardCharsets.US_ASCII));
		} catch (JSONException e) {
			send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The app's client sends its JSON bodies in ISO-8859-1 (StringEntity's default). */
	private static JSONObject body(HttpExchange exchange) throws IOException, JSONException {
		String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		return text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> params = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					params.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static JSONArray serviceDirectory(String clientKey, String base) throws JSONException {
		JSONArray directory = new JSONArray();
		if (CLIENT_KEY.equals(clientKey)) {
			// The map viewport that Utils.setViewPorts reads: the box around all the places.
			double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
			for (int i = 0; i < places.length(); i++) {
				JSONObject place = places.getJSONObject(i);
				minLat = Math.min(minLat, place.getDouble("Latitude"));
				maxLat = Math.max(maxLat, place.getDouble("Latitude"));
				minLng = Math.min(minLng, place.getDouble("Longitude"));
				maxLng = Math.max(maxLng, place.getDouble("Longitude"));
			}
			String viewport = "{lat:" + (minLat + maxLat) / 2 + ",lng:" + (minLng + maxLng) / 2 + ",latSpan:" + (maxLat - minLat)
					+ ",lngSpan:" + (maxLng - minLng) + "}";
			JSONArray services = new JSONArray();
			services.put(new JSONObject().put("Type", 0).put("Uri", base + "/JobService")
					.put("ExtendedProperties", new JSONArray().put(new JSONObject().put("Key", "Viewport").put("Value", viewport))));
			services.put(new JSONObject().put("Type", 1).put("Uri", base + "/BranchService"));
			services.put(new JSONObject().put("Type", 2).put("Uri", base + "/ReferenceService"));
			directory.put(new JSONObject().put("Services", services));
		}
		return directory;
	}

	private static JSONObject searchJobs(JSONObject criteria) throws JSONException {
		String category = text(criteria, "CategoryId");
		JSONArray keywords = criteria.optJSONArray("Keywords");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < jobs.length(); i++) {
			JSONObject job = jobs.getJSONObject(i);
			String words = normalize(job.getString("Title") + " " + job.getString("Description"));
			boolean matches = category.isEmpty() || inCategory(job.getString("CategoryId"), category);
			for (int k = 0; keywords != null && k < keywords.length(); k++) {
				for (String word : normalize(keywords.optString(k)).split("\\s+")) {
					matches &= words.contains(word);
				}
			}
			if (matches && near(address(job), criteria)) {
				found.add(job);
			}
		}
		// OrderBy PostingDate: SortOrder 0 is oldest first, any other newest first.
		boolean oldestFirst = false;
		JSONArray orderBy = criteria.optJSONArray("OrderBy");
		for (int i = 0; orderBy != null && i < orderBy.length(); i++) {
			JSONObject order = orderBy.getJSONObject(i);
			oldestFirst |= "PostingDate".equals(order.optString("FieldId")) && order.optInt("SortOrder") == 0;
		}
		Comparator<JSONObject> byAge = Comparator.comparingDouble(job -> job.optDouble("AgeHours"));
		found.sort(oldestFirst ? byAge.reversed() : byAge);
		JSONArray results = new JSONArray();
		for (JSONObject job : page(found, criteria)) {
			results.put(job(job));
		}
		return new JSONObject().put("TotalNumberOfResults", found.size()).put("Results", results);
	}

	private static JSONObject searchBranches(JSONObject criteria) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < branches.length(); i++) {
			if (near(address(branches.getJSONObject(i)), criteria)) {
				found.add(branches.getJSONObject(i));
			}
		}
		double[] from = point(criteria.optJSONObject("NearAddress"));
		if (from != null) {
			found.sort(Comparator.comparingDouble(branch -> distance(from, point(branch))));
		}
		JSONArray results = new JSONArray();
		for (JSONObject branch : page(found, criteria)) {
			results.put(branch(branch));
		}
		return new JSONObject().put("TotalNumberOfResults", found.size()).put("Results", results);
	}

	/** PageIndex counts from 1. */
	private static List<JSONObject> page(List<JSONObject> found, JSONObject criteria) {
		int size = Math.max(0, criteria.optInt("PageSize"));
		int from = Math.min(found.size(), Math.max(0, criteria.optInt("PageIndex", 1) - 1) * size);
		return found.subList(from, Math.min(found.size(), from + size));
	}

	/** Within Radius (km) of the NearAddress's Location, else in its City, else in its Country. */
	private static boolean near(JSONObject address, JSONObject criteria) throws JSONException {
		JSONObject near = criteria.optJSONObject("NearAddress");
		if (near == null) {
			return true;
		}
		double[] from = point(near);
		if (from != null) {
			return distance(from, point(address)) <= criteria.optDouble("Radius", 25);
		}
		if (!text(near, "City").isEmpty()) {
			return normalize(text(near, "City")).equals(normalize(address.getString("City")));
		}
		String wanted = normalize(text(near, "Country"));
		return wanted.isEmpty() || wanted.equals(normalize(country.getString("Country")))
				|| wanted.equals(normalize(country.getString("CountryCode")));
	}

	/** Latitude and Longitude of an item, or of an address's Location. */
	private static double[] point(JSONObject json) {
		if (json == null) {
			return null;
		}
		JSONObject location = json.optJSONObject("Location");
		if (location != null) {
			json = location;
		}
		double latitude = json.optDouble("Latitude");
		double longitude = json.optDouble("Longitude");
		return Double.isNaN(latitude) || Double.isNaN(longitude) ? null : new double[] { latitude, longitude };
	}

	/** Great-circle distance in km. */
	private static double distance(double[] a, double[] b) {
		double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371 * Math.asin(Math.sqrt(h));
	}

	private static boolean inCategory(String id, String category) throws JSONException {
		while (id != null) {
			if (id.equals(category)) {
				return true;
			}
			JSONObject parent = find(categories, "Id", id);
			id = parent == null || parent.isNull("ParentId") ? null : parent.getString("ParentId");
		}
		return false;
	}

	private static JSONArray categories(JSONObject request) throws JSONException {
		String parent = text(request, "parentCategoryId");
		JSONArray children = new JSONArray();
		for (int i = 0; i < categories.length(); i++) {
			JSONObject category = categories.getJSONObject(i);
			if (parent.equals(text(category, "ParentId"))) {
				children.put(category);
			}
		}
		return children;
	}

	private static JSONObject job(JSONObject job) throws JSONException {
		JSONObject branch = find(branches, "Id", job.getString("BranchId"));
		JSONArray name = job.getJSONArray("Contact");
		JSONObject contact = new JSONObject().put("FirstName", name.get(0)).put("LastName", name.get(1))
				.put("BranchName", branch.get("Name")).put("BranchCode", branch.get("Code")).put("Phone", branch.get("Phone"))
				.put("PhoneExtension", JSONObject.NULL).put("Email", branch.get("Email")).put("Address", address(branch));
		long posted = Instant.now().toEpochMilli() - (long) (job.getDouble("AgeHours") * 3600000);
		return new JSONObject().put("Id", job.get("Id")).put("Title", job.get("Title")).put("Description", job.get("Description"))
				.put("CategoryId", job.get("CategoryId")).put("PostingDate", "/Date(" + posted + "+0000)/")
				.put("Address", address(job)).put("Contact", contact);
	}

	private static JSONObject branch(JSONObject branch) throws JSONException {
		return new JSONObject().put("Id", branch.get("Id")).put("Name", branch.get("Name")).put("Address", address(branch))
				.put("Contact", new JSONObject().put("Phone", branch.get("Phone")).put("Email", branch.get("Email")));
	}

	/** The address of a job or branch: its place, its own street, postal code and coordinates if it has them. */
	private static JSONObject address(JSONObject item) throws JSONException {
		JSONObject place = find(places, "Name", item.getString("Place"));
		JSONObject location = new JSONObject().put("Latitude", item.optDouble("Latitude", place.getDouble("Latitude")))
				.put("Longitude", item.optDouble("Longitude", place.getDouble("Longitude")));
		return new JSONObject().put("AddressLine1", item.get("AddressLine1")).put("AddressLine2", JSONObject.NULL)
				.put("City", place.get("Name")).put("ProvinceOrState", place.get("Region"))
				.put("PostalOrZipCode", item.optString("PostalCode", place.getString("PostalCode")))
				.put("Country", country.get("Country")).put("Location", location);
	}

	private static JSONObject newsFeed(String base) throws JSONException {
		List<JSONObject> sorted = sortedByAge(news);
		JSONArray items = new JSONArray();
		long now = Instant.now().getEpochSecond();
		for (JSONObject item : sorted) {
			long published = now - (long) (item.getDouble("AgeHours") * 3600);
			items.put(new JSONObject().put("title", item.get("Title")).put("link", base + "/news/" + item.get("Id"))
					.put("pubDate", rfc1123(published)).put("y:published", new JSONObject().put("utime", published)));
		}
		return new JSONObject().put("value", new JSONObject().put("items", items));
	}

	private static String videoFeed(String base) throws JSONException {
		StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>Videos</title><link>")
				.append(base).append("/videos</link><description>Career videos</description>\n");
		long now = Instant.now().getEpochSecond();
		for (JSONObject video : sortedByAge(videos)) {
			String title = escape(video.getString("Title"));
			String image = "<img alt=\"" + title + "\" src=\"" + base + "/thumbs/" + video.get("Id") + ".png\"><br>" + title;
			rss.append("<item><title>").append(title).append("</title><link>").append(base).append("/watch?v=").append(video.get("Id"))
					.append("</link><pubDate>").append(rfc1123(now - (long) (video.getDouble("AgeHours") * 3600)))
					.append("</pubDate><description>").append(escape(image)).append("</description></item>\n");
		}
		return rss.append("</channel></rss>\n").toString();
	}

	private static List<JSONObject> sortedByAge(JSONArray items) throws JSONException {
		List<JSONObject> sorted = new ArrayList<JSONObject>();
		for (int i = 0; i < items.length(); i++) {
			sorted.add(items.getJSONObject(i));
		}
		sorted.sort(Comparator.comparingDouble(item -> item.optDouble("AgeHours")));
		return sorted;
	}

	/** A date that new Date(String) parses, e.g. "Tue, 3 Jun 2008 11:05:30 GMT". */
	private static String rfc1123(long seconds) {
		return DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochSecond(seconds).atOffset(ZoneOffset.UTC));
	}

	/**
	 * A known login with its password may apply once to an existing job: 200 OK, else the Error-Code
	 * and Error-Message headers that JsonParser.jobApplyResponse reads (4002 wrong login, 4004 already
	 * applied, 4001 no such job). It reads both headers on success too.
	 */
	private static void apply(HttpExchange exchange, JSONObject request) throws IOException, JSONException {
		JSONObject profile = find(profiles, "Login", request.optString("login"));
		String jobId = request.optString("jobId");
		int status = 200;
		String code = "0", message = "Your application has been sent.";
		if (profile == null || !profile.getString("Password").equals(request.optString("password"))) {
			status = 401;
			code = "4002";
			message = "The login or the password is wrong.";
		} else if (find(jobs, "Id", jobId) == null) {
			status = 404;
			code = "4001";
			message = "This job is no longer available.";
		} else if (!applications.add(profile.getString("Login") + " " + jobId)) {
			status = 409;
			code = "4004";
			message = profile.getString("FirstName") + " " + profile.getString("LastName") + ", you have already applied for this job.";
		}
		exchange.getResponseHeaders().set("Error-Code", code);
		exchange.getResponseHeaders().set("Error-Message", message);
		send(exchange, status, "text/plain", new byte[0]);
	}

	/** Places named by the text (a part between commas, a word of it, or the start of a name), or the nearest to "lat,lng". */
	private static JSONObject geocode(Map<String, String> params) throws JSONException {
		String text = params.getOrDefault("q", "").trim();
		List<JSONObject> found = new ArrayList<JSONObject>();
		double[] at = latLng(text);
		for (int i = 0; i < places.length(); i++) {
			JSONObject place = places.getJSONObject(i);
			String name = normalize(place.getString("Name"));
			boolean named = !text.isEmpty() && (name.startsWith(normalize(text)) || (" " + normalize(text) + " ").contains(" " + name + " "));
			for (String part : text.split(",")) {
				named |= name.equals(normalize(part));
			}
			if (at != null || named) {
				found.add(place);
			}
		}
		// Nearest first to the point asked for, else to the map's centre (ll).
		double[] from = at != null ? at : latLng(params.getOrDefault("ll", ""));
		if (from != null) {
			found.sort(Comparator.comparingDouble(place -> distance(from, point(place))));
		}
		if (at != null && !found.isEmpty()) {
			found = found.subList(0, 1);
		}
		JSONArray placemarks = new JSONArray();
		for (JSONObject place : found) {
			JSONObject locality = new JSONObject().put("LocalityName", place.get("Name"));
			JSONObject area = new JSONObject().put("AdministrativeAreaName", place.get("Region")).put("SubAdministrativeArea",
					new JSONObject().put("SubAdministrativeAreaName", place.get("Department")).put("Locality", locality));
			JSONObject details = new JSONObject().put("Country", new JSONObject().put("CountryName", country.get("Country"))
					.put("CountryNameCode", country.get("CountryCode")).put("AdministrativeArea", area));
			placemarks.put(new JSONObject().put("address", place.get("Name") + ", " + country.get("Country"))
					.put("AddressDetails", details)
					.put("Point", new JSONObject().put("coordinates", new JSONArray().put(place.get("Longitude")).put(place.get("Latitude")).put(0))));
		}
		return placemarks.length() == 0 ? new JSONObject() : new JSONObject().put("Placemark", placemarks);
	}

	private static double[] latLng(String text) {
		String[] parts = text.split(",");
		try {
			return parts.length == 2 ? new double[] { Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()) } : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static JSONObject find(JSONArray items, String key, String value) throws JSONException {
		for (int i = 0; value != null && i < items.length(); i++) {
			if (value.equals(items.getJSONObject(i).optString(key))) {
				return items.getJSONObject(i);
			}
		}
		return null;
	}

	/** A string member, "" when it is missing or null. */
	private static String text(JSONObject json, String key) {
		return json.isNull(key) ? "" : json.optString(key).trim();
	}

	/** Lower case without accents, to compare names and words. */
	private static String normalize(String text) {
		return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase().trim();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
