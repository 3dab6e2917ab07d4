package com.info.Corona_e_card.DTO;

public class RashanCategoryDTO {

    private String Category;
    private String Price;
    private String Description;
    private String RashanImage;
    private String IsDisabled;

    public String getCategory() {
        return Category;
    }

    public String getPrice() {
        return Price;
    }

    public String getDescription() {
        return Description;
    }

    public String getRashanImage() {
        return RashanImage;
    }

    public String getIsDisabled() {
        return IsDisabled;
    }

}
