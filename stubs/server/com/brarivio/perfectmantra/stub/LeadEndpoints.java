package com.brarivio.perfectmantra.stub;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the local-search results pages that A_Lead/WebScraper reads (its SearchUrl setting):
 * GET /search?tbm=lcl&q=<keyword in place>&start=<20*page>. A query "kw in place" has five listings,
 * named after the keyword, placed in the place, with numbers made from the query; a page past them
 * holds no listing. The markup is the one WebScraper's selectors read.
 */
final class LeadEndpoints {

    static final int LISTINGS = 5;
    private static final String[] KINDS = {"Centre", "Point", "Services", "Hub", "World"};

    private LeadEndpoints() {
    }

    static void register(AppServer server) {
        server.on("/search", LeadEndpoints::results);
    }

    private static AppServer.Response results(AppServer.Request request) {
        String q = request.get("q").trim();
        int in = q.lastIndexOf(" in ");
        String keyword = in < 0 ? q : q.substring(0, in);
        String place = in < 0 ? "" : q.substring(in + 4);
        int start = request.get("start").isEmpty() ? 0 : Integer.parseInt(request.get("start"));
        StringBuilder html = new StringBuilder("<html><head><title>" + q + "</title></head><body><div id=\"search\">");
        for (int i = start; i < LISTINGS && i < start + 20; i++) {
            long n = 7000000000L + Math.floorMod((q + "#" + i).hashCode(), 2999999999L);
            String number = "0" + String.valueOf(n).substring(0, 3) + " " + String.valueOf(n).substring(3);
            html.append("<div class=\"VkpGBb\"><div class=\"rllt__details\">")
                    .append("<div class=\"dbg0pd\">").append(title(keyword)).append(' ').append(KINDS[i]).append("</div>")
                    .append("<div>").append(title(keyword)).append(" \u00b7 ").append(number).append("</div>")
                    .append("<div>").append(i + 1).append(", Market Road, ").append(place).append("</div>")
                    .append("</div></div>");
        }
        if (start >= LISTINGS) {
            html.append("<p>No more results for ").append(q).append("</p>");
        }
        html.append("</div></body></html>");
        return new AppServer.Response(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String title(String words) {
        StringBuilder out = new StringBuilder();
        for (String w : words.split(" +")) {
            if (!w.isEmpty()) {
                out.append(out.length() == 0 ? "" : " ").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
            }
        }
        return out.toString();
    }
}
