/*
 * Holds a total count and an optional list of per-category counts. NewCountParser fills it and
 * reads it back when writing JSON. categories stays null until it is set.
 */
package app.board.model;

import app.lan.util.ObjectDumper;

import java.util.ArrayList;

public class NewCount {
    private int newCount;
    private ArrayList<CategoryCount> categories;

    public ArrayList<CategoryCount> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<CategoryCount> categories) {
        this.categories = categories;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public int getNewCount() {
        return newCount;
    }

    /**
     * One entry of the category list, holding a code and that category's own count.
     */
    public static class CategoryCount {
        public String categoryCode;
        public int newCount;

        @Override
        public String toString() {
            return ObjectDumper.toDebugString(this);
        }
    }

    /**
     * Both toString methods hand the whole object to ObjectDumper for debug text.
     */
    @Override
    public String toString() {
        return ObjectDumper.toDebugString(this);
    }
}
