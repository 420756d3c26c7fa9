package com.pellano.liveipl.liveline.customclass;

import com.parse.ParseFile;

/**
 * One player row of a team's Parse class. flagged is the "planemode" column, selected the
 * "caption" column.
 */
public class PlayerInfo {
    private String id, name, play, detail, viewMoreUrl;
    private ParseFile image;
    private Boolean flagged, selected;

    public PlayerInfo(String id, String name, String play, ParseFile image, String detail, Boolean flagged, Boolean selected, String viewMoreUrl) {
        this.id = id;
        this.name = name;
        this.play = play;
        this.image = image;
        this.detail = detail;
        this.flagged = flagged;
        this.selected = selected;
        this.viewMoreUrl = viewMoreUrl;
    }

    public String getName() {
        return name;
    }

    public String getPlay() {
        return play;
    }

    public ParseFile getImage() {
        return image;
    }

    public String getDetail() {
        return detail;
    }

    public Boolean getFlagged() {
        return flagged;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getViewMoreUrl() {
        return viewMoreUrl;
    }
}
