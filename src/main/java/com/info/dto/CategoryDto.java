package com.info.dto;

public class CategoryDto {

    private int categoryId;
    private String categoryName;
    private String category_CityId;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategory_CityId(String category_CityId) {
        this.category_CityId = category_CityId;
    }
}
