/*
 * Stand-in for the publisher's admin server (www.backend.example and www.sample-publisher.example), a remote-settings,
 * ads and cross-promotion service that cannot be had here. Run from the project's root as its own process:
 *
 *     java stubs/backend/PublisherBackend.java
 *
 * HTTPS on 127.0.0.1:443 with stubs/backend/backend.p12 (a certificate for both host names); stubs/backend/hosts maps
 * both names to 127.0.0.1. The app's URLs stay as they are: the test JVM is pointed here by -Djdk.net.hosts.file and
 * -Djavax.net.ssl.trustStore (see pom.xml).
 *
 * POST /play/admin/json-register-user.php      the file data/<accountCode>-<applicationCode>.json; remembers the deviceId
 * POST /play/admin/json-share-app-list.php     the file data/share-app-list.json
 * GET  any other path                          the file of that name under stubs/backend/ (the apps' icons), else 404
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PublisherBackend {

	static final Path ROOT = Paths.get("stubs", "backend").toAbsolutePath();
	static final char[] PASSWORD = "standin".toCharArray();
	static final String UNKNOWN_APPLICATION = "{\"success\":false,\"applist\":[],\"specialapplist\":[]}";

	/* deviceIds that registered, by "<accountCode>-<applicationCode>" */
	static final Map<String, Set<String>> DEVICES = new ConcurrentHashMap<>();

	public static void main(String[] args) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(ROOT.resolve("backend.p12").toFile())) {
			keyStore.load(in, PASSWORD);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);

		int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", PublisherBackend::handle);
		server.start();
		System.out.println("Publisher backend stand-in on https://127.0.0.1:" + port);
	}

	static void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if ("POST".equals(exchange.getRequestMethod()) && path.equals("/play/admin/json-register-user.php")) {
				Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				String application = form.get("accountCode") + "-" + form.get("applicationCode");
				Path data = ROOT.resolve("data").resolve(application + ".json").normalize();
				if (data.startsWith(ROOT.resolve("data")) && Files.isRegularFile(data)) {
					DEVICES.computeIfAbsent(application, key -> ConcurrentHashMap.newKeySet()).add(form.getOrDefault("deviceId", ""));
					System.out.println("registered device '" + form.get("deviceId") + "' for " + application);
					send(exchange, 200, "application/json", Files.readAllBytes(data));
				} else {
					send(exchange, 200, "application/json", UNKNOWN_APPLICATION.getBytes(StandardCharsets.UTF_8));
				}
			} else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/play/admin/json-share-app-list.php")) {
				send(exchange, 200, "application/json", Files.readAllBytes(ROOT.resolve("data").resolve("share-app-list.json")));
			} else {
				Path file = ROOT.resolve(path.substring(1)).normalize();
				if ("GET".equals(exchange.getRequestMethod()) && file.startsWith(ROOT) && Files.isRegularFile(file)) {
					String type = Files.probeContentType(file);
					send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
				} else {
					send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				}
			}
		} finally {
			exchange.close();
		}
	}

	static Map<String, String> form(String body) {
		Map<String, String> fields = new HashMap<>();
		for (String pair : body.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
