package com.pellano.liveipl.liveline.customclass;

/**
 * A stadium: its name, the code handed to the schedule, and a bundled drawable.
 */
public class VenueInfo {
    private String name, code;
    private int image;

    public VenueInfo(String name, String code, int image) {
        this.name = name;
        this.code = code;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getImage() {
        return image;
    }
}
