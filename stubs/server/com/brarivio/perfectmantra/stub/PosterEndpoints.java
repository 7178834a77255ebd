package com.brarivio.perfectmantra.stub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Posters, today's posts, photo frames and greetings: the content lists of mantra_New.php and
 * NewPAP/index.php, the training chapters of video_api/index.php, and the image folders they name.
 * Lists are built from the request (its type, date and sub-category); images are drawn from their names.
 */
public class PosterEndpoints {

    static final String[] IMAGE_FOLDERS = {"/mantra/AA_TodayPost/", "/mantra/D_TodayPost/", "/mantra/AA_MktPoster/",
            "/mantra/D_MktPoster/", "/mantra/A_EditGreetings/", "/mantra/A_ProfilePic/", "/mantra/assets/include/images/",
            "/mantra/A_Audio/", "/mantra/A_Combo/", "/NewPAP/All_Icon/", "/NewPAP/All_Greet/", "/NewPAP/All_EditGreet/"};

    static void register(AppServer server) {
        server.on("/mantra/video_api/mantra_New.php", PosterEndpoints::mantraNew);
        server.on("/mantra/video_api/index.php", PosterEndpoints::chapters);
        server.on("/NewPAP/index.php", PosterEndpoints::greetings);
        for (String folder : IMAGE_FOLDERS) {
            server.on(folder, r -> image(r.path.substring(r.path.lastIndexOf('/') + 1)));
        }
    }

    static AppServer.Response mantraNew(AppServer.Request r) throws IOException {
        LocalDate day = date(r.get("dateofid"));
        if (day == null) {
            return AppServer.Response.json("{\"msg\":\"data not available\"}");
        }
        String ddMMyy = day.format(DateTimeFormatter.ofPattern("ddMMyy"));
        Map<String, String[]> rows = new LinkedHashMap<>();
        switch (r.get("type")) {
            case "get_TodayPost":
            case "get_TodayPostDO":
                rows.put("Post 1", new String[]{"Post_" + ddMMyy + "_1.jpg", "1"});
                rows.put("Post 2", new String[]{"Post_" + ddMMyy + "_2.png", "2"});
                rows.put("Audio", new String[]{"Audio_" + ddMMyy + ".mp3", "3"});
                rows.put("Video", new String[]{"Video_" + ddMMyy + ".mp4", "4"});
                break;
            case "get_MarketPosterMainPage":
            case "get_MarketPosterMainPageDO":
                rows.put("Birthday", new String[]{"BDE1.png#BDH1.png#BDE2.jpg", "cat_birthday.png"});
                rows.put("Combo Plan", new String[]{"CME1.jpg#CMH1.jpg", "cat_combo.png"});
                rows.put("Special Days & Festival", new String[]{festivals(day), "cat_festival.png"});
                break;
            case "get_MarketPosterEditMainPage":
                rows.put("Birthday", new String[]{"BDE5.png#BDH5.png#BDE6.png", "edit_birthday.png"});
                rows.put("Anniversary", new String[]{"ANE5.png#ANH5.png", "edit_anniversary.png"});
                rows.put("Club Member", new String[]{"CLE1.png#CLH1.png", "edit_club.png"});
                rows.put("Daily Quotes", new String[]{"DQE1.png", "edit_quotes.png"});
                break;
            case "get_PhotoFrame":
                rows.put("Frame 1", new String[]{"frame_1.png", "1"});
                rows.put("Frame 2", new String[]{"frame_2.png", "2"});
                break;
            default:
                return AppServer.Response.json("{\"msg\":\"data not available\"}");
        }
        return AppServer.Response.json(data(rows));
    }

    /** Festival posters of the request's month: one dated today and one dated the 1st, as FS<lang>_ddMMyy.jpg. */
    static String festivals(LocalDate day) {
        String today = day.format(DateTimeFormatter.ofPattern("ddMMyy"));
        String first = day.withDayOfMonth(1).format(DateTimeFormatter.ofPattern("ddMMyy"));
        return "FSE_" + first + ".jpg#FSE_" + today + ".jpg#FSH_" + today + ".jpg";
    }

    static AppServer.Response chapters(AppServer.Request r) {
        String chapter = r.get("chapter");
        if (chapter.isEmpty()) {
            return AppServer.Response.json("{\"msg\":\"data not available\"}");
        }
        StringBuilder sb = new StringBuilder("{\"data\":[");
        for (int i = 1; i <= 2; i++) {
            if (i > 1) sb.append(',');
            sb.append("{\"heading\":\"Month ").append(chapter).append(" Lesson ").append(i)
                    .append("\",\"image\":\"ch").append(chapter).append('_').append(i).append(".png\",\"id\":\"").append(i)
                    .append("\",\"image_url\":\"\",\"shows\":\"1\",\"Days\":\"Day ").append(i).append("\",\"plandetails\":\"\"}");
        }
        return AppServer.Response.json(sb.append("]}").toString());
    }

    static AppServer.Response greetings(AppServer.Request r) {
        if (date(r.get("dateofid")) == null) {
            return AppServer.Response.json("{\"msg\":\"data not available\"}");
        }
        Map<String, String[]> rows = new LinkedHashMap<>();
        switch (r.get("type")) {
            case "get_MarketPosterMainPage":
                rows.put("Good Morning", new String[]{"GM_E01.jpg#GM_H01.jpg#GM_E02.jpg", "icon_gm.png"});
                rows.put("Festivals", new String[]{"SUB_FEST", "icon_fest.png"});
                break;
            case "get_MarketPosterMainPageEdit":
                rows.put("Birthday", new String[]{"BD_E01.jpg#BD_H01.jpg", "icon_bd.png"});
                break;
            case "GetSubCat":
                String sub = r.get("subCat");
                if (!sub.startsWith("SUB_")) {
                    return AppServer.Response.json("{\"msg\":\"data not available\"}");
                }
                String code = sub.substring(4, 6);
                rows.put(sub.substring(4) + " 1", new String[]{code + "AE1.jpg#" + code + "AH1.jpg", "icon_" + code + "1.png"});
                rows.put(sub.substring(4) + " 2", new String[]{code + "BE1.jpg", "icon_" + code + "2.png"});
                break;
            default:
                return AppServer.Response.json("{\"msg\":\"data not available\"}");
        }
        return AppServer.Response.json(data(rows));
    }

    static LocalDate date(String ddMMyyyy) {
        try {
            return LocalDate.parse(ddMMyyyy, DateTimeFormatter.ofPattern("ddMMyyyy"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String data(Map<String, String[]> rows) {
        List<String> items = new ArrayList<>();
        for (Map.Entry<String, String[]> e : rows.entrySet()) {
            items.add("{\"heading\":\"" + e.getKey() + "\",\"image\":\"" + e.getValue()[0] + "\",\"id\":\"" + e.getValue()[1] + "\"}");
        }
        return "{\"data\":[" + String.join(",", items) + "]}";
    }

    /**
     * A 300x400 PNG coloured from the file name, with the name written on it; a photo frame
     * (frame_*) is a ring with a clear centre.
     */
    static AppServer.Response image(String name) throws IOException {
        BufferedImage img = new BufferedImage(300, 400, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.6f, 0.9f));
        g.fillRect(0, 0, 300, 400);
        if (name.startsWith("frame_")) {
            g.setComposite(java.awt.AlphaComposite.Clear);
            g.fillOval(40, 40, 220, 320);
            g.setComposite(java.awt.AlphaComposite.SrcOver);
        }
        g.setColor(Color.BLACK);
        g.drawString(name, 10, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new AppServer.Response(200, "image/png", out.toByteArray());
    }
}
