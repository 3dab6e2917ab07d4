/*
 * Holds a result string and a list of Category entries, each wrapping a single category string.
 */
package com.info.dto;

import java.util.List;

public class I_Need_Support_CategoryDto {

    /**
     * The field, the nested class and its own field are all named Category; Java resolves field
     * and type names separately.
     */
    private List<Category> Category;
    private String Result;

    public List<com.info.dto.I_Need_Support_CategoryDto.Category> getCategory() {
        return Category;
    }

    public void setCategory(List<com.info.dto.I_Need_Support_CategoryDto.Category> category) {
        Category = category;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public static class Category {
        private String Category;

        public String getCategory() {
            return Category;
        }

        public void setCategory(String category) {
            Category = category;
        }
    }
}
