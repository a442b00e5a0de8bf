/*
 * Gson target for videos.json: the items array, which is null if the key is absent.
 */
package com.ss.beautyparlour.model;

import java.util.List;

/**
 * The backend's answer: every video of every category.
 */
public class CategoryResponse {
    private List<CardItem> items;

    public List<CardItem> getItems() {
        return items;
    }
}
