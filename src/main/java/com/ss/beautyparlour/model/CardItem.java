/*
 * Holds one video entry as Gson fills it from the backend JSON, matching keys to field names. Keys
 * missing from the JSON leave their field null.
 */
package com.ss.beautyparlour.model;

/**
 * One video of the backend's list, as Gson reads it.
 */
public class CardItem {
    private String id;
    private String title;
    private String url;
    private String image;
    /**
     * Boxed, so a missing categoryId reads as null rather than 0. In CategoryWiseActivityTest's
     * JSON it arrives as a number, such as 17.
     */
    private Integer categoryId;
    private String categoryName;

    public CardItem(String id, String title, String url, String image, Integer categoryId,
                    String categoryName) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.image = image;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
