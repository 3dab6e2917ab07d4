/*
 * Holds a result string and a list of SubCategory entries, each wrapping a single subcategory
 * string, read and written through plain accessors.
 */
package com.info.dto;

import java.util.List;

public class I_Need_Support_SubCategoryDto {

    private List<SubCategory> SubCategory;
    private String Result;

    public List<com.info.dto.I_Need_Support_SubCategoryDto.SubCategory> getSubCategory() {
        return SubCategory;
    }

    public void setSubCategory(List<com.info.dto.I_Need_Support_SubCategoryDto.SubCategory> subCategory) {
        SubCategory = subCategory;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    /**
     * Static nested, so entries are built as new I_Need_Support_SubCategoryDto.SubCategory() with
     * no outer instance; its field shares the class name, which Java allows.
     */
    public static class SubCategory {
        private String SubCategory;

        public String getSubCategory() {
            return SubCategory;
        }

        public void setSubCategory(String subCategory) {
            SubCategory = subCategory;
        }
    }
}
