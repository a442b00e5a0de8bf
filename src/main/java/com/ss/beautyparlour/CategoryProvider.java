/*
 * Builds a fresh list of fixed display-name and id pairs on each call, stores it in the static
 * field, and returns it in random order.
 */
package com.ss.beautyparlour;

import com.ss.beautyparlour.model.Category;

import java.util.ArrayList;
import java.util.Collections;

public class CategoryProvider {
    public static ArrayList<Category> categories;

    public static ArrayList<Category> getCategories() {

        categories = new ArrayList<>();
        categories.add(new Category("Lipstick tips", "17"));
        categories.add(new Category("Skin Care","18"));
        categories.add(new Category("Bridal(दुल्हन) makeup", "19"));
        categories.add(new Category("Hair Style", "20"));
        categories.add(new Category("Nail Art", "21"));
        categories.add(new Category("Eye(आखो) makeup", "22"));
        categories.add(new Category("Beauty Parlor Course", "23"));
        categories.add(new Category("How to do makeup - मेकअप कैसे करे ", "24"));




        // Shuffling changes the order on every call, so callers cannot rely on index positions
        // staying the same.
        Collections.shuffle(categories);
        return categories;

    }
}
