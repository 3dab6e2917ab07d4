package com.info.Corona_e_card.DTO;

/**
 * Pairs a card category name with a pass colour, both held as strings.
 */
public class ECardCategoryDTO {

    private String Category;
    private String PassColor;

    public String getCategory() {
        return Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public String getPassColor() {
        return PassColor;
    }

    public void setPassColor(String PassColor) {
        this.PassColor = PassColor;
    }
}
