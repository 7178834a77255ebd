/*
 * Holds one entry's seven text fields: heading, image, id, image URL, shows, days and plan
 * details. The constructor sets them together, and they can then be read or replaced through
 * getters and setters. globalImage is static, so one value is shared by every instance, and the
 * constructor never sets it.
 */
package com.brarivio.perfectmantra.model;

public class MonthData {

    String heading;
    String image;
    String id;
    String image_urt;
    String Xshows;
    String xDays;
    String xPlandetails;
    /**
     * Static and public, so any code can change it for all readers at once. It starts null until
     * assigned.
     */
    public static String globalImage;


    /**
     * Parameters are assigned in a different order than they are listed, but each still goes to
     * its own field. image_urt is exposed as getImageUrl and setImageUrl.
     */
    public MonthData(String heading, String image, String id, String image_urt, String Xshows, String xDays, String xPlandetails) {
        this.heading = heading;
        this.image = image;
        this.id = id;
        this.xDays = xDays;
        this.image_urt = image_urt;
        this.Xshows = Xshows;
        this.xPlandetails = xPlandetails;
    }
    public String getxPlandetails() {
        return xPlandetails;
    }

    public void setxPlandetails(String xPlandetails) {
        this.xPlandetails = xPlandetails;
    }

    public String getxDays() {
        return xDays;
    }

    public void setxDays(String xDays) {
        this.xDays = xDays;
    }

    public String getXshows() {
        return Xshows;
    }

    public void setXshows(String Xshows) {
        this.Xshows = Xshows;
    }

    public String getImageUrl() {
        return image_urt;
    }

    public void setImageUrl(String image_urt) {
        this.image_urt = image_urt;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }



}
