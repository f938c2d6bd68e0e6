// Replacement for the app's server: a small HTTP service that runs the SQL text in its `sql`
// query parameter on MariaDB and answers in the app's format. Every value of a result comes
// after one SEPARATOR, NULL as empty; a statement without a result set answers the SEPARATOR and
// its count of changed rows; a failed statement is an HTTP 500.
// Settings (system properties): sqlserver.port (8088), sqlserver.jdbc (the database below).
package sqlserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SqlServer {
    public static final String SEPARATOR = "\u001F";
    public static final String JDBC = System.getProperty("sqlserver.jdbc",
            "jdbc:mariadb://localhost:3306/thesecondspace?user=thesecondspace&password=thesecondspace");

    public static void main(String[] args) throws IOException {
        int port = start(Integer.getInteger("sqlserver.port", 8088));
        System.out.println("SqlServer on port " + port + ", database " + JDBC);
    }

    /** Starts the server on the port (0: any free one) and answers the port it listens on. */
    public static int start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", SqlServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String sql = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("sql=")) sql = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8);
        }
        int status = 200;
        String body;
        if (sql == null) {
            status = 400;
            body = "no sql parameter";
        } else try {
            body = run(sql);
        } catch (SQLException e) {
            status = 500;
            body = e.getMessage();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String run(String sql) throws SQLException {
        StringBuilder answer = new StringBuilder();
        try (Connection conn = DriverManager.getConnection(JDBC); Statement st = conn.createStatement()) {
            if (!st.execute(sql)) return SEPARATOR + st.getUpdateCount();
            try (ResultSet rs = st.getResultSet()) {
                int columns = rs.getMetaData().getColumnCount();
                while (rs.next()) {
                    for (int c = 1; c <= columns; c++) {
                        String value = rs.getString(c);
                        answer.append(SEPARATOR).append(value == null ? "" : value);
                    }
                }
            }
        }
        return answer.toString();
    }
}
