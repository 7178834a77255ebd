package com.brarivio.perfectmantra.adapter;

/**
 * One section of the home feed (MainAdapter55) or one cell of the poster grid (PMainAdapter55):
 * its heading, id, section type and the '#'-list of its images.
 */
public class mainModals {
    String heading;
    String id;
    String type;
    String img;

    public mainModals(String heading, String id, String type, String img) {
        this.heading = heading;
        this.id = id;
        this.type = type;
        this.img = img;
    }

    public String getHeading() {
        return heading;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getImg() {
        return img;
    }
}
