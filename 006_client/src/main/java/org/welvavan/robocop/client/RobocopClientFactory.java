/*
 * Each call builds a new RobocopClientS3, with a key and secret in the two- and three-argument
 * forms; the three-argument form also calls setBase_url.
 */
package org.welvavan.robocop.client;

public class RobocopClientFactory {

    public synchronized static RobocopClient getRobocopClient() {
        return new RobocopClientS3();
    }

    public synchronized static RobocopClient getRobocopClient(String key, String secret) {
        return new RobocopClientS3(key, secret);
    }

    public synchronized static RobocopClient getRobocopClient(String key, String secret, String base_url) {
        RobocopClientS3 client = new RobocopClientS3(key, secret);
        client.setBase_url(base_url);
        return client;
    }
}
