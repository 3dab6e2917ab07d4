package com.info.Corona_e_card.DTO;

public class SubCategoryDTO {

    private String SubCategory;

    public String getSubCategory() {
        return SubCategory;
    }

}
