/*
 * Starts the stand-in servers on local ports and prints their addresses. These servers stand in
 * for outside services that cannot be had here; they are not those services. Last it starts an
 * embedded ActiveMQ broker (the real one) for the identity-centre agent's messages.
 * Usage: StandIns [port ...] (one port per stand-in, in the order listed below; 0 or none = free)
 */
package standin;

import java.util.ArrayList;
import java.util.List;

import org.apache.activemq.broker.BrokerService;

import standin.file.FileServer;

public class StandIns {

    public static void main(String[] args) throws Exception {
        List<String> lines = new ArrayList<>();
        int i = 0;
        // each stand-in: start it on port(args, i++) and add "name: address" to lines
        standin.msg.MessageGateway messageGateway = new standin.msg.MessageGateway("producer-1").start(port(args, i++));
        lines.add("message gateway: " + messageGateway.describe());
        FileServer files = FileServer.start(port(args, i++), "robocop-demo-key", "robocop-demo-secret");
        lines.add("file server: " + files.address() + " (ROBOCOP_KEY " + files.getKey() + ", ROBOCOP_SECRET " + files.getSecret() + ")");
        standin.isc.IdentityCentre identityCentre = new standin.isc.IdentityCentre().start(port(args, i++));
        lines.add("identity centre: " + identityCentre.describe());
        BrokerService broker = broker(port(args, i++));
        lines.add("broker: " + broker.getTransportConnectors().get(0).getConnectUri());
        for (String line : lines) {
            System.out.println(line);
        }
        System.out.println("stand-ins running; Ctrl-C stops them");
        Thread.currentThread().join();
    }

    /** Starts an embedded ActiveMQ broker, kept in memory, on this port of 127.0.0.1 (0 = free). */
    public static BrokerService broker(int port) throws Exception {
        BrokerService broker = new BrokerService();
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.addConnector("tcp://127.0.0.1:" + port);
        broker.start();
        return broker;
    }

    private static int port(String[] args, int index) {
        return index < args.length ? Integer.parseInt(args[index]) : 0;
    }
}
