package com.brarivio.perfectmantra.stub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * The earnings presentation's endpoints: the list of presentation background images
 * (mantra.php, type expimg2) and the images themselves under /mantra/DRecruit/, drawn here.
 */
class EarningEndpoints {

    /** The presentation backgrounds on offer, and the colour each is drawn in. */
    static final List<String> IMAGES = Arrays.asList("Recruit_1.jpg", "Recruit_2.png", "Recruit_3.jpg");
    static final Color[] COLOURS = {new Color(0xBBDEFB), new Color(0xC8E6C9), new Color(0xFFE0B2)};

    static void register(AppServer server) {
        server.on("/mantra/video_api/mantra.php", r -> r.get("type").equals("expimg2")
                // Sent as text/html, as a PHP page answers (jsoup reads only text bodies).
                ? new AppServer.Response(200, "text/html", ("{\"allimg\":\"" + String.join(",", IMAGES) + "\"}").getBytes(StandardCharsets.UTF_8))
                : null);
        server.on("/mantra/DRecruit/", r -> {
            String name = r.path.substring("/mantra/DRecruit/".length());
            int i = IMAGES.indexOf(name);
            if (i < 0) {
                return null;
            }
            return image(name.endsWith(".png") ? "png" : "jpg", COLOURS[i]);
        });
    }

    /** A page-shaped background: a solid colour with a darker band at the top. */
    static AppServer.Response image(String format, Color colour) throws IOException {
        BufferedImage img = new BufferedImage(300, 424, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 300, 424);
        g.setColor(colour.darker());
        g.fillRect(0, 0, 300, 60);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return new AppServer.Response(200, format.equals("png") ? "image/png" : "image/jpeg", out.toByteArray());
    }
}
