package com.brarivio.perfectmantra.work;

/** The session the Player plays: its title, its id on the server and its greeting image. */
public class SessionObject {
    private final String title;
    private final String id;
    private final byte[] greeting;

    public SessionObject(String title, String id, byte[] greeting) {
        this.title = title;
        this.id = id;
        this.greeting = greeting;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
