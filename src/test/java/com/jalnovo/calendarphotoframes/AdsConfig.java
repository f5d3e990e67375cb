/*
 * Test helper for the ads config. serve starts the local config server script and polls until its
 * port accepts connections, and stop ends it. use sets Constant.adsModel straight from the JSON
 * file, with add_status swapped.
 */
package com.jalnovo.calendarphotoframes;

import com.google.gson.Gson;
import com.jalnovo.calendarphotoframes.model.AdsModel;
import com.jalnovo.calendarphotoframes.utils.Constant;

import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The ads config for tests: its server stand-in started as the README starts it, or its JSON set directly. */
public class AdsConfig {
    private static Process server;

    public static void serve() throws Exception {
        server = new ProcessBuilder("stubs/ads-config/serve").inheritIO().start();
        // Makes up to 100 tries 50 ms apart, about 5 seconds; if the port never opens, serve
        // returns anyway.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("localhost", 8765)) {
                return;
            } catch (Exception notYet) {
                Thread.sleep(50);
            }
        }
    }

    public static void stop() throws Exception {
        server.destroy();
        server.waitFor();
    }

    /** Waits until the application's start has loaded the config from the server. */
    public static void awaitLoaded() throws Exception {
        for (int i = 0; i < 100 && Constant.adsModel == null; i++)
            Thread.sleep(50);
    }

    /** Sets the served config with another add_status, or none when status is null. */
    public static void use(String status) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/ads-config/ads.json")));
        // Every quoted "admob" in the text is replaced, so use("facebook") gives the same config
        // with facebook as the network.
        Constant.adsModel = status == null ? null : new Gson().fromJson(json.replace("\"admob\"", '"' + status + '"'), AdsModel.class);
    }
}
