// Stand-in for the game's sign-in service: answers AccountLoginScreen's form on this machine.
package signin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Takes the POSTed "user", "password" and "version" fields. A known user with the right password
 * gets "version:ticket:user:sessionId"; anything else gets "Bad login".
 */
public class SignInServer {

    private final HttpServer server;
    private final Map accounts = new HashMap();

    public SignInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                Map form = readForm(exchange.getRequestBody());
                String user = (String) form.get("user");
                String reply;
                if (user != null && accounts.containsKey(user) && accounts.get(user).equals(form.get("password"))) {
                    reply = form.get("version") + ":deprecated:" + user + ":" + UUID.randomUUID().toString().replace("-", "");
                } else {
                    reply = "Bad login";
                }
                byte[] bytes = reply.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
    }

    public void addAccount(String user, String password) {
        accounts.put(user, password);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static Map readForm(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            body.write(buffer, 0, n);
        }
        Map form = new HashMap();
        String[] pairs = body.toString("UTF-8").split("&");
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pairs[i].substring(0, eq), "UTF-8"), URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** Arguments: the port, then any number of "user:password" accounts. */
    public static void main(String[] args) throws IOException {
        SignInServer server = new SignInServer(Integer.parseInt(args[0]));
        for (int i = 1; i < args.length; i++) {
            int colon = args[i].indexOf(':');
            server.addAccount(args[i].substring(0, colon), args[i].substring(colon + 1));
        }
        System.out.println("Sign-in stand-in at " + server.getUrl());
    }
}
