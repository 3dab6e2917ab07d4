/*
 * Holds one article record as mutable state, two int ids and four strings, each read and written
 * through a direct getter and setter with no checks or conversion.
 */
package com.info.dto;

public class ArticleResponseDto {

    /**
     * LostTheftId and ArticleTypeId are primitive int, so an instance never given them reports 0,
     * while the String fields stay null until set.
     */
    private int LostTheftId;
    private int ArticleTypeId;
    private String ArticleNo;
    private String SimNo_Other;
    private String ImageName;
    private String ArticleName;

    public int getLostTheftId() {
        return LostTheftId;
    }

    public void setLostTheftId(int lostTheftId) {
        LostTheftId = lostTheftId;
    }

    public int getArticleTypeId() {
        return ArticleTypeId;
    }

    public void setArticleTypeId(int articleTypeId) {
        ArticleTypeId = articleTypeId;
    }

    public String getArticleNo() {
        return ArticleNo;
    }

    public void setArticleNo(String articleNo) {
        ArticleNo = articleNo;
    }

    public String getSimNo_Other() {
        return SimNo_Other;
    }

    public void setSimNo_Other(String simNo_Other) {
        SimNo_Other = simNo_Other;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public String getArticleName() {
        return ArticleName;
    }

    public void setArticleName(String articleName) {
        ArticleName = articleName;
    }
}
