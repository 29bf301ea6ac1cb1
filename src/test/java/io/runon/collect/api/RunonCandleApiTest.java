/*
 * Tests the static candle calls of RunonCandleApi against a JDK HttpServer on a free loopback
 * port, started once for the whole class. The server's single handler records each request URI in
 * request and replies with whatever status and body answer last stored. Because that state is
 * shared and static, each test must call answer before making a call and must read request right
 * after it. The tests check the exact query each call sends, how the JSON body is parsed, and what
 * a 204 reply, a 200 reply without a body and a 401 reply each produce.
 */
package io.runon.collect.api;

import com.sun.net.httpserver.HttpServer;
import io.runon.collect.api.dto.CandleDataResponse;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.web.client.HttpClientErrorException;

import java.net.InetSocketAddress;

import static io.runon.collect.api.RunonCandleApi.*;
import static org.junit.jupiter.api.Assertions.*;

class RunonCandleApiTest {

    static String host, request, body;
    static int status;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 makes the OS choose a free port, and host is built from the port actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            request = exchange.getRequestURI().toString();
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // A length of -1 tells HttpServer there is no response body. The JSON bodies used here
            // are ASCII, so their character count equals their byte count.
            exchange.sendResponseHeaders(status, body == null ? -1 : body.length());
            if (body != null) exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        host = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    static void answer(int answerStatus, String answerBody) {
        status = answerStatus;
        body = answerBody;
    }

    @Test
    void windowedCalls() {
        // In the Java source, \\n becomes the JSON escape \n, so the parsed data holds a real
        // newline between the two candle lines, as the assertion below checks.
        answer(200, "{\"status\":\"SUCCESS\",\"message\":\"\",\"data\":\"1,2\\n3,4\"}");
        CandleDataResponse response = getDomesticDailyCandle(host, "K", "A", "20240102", 2);
        // The recorded value is the raw path plus query, so this also fixes the parameter order:
        // apiKey, stockCode, stockType, startDate, size.
        assertEquals("/candle/day-candle?apiKey=K&stockCode=A&stockType=KOR&startDate=20240102&size=2", request);
        assertEquals("SUCCESS", response.getStatus());
        assertEquals("1,2\n3,4", response.getData());
        getUSADailyCandle(host, "K", "A", "1", 30);
        assertEquals("/candle/day-candle?apiKey=K&stockCode=A&stockType=USA&startDate=1&size=30", request);
        getDomesticMinuteCandle(host, "K", "A", "1", 5);
        assertEquals("/candle/minute-candle?apiKey=K&stockCode=A&stockType=KOR&startDate=1&size=5", request);
    }

    @Test
    void allCallsSendNoStartDateOrSize() {
        // The body has only data, so only getData is checked.
        answer(200, "{\"data\":\"1,2\"}");
        assertEquals("1,2", getAllDomesticDailyCandle(host, "K", "A").getData());
        assertEquals("/candle/day-candle-all?apiKey=K&stockCode=A&stockType=KOR", request);
        getAllUSADailyCandle(host, "K", "A");
        assertEquals("/candle/day-candle-all?apiKey=K&stockCode=A&stockType=USA", request);
        getAllDomesticMinuteCandle(host, "K", "A");
        assertEquals("/candle/minute-candle-all?apiKey=K&stockCode=A&stockType=KOR", request);
    }

    @Test
    void noContentIsFailWithStatusText() {
        // With 204 and no body, both the windowed call and the all call are expected to return a
        // FAIL response whose message is the status code followed by its name.
        answer(204, null);
        for (CandleDataResponse response : new CandleDataResponse[]{
                getDomesticDailyCandle(host, "K", "A", "1", 2), getAllDomesticDailyCandle(host, "K", "A")}) {
            assertEquals("FAIL", response.getStatus());
            assertEquals("204 NO_CONTENT", response.getMessage());
        }
    }

    @Test
    void okWithoutBodyIsNullAndClientErrorThrows() {
        // A 200 reply without a body gives null rather than a FAIL response, while 401 throws
        // Spring's Unauthorized exception out of the call.
        answer(200, null);
        assertNull(getDomesticDailyCandle(host, "K", "A", "1", 2));
        answer(401, null);
        assertThrows(HttpClientErrorException.Unauthorized.class, () -> getAllDomesticDailyCandle(host, "K", "A"));
    }
}
