package com.info.dto;

/**
 * A row of the navigation drawer (FragmentDrawer): its title, icon and, for the toggle rows, whether
 * the switch is shown (visibility) and whether it is on.
 */
public class NavDrawerItem {

    private String title;
    private int iconId;
    private boolean onOffSetting;
    private boolean visibility;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public boolean isOnOffSetting() {
        return onOffSetting;
    }

    public void setOnOffSetting(boolean onOffSetting) {
        this.onOffSetting = onOffSetting;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }
}
