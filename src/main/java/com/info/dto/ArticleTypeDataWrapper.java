/*
 * Bundles a list of ArticleTypeDto into one Serializable object.
 */
package com.info.dto;

import java.io.Serializable;
import java.util.ArrayList;

public class ArticleTypeDataWrapper implements Serializable {
    private ArrayList<ArticleTypeDto> articleList;

    /**
     * Keeps the passed list itself, so later edits to it show through getArticleTypes.
     */
    public ArticleTypeDataWrapper(ArrayList<ArticleTypeDto> news) {
        this.articleList = news;
    }

    public ArrayList<ArticleTypeDto> getArticleTypes() {
        return articleList;
    }
}
