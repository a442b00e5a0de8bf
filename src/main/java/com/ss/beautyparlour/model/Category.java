/*
 * A fixed pair of display name and id: CardPagerAdapter shows the name, and MainActivity passes
 * both on as NAME and ID.
 */
package com.ss.beautyparlour.model;

/**
 * A video category shown as one card; the id is the backend's categoryId as text.
 */
public class Category {
    private String name;
    private String id;

    public Category(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
