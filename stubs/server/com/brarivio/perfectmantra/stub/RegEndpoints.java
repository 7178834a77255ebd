package com.brarivio.perfectmantra.stub;

import java.nio.charset.StandardCharsets;

/**
 * The licence server's registration, existing-registration and mobile-change answers. All of them
 * refuse: a new registration is not accepted, an existing one is found only as expired (with the
 * soft id and dealer the renewal dialog names), and no account is found for a mobile change.
 */
class RegEndpoints {

    static void register(AppServer server) {
        // Retrofit.registration: the message is shown as the result; "Successfully Registered" never comes.
        server.on("/mantra/Reg.php", r -> AppServer.Response.json("{\"msg\":\"Registration refused for "
                + r.get("mobile") + ": software " + r.get("soft_type") + " is not available on this device\"}"));
        // Retrofit.checkreg ("checkold"): the registration of this device and soft type, expired.
        server.on("/PerfectMitra/Reg/index.php", r -> {
            String id = r.get("device_id");
            String softId = r.get("soft_type") + "-" + (id.length() > 6 ? id.substring(0, 6) : id);
            return AppServer.Response.json("{\"msg\":\"Software Expired\",\"validity\":\"0\",\"softID\":\"" + softId
                    + "\",\"cSoftware\":\"" + r.get("soft_type") + "\",\"dealerName\":\"Stand-in Dealer\",\"dealerMob\":\"5550100100\"}");
        });
        // mobile_change.php: the look-up finds no account (MobileChange) and the OTP check fails (SendOTP).
        server.on("/androidapp/mobile_change.php", r -> {
            String body = r.params.containsKey("SendOTP") ? "otpsendmsg Please Check Your OTP..."
                    : "{\"softid\":\"\",\"softname\":\"\",\"softdate\":\"\",\"M1\":\"\",\"M2\":\"\",\"deviceid\":\"\","
                    + "\"returnmsg\":\"Please Check ...Your Registerd Mobile No. or Software Name...\"}";
            return new AppServer.Response(200, "text/html", body.getBytes(StandardCharsets.UTF_8));
        });
    }
}
