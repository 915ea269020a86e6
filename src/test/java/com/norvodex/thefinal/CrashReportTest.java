package com.norvodex.thefinal;

import com.norvodex.thefinal.error.ExceptionHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CrashReportTest extends AppHarness {

    @Test
    public void crashIsKeptThenSentToTheGivenUrl() throws Exception {
        List<String> reports = new ArrayList<>();
        HttpServer crashServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        crashServer.createContext("/", ex -> {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                body.write(b);
            }
            synchronized (reports) {
                reports.add(URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
            }
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        crashServer.start();
        try {
            String url = "http://127.0.0.1:" + crashServer.getAddress().getPort() + "/crashcall.php?";
            ExceptionHandler.register(RuntimeEnvironment.getApplication(), url);
            Thread t = new Thread(() -> {
                throw new IllegalStateException("quiz crashed");
            });
            t.start();
            t.join();

            // The next start registers again and sends what the crash left.
            File filesDir = RuntimeEnvironment.getApplication().getFilesDir();
            assertEquals(1, filesDir.list((dir, name) -> name.endsWith(".stacktrace")).length);
            ExceptionHandler.register(RuntimeEnvironment.getApplication(), url);
            // Once the server has taken the report, its file is gone.
            waitFor(() -> filesDir.list((dir, name) -> name.endsWith(".stacktrace")).length == 0);
            assertEquals(1, reports.size());
            assertTrue(reports.get(0), reports.get(0).contains("IllegalStateException: quiz crashed"));
            assertTrue(reports.get(0).contains("package_name=com.norvodex.thefinal"));
        } finally {
            crashServer.stop(0);
        }
    }
}
