package com.brarivio.perfectmantra.stub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Endpoints of the videos-and-audio area: the marketing-video catalogue (A_/D_VideoAdd.php) with its icons,
 * the week's stories (mantra_New.php get_Story) and their files, the audio and video files of the day's posts
 * (whose lists PosterEndpoints gives), the training player's media (index.php get_audio / get_video) and plan
 * images, and the video app's download (/link/NAME). Media files are small generated stand-ins: an MP4 box
 * pair, MPEG audio frames, a PNG. Registered before PosterEndpoints: what these leave (null) goes on to those.
 */
class VideoAudioEndpoints {

    static final DateTimeFormatter STORY_DAY = DateTimeFormatter.ofPattern("ddMMyy");
    /** How many days back the story folder reaches. */
    static final int STORY_DAYS = 10;
    /** Apps that /link/ can hand out. */
    static final List<String> APPS = List.of("vc9090.apk");

    static void register(AppServer server) {
        server.on("/mantra/A_VideoAdd.php", r -> AppServer.Response.json(catalogue("A")));
        server.on("/mantra/D_VideoAdd.php", r -> AppServer.Response.json(catalogue("D")));
        server.on("/mantra/A_VideoAdd/", r -> png(r.path, 96));
        server.on("/mantra/D_VideoAdd/", r -> png(r.path, 96));
        server.on("/mantra/video_api/mantra_New.php", r -> {
            switch (r.get("type")) {
                case "get_Story":
                    return AppServer.Response.json(stories(LocalDate.now()));
                default:
                    return null;
            }
        });
        server.on("/mantra/story/", r -> media(r.path));
        server.on("/mantra/AA_TodayPost/", r -> media(r.path));
        server.on("/mantra/D_TodayPost/", r -> media(r.path));
        server.on("/mantra/video_api/index.php", VideoAudioEndpoints::training);
        server.on("/mantra/assets/include/imagesPlans/", r -> png(r.path, 200));
        server.on("/mantra/A_Audio/", r -> r.path.endsWith(".mp3") ? media(r.path) : png(r.path, 200));
        server.on("/link/", r -> {
            String name = r.path.substring("/link/".length());
            if (!APPS.contains(name)) {
                return new AppServer.Response(404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
            return new AppServer.Response(200, "application/vnd.android.package-archive", apk(name));
        });
    }

    /** Three categories of two videos each; "A" is the agent catalogue, "D" the DO one. */
    static String catalogue(String product) {
        String[] titles = {"Term Plans", "Child Plans", "Pension Plans"};
        StringBuilder json = new StringBuilder("{\"categories\":[");
        for (int c = 0; c < titles.length; c++) {
            String slug = titles[c].replace(" ", "_");
            json.append(c > 0 ? "," : "").append("{\"title\":\"").append(titles[c]).append("\",\"ImgURL\":\"")
                    .append(product).append("_").append(slug).append(".png\",\"items\":[");
            for (int v = 1; v <= 2; v++) {
                json.append(v > 1 ? "," : "").append("{\"VName\":\"").append(titles[c]).append(" ").append(v)
                        .append("\",\"YLink\":\"").append(slug).append("_").append(v)
                        .append("\",\"VUrl\":\"").append(product).append("_").append(slug).append("_").append(v)
                        .append(".mp4\"}");
            }
            json.append("]}");
        }
        return json.append("]}").toString();
    }

    /** One story a day for the last STORY_DAYS days, newest first, named ddMMyy_story.mp4. */
    static String stories(LocalDate today) {
        List<String> names = new ArrayList<>();
        for (int d = 0; d < STORY_DAYS; d++) {
            names.add(today.minusDays(d).format(STORY_DAY) + "_story.mp4");
        }
        return "{\"allimg\":\"" + String.join(",", names) + ",\"}";
    }

    /** The player's media: base64 audio (by id, or by title for years 2-4) or video (by id). */
    static AppServer.Response training(AppServer.Request r) {
        String type = r.get("type");
        String id = r.get("id");
        String key;
        byte[] media;
        if (type.equals("get_audio") || type.matches("get_audio[234]")) {
            key = "audio";
            media = mp3(id);
        } else if (type.equals("get_video")) {
            key = "video";
            media = mp4(id);
        } else {
            return null;
        }
        if (id.isEmpty()) {
            return AppServer.Response.json("{\"msg\":\"data not available\"}");
        }
        return AppServer.Response.json("{\"data\":[{\"" + key + "\":\"" + Base64.getEncoder().encodeToString(media) + "\"}]}");
    }

    static AppServer.Response media(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith(".mp3")) {
            return new AppServer.Response(200, "audio/mpeg", mp3(name));
        }
        if (name.endsWith(".mp4")) {
            return new AppServer.Response(200, "video/mp4", mp4(name));
        }
        return null;
    }

    /** MPEG-1 layer III frames (128 kbit/s, 44.1 kHz) of silence, one per character of the name. */
    static byte[] mp3(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < Math.max(1, name.length()); i++) {
            out.writeBytes(new byte[]{(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x64});
            out.writeBytes(new byte[413]);
        }
        return out.toByteArray();
    }

    /** An ISO media file head: an ftyp box and an mdat box holding the name. */
    static byte[] mp4(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] ftyp = "ftypisom\0\0\2\0isomiso2mp41".getBytes(StandardCharsets.ISO_8859_1);
        box(out, ftyp);
        byte[] data = name.getBytes(StandardCharsets.UTF_8);
        byte[] mdat = new byte[4 + data.length];
        System.arraycopy("mdat".getBytes(StandardCharsets.ISO_8859_1), 0, mdat, 0, 4);
        System.arraycopy(data, 0, mdat, 4, data.length);
        box(out, mdat);
        return out.toByteArray();
    }

    static void box(ByteArrayOutputStream out, byte[] typeAndBody) {
        int size = 4 + typeAndBody.length;
        out.writeBytes(new byte[]{(byte) (size >>> 24), (byte) (size >>> 16), (byte) (size >>> 8), (byte) size});
        out.writeBytes(typeAndBody);
    }

    /** A square PNG in a colour taken from the file name. */
    static AppServer.Response png(String path, int size) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(path.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, size, size);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new AppServer.Response(200, "image/png", out.toByteArray());
    }

    /** A zip archive (an APK is one) holding the app's name. */
    static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
            zip.write(name.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
