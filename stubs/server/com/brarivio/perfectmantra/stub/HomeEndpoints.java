package com.brarivio.perfectmantra.stub;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The content lists of mantra_New.php that the home screen reads: poster categories (each row a
 * heading, an id and a '#'-list of images whose third letter is the language, E or H), the
 * editable greetings, the day's posts and the stories, all built from the request's date.
 */
class HomeEndpoints {

    static final String PATH = "/mantra/video_api/mantra_New.php";

    /** Agent (203) and DO (204) poster categories (the DO files lie in their own folder), and the editable greetings, by heading, with their two-letter file code. */
    static final Map<String, String> AGENT = new LinkedHashMap<>(), DO = new LinkedHashMap<>(), EDIT = new LinkedHashMap<>();

    static {
        String[] agent = {"Birthday", "BD", "Combo Plan", "CM", "Anniversary", "AN", "Good Morning", "GM", "Good Night", "GN",
                "Life Insurance", "LI", "Thank You", "TY", "Child Insurance", "CI", "Retirement", "RT", "Customer Services", "CS",
                "Lic Plans", "LP", "Congratulation", "CG", "Health Insurance", "HI", "Sales Tips", "ST", "Agency Recruitment", "AR",
                "Special Days & Festival", "FS"};
        for (int i = 0; i < agent.length; i += 2) {
            AGENT.put(agent[i], agent[i + 1]);
            DO.put(agent[i], agent[i + 1]);
        }
        String[] edit = {"Birthday", "BD", "Anniversary", "AN", "Achievement", "AC", "Club", "CL", "Frames", "FR"};
        for (int i = 0; i < edit.length; i += 2) {
            EDIT.put(edit[i], edit[i + 1]);
        }
    }

    static void register(AppServer server) {
        server.onType(PATH, "get_MarketPosterMainPage", r -> posters(AGENT, r.get("heading")));
        server.onType(PATH, "get_MarketPosterMainPageDO", r -> posters(DO, r.get("heading")));
        server.onType(PATH, "get_MarketPosterEditMainPage", r -> posters(EDIT, ""));
        server.onType(PATH, "get_TodayPost", r -> today("TP", r.get("dateofid")));
        server.onType(PATH, "get_TodayPostDO", r -> today("TD", r.get("dateofid")));
        server.onType(PATH, "get_Story", r -> {
            Calendar c = Calendar.getInstance();
            String today = new SimpleDateFormat("ddMMyy").format(c.getTime());
            c.add(Calendar.DATE, -1);
            String yesterday = new SimpleDateFormat("ddMMyy").format(c.getTime());
            return AppServer.Response.json("{\"allimg\":\"" + today + "_1.mp4," + today + "_2.mp4," + yesterday + "_1.mp4\"}");
        });
    }

    /** The categories (or the one named by heading), each with three English and three Hindi images. */
    static AppServer.Response posters(Map<String, String> categories, String heading) {
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, String> e : categories.entrySet()) {
            if (!heading.isEmpty() && !heading.equals(e.getKey())) {
                continue;
            }
            String code = e.getValue();
            StringBuilder images = new StringBuilder();
            if (code.equals("FS")) {
                // Festival images are named FS<lang>_ddMMyy: this month's, and one of last month's.
                Calendar c = Calendar.getInstance();
                for (int day : new int[]{1, 15, 28}) {
                    c.set(Calendar.DAY_OF_MONTH, day);
                    images.append("FSE_").append(new SimpleDateFormat("ddMMyy").format(c.getTime())).append(".jpg#");
                    images.append("FSH_").append(new SimpleDateFormat("ddMMyy").format(c.getTime())).append(".jpg#");
                }
                c.add(Calendar.MONTH, -1);
                images.append("FSE_").append(new SimpleDateFormat("ddMMyy").format(c.getTime())).append(".jpg");
            } else {
                for (int n = 1; n <= 3; n++) {
                    images.append(code).append("E").append(n).append(".jpg#").append(code).append("H").append(n).append(".jpg#");
                }
            }
            data.append(data.length() == 0 ? "" : ",").append("{\"heading\":\"").append(e.getKey()).append("\",\"id\":\"")
                    .append(code).append(".jpg\",\"image\":\"").append(images).append("\"}");
        }
        return AppServer.Response.json(data.length() == 0 ? "{\"msg\":\"data not available\"}" : "{\"data\":[" + data + "]}");
    }

    /** The posts of the asked day (ddMMyyyy), or of today. */
    static AppServer.Response today(String code, String dateofid) {
        String day = dateofid.isEmpty() ? new SimpleDateFormat("ddMMyyyy").format(new Date()) : dateofid;
        StringBuilder data = new StringBuilder();
        for (int n = 1; n <= 3; n++) {
            String name = code + day + "_" + n + ".jpg";
            data.append(n == 1 ? "" : ",").append("{\"heading\":\"Today Post\",\"id\":\"").append(name)
                    .append("\",\"image\":\"").append(name).append("\"}");
        }
        return AppServer.Response.json("{\"data\":[" + data + "]}");
    }
}
