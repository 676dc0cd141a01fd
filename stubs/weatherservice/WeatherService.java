// Stand-in for the aviation weather data service (aviationweather.gov's data API): a small HTTP
// server on loopback that answers /api/data/metar?ids=... or ?bbox=minLat,minLon,maxLat,maxLon
// from a stations file, one station a line: id|name|lat|lon|raw METAR|raw TAF or empty.
package weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeatherService {
    private final List<String> stations;
    private HttpServer server;

    public WeatherService(Path stationsFile) throws IOException {
        stations = Files.readAllLines(stationsFile, StandardCharsets.UTF_8);
    }

    /** Starts on a free loopback port and gives the base address to point the app at. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/data/metar", this::answer);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Every parameter except ids and bbox, including format and taf, is ignored here. The answer
     * is always JSON, and rawTaf comes with any station that has one. The real service needs
     * format=json for JSON and taf=true for the TAF.
     */
    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        List<String> ids = query.containsKey("ids") ? Arrays.asList(query.get("ids").split(",")) : null;
        String[] box = query.containsKey("bbox") ? query.get("bbox").split(",") : null;
        StringBuilder json = new StringBuilder("[");
        for (String line : stations) {
            String[] f = line.split("\\|", -1);
            if (f.length < 6) {
                continue;
            }
            double lat = Double.parseDouble(f[2]);
            double lon = Double.parseDouble(f[3]);
            boolean match = ids != null ? ids.contains(f[0]) : box != null
                    && lat >= Double.parseDouble(box[0]) && lon >= Double.parseDouble(box[1])
                    && lat <= Double.parseDouble(box[2]) && lon <= Double.parseDouble(box[3]);
            if (match) {
                // Each record carries only icaoId, name, lat, lon, rawOb and sometimes rawTaf, far
                // fewer fields than the real service returns.
                json.append(json.length() > 1 ? "," : "").append("{\"icaoId\":").append(quote(f[0]))
                        .append(",\"name\":").append(quote(f[1])).append(",\"lat\":").append(lat)
                        .append(",\"lon\":").append(lon).append(",\"rawOb\":").append(quote(f[4]));
                if (!f[5].isEmpty()) {
                    json.append(",\"rawTaf\":").append(quote(f[5]));
                }
                json.append("}");
            }
        }
        byte[] body = json.append("]").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
