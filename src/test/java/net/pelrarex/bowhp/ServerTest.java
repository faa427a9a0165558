package net.pelrarex.bowhp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;

import standin.StandInServer;

/**
 * Starts the plugin from the test classpath on the stand-in server, with its update check pointed
 * at a local HTTP server that answers latestVersion, and collects what they print.
 */
public abstract class ServerTest {
	protected static final File CONFIG = new File("plugins/BowHP/configuration.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	protected final AtomicInteger updateRequests = new AtomicInteger();
	protected String latestVersion = "1.0.0";
	protected HttpServer updates;
	protected StandInServer server;

	@Before
	public void serveUpdates() throws Exception {
		updates = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		updates.createContext("/", exchange -> {
			updateRequests.incrementAndGet();
			byte[] body = latestVersion.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		updates.start();
		System.setProperty("bowhp.updateUrl", "http://127.0.0.1:" + updates.getAddress().getPort() + "/");
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
	}

	/** Starts the server on this configuration.yml, or on a fresh data folder; returns what it printed. */
	protected String start(String config) throws Exception {
		CONFIG.delete();
		CONFIG.getParentFile().delete();
		if (config != null) {
			CONFIG.getParentFile().mkdirs();
			Files.writeString(CONFIG.toPath(), config);
		}
		server = new StandInServer(getClass().getClassLoader());
		return run();
	}

	/** Runs console lines; returns what they printed. */
	protected String run(String... lines) throws Exception {
		for (String line : lines) {
			server.run(line);
		}
		String printed = out.toString(StandardCharsets.UTF_8);
		out.reset();
		return printed;
	}

	protected void stop() {
		server.disable();
		server = null;
	}

	@After
	public void tearDown() {
		if (server != null) {
			stop();
		}
		updates.stop(0);
		System.setOut(stdout);
	}
}
