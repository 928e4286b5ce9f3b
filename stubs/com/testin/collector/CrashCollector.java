// Stand-in for the crash collector that CrashHandler posts to (a server that can't be had here):
// a small HTTP server on loopback that keeps each report posted to /cpi/crash and answers with a
// receipt: the number of reports it holds and the CRC32 of the one just kept. CrashHandler's
// fixed host stays; -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT point it here.
// Run alone: java -cp target/classes com.testin.collector.CrashCollector [PORT]
package com.testin.collector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;

public class CrashCollector {

	public final List<String> reports = new CopyOnWriteArrayList<String>();
	private final HttpServer server;

	public CrashCollector(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/cpi/crash", this::collect);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void collect(HttpExchange exchange) throws IOException {
		if (!"POST".equals(exchange.getRequestMethod())) {
			exchange.sendResponseHeaders(405, -1);
			exchange.close();
			return;
		}
		byte[] body = exchange.getRequestBody().readAllBytes();
		String report = new String(body, StandardCharsets.UTF_8);
		reports.add(report);
		System.out.println("crash report " + reports.size() + ": " + report);
		CRC32 crc = new CRC32();
		crc.update(body);
		byte[] receipt = ("{\"received\":" + reports.size() + ",\"crc32\":" + crc.getValue() + "}")
				.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, receipt.length);
		OutputStream out = exchange.getResponseBody();
		out.write(receipt);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		CrashCollector collector = new CrashCollector(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("crash collector on 127.0.0.1:" + collector.getPort());
	}
}
