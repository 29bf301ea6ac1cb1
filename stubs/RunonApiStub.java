/**
 * 캔들 API 서버의 대역(stand-in), 빌드 없이 실행: java stubs/RunonApiStub.java PORT DATA_DIR API_KEY
 * */
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RunonApiStub {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/candle/", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            String path = exchange.getRequestURI().getPath();
            int status = 204;
            byte[] body = null;
            if (!path.matches("/candle/(day|minute)-candle(-all)?")) {
                status = 404;
            } else if (!args[2].equals(query.get("apiKey"))) {
                status = 401;
            } else {
                // DATA_DIR/<stockType>/<day|minute>/<stockCode>.csv, 한 줄에 캔들 하나 (오래된 순)
                Path file = Path.of(args[1], query.get("stockType"), path.split("[/-]")[2], query.get("stockCode") + ".csv");
                List<String> lines = Files.exists(file) ? Files.readAllLines(file) : List.of();
                if (!path.endsWith("-all")) {
                    lines = lines.stream().filter(line -> line.split(",")[0].compareTo(query.get("startDate")) >= 0)
                            .limit(Long.parseLong(query.get("size"))).toList();
                }
                if (!lines.isEmpty()) {
                    status = 200;
                    body = ("{\"status\":\"SUCCESS\",\"message\":\"\",\"data\":\"" + String.join("\\n", lines) + "\"}").getBytes();
                    exchange.getResponseHeaders().set("Content-Type", "application/json");
                }
            }
            exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
