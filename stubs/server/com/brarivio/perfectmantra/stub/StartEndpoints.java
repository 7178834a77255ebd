package com.brarivio.perfectmantra.stub;

/**
 * The endpoints of the start: the licence server's validity look-up, which always refuses (the device
 * is not registered), and the store page that New_splash reads for the version.
 */
class StartEndpoints {

    static final String NOT_REGISTERED = "{\"msg\":\"user is not registered\",\"validity\":\"9\"}";

    static void register(AppServer server) {
        server.on("/mantra/video_api/send.php", r -> AppServer.Response.json(NOT_REGISTERED));
        server.on("/store/apps/details", r -> new AppServer.Response(200, "text/html",
                ("<html><body><div itemprop=\"description\">Version " + System.getProperty("store.version", "1")
                        + "</div></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }
}
