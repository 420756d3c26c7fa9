package com.pellano.liveipl.liveline.customclass;

import com.parse.ParseFile;

/**
 * One row of the Parse "Camera" class: a team code and its captain's picture.
 */
public class CameraItem {
    private String teamName;
    private ParseFile imageFile;

    public CameraItem(String teamName, ParseFile imageFile) {
        this.teamName = teamName;
        this.imageFile = imageFile;
    }

    public String getTeamName() {
        return teamName;
    }

    public ParseFile getImageFile() {
        return imageFile;
    }
}
