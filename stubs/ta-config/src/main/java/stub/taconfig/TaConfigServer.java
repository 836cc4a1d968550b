package stub.taconfig;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Stand-in for the TA config service (a server this machine lacks). It answers GET /organization
 * with the organization read from the JSON file given as first argument, on the port given as
 * second argument. A licence cannot be had from a stand-in: every machine is served with
 * licenseDayCounter 0.
 */
public class TaConfigServer {

    public static void main(String[] args) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        JsonNode organization = objectMapper.readTree(new File(args[0]));
        organization.path("plants").forEach(plant -> plant.path("maschines")
                .forEach(machine -> ((ObjectNode) machine).put("licenseDayCounter", 0)));
        byte[] body = objectMapper.writeValueAsBytes(organization);

        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[1])), 0);
        server.createContext("/organization", exchange -> {
            if ("GET".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(405, -1);
            }
            exchange.close();
        });
        server.start();
        System.out.println("ta-config stand-in serving " + args[0] + " on port " + args[1]);
    }
}
