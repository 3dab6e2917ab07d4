package com.info.dto;

public class GridItems {

    private int IconMasterId;
    private String IconTitle;
    private String Title;
    private int ImageId;
    private String IconLogo;
    private String EventName;
    private String Link;
    private int SeqId;

    public int getIconMasterId() {
        return IconMasterId;
    }

    public String getIconTitle() {
        return IconTitle;
    }

    public String getTitle() {
        return Title;
    }

    public int getImageId() {
        return ImageId;
    }

    public String getIconLogo() {
        return IconLogo;
    }

    public String getEventName() {
        return EventName;
    }

    public String getLink() {
        return Link;
    }

    public int getSeqId() {
        return SeqId;
    }
}
