package com.brarivio.perfectmantra.stub;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The home screen's category requests to mantra_New.php: get_MarketPosterMainPage(DO) with a
 * heading answers that category's row (a '#'-list of images whose third letter is the language, E or
 * H; festival images dated in the request's month). Requests without a heading pass on.
 */
class HomeEndpoints {

    /** Poster categories by heading, with their two-letter file code. */
    static final Map<String, String> CATEGORIES = new LinkedHashMap<>();

    static {
        String[] c = {"Birthday", "BD", "Combo Plan", "CM", "Anniversary", "AN", "Good Morning", "GM", "Good Night", "GN",
                "Life Insurance", "LI", "Thank You", "TY", "Child Insurance", "CI", "Retirement", "RT", "Customer Services", "CS",
                "Lic Plans", "LP", "Congratulation", "CG", "Health Insurance", "HI", "Sales Tips", "ST", "Agency Recruitment", "AR",
                "Special Days & Festival", "FS"};
        for (int i = 0; i < c.length; i += 2) {
            CATEGORIES.put(c[i], c[i + 1]);
        }
    }

    static void register(AppServer server) {
        server.on("/mantra/video_api/mantra_New.php", r -> {
            String heading = r.get("heading");
            if (heading.isEmpty() || !r.get("type").startsWith("get_MarketPosterMainPage")) {
                return null;
            }
            String code = CATEGORIES.get(heading);
            if (code == null) {
                return AppServer.Response.json("{\"msg\":\"data not available\"}");
            }
            StringBuilder images = new StringBuilder();
            if (code.equals("FS")) {
                // FS<lang>_ddMMyy.jpg: three days of the request's month, and one of the month before.
                Calendar c = Calendar.getInstance();
                try {
                    c.setTime(new SimpleDateFormat("ddMMyyyy").parse(r.get("dateofid")));
                } catch (Exception e) {
                }
                for (int day : new int[]{1, 15, 28}) {
                    c.set(Calendar.DAY_OF_MONTH, day);
                    String d = new SimpleDateFormat("ddMMyy").format(c.getTime());
                    images.append("FSE_").append(d).append(".jpg#FSH_").append(d).append(".jpg#");
                }
                c.add(Calendar.MONTH, -1);
                images.append("FSE_").append(new SimpleDateFormat("ddMMyy").format(c.getTime())).append(".jpg");
            } else {
                for (int n = 1; n <= 3; n++) {
                    images.append(code).append("E").append(n).append(".jpg#").append(code).append("H").append(n).append(".jpg#");
                }
            }
            return AppServer.Response.json("{\"data\":[{\"heading\":\"" + heading + "\",\"id\":\"" + code + ".jpg\",\"image\":\"" + images + "\"}]}");
        });
    }
}
