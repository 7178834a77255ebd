package com.brarivio.perfectmantra.model;

import java.util.List;

/**
 * The marketing-video catalogue (A_VideoAdd.php / D_VideoAdd.php, read through Retrofit and Gson):
 * categories, each with a title, an icon file name and its videos.
 */
public class FirstModel {

    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }

    @Override
    public String toString() {
        return "FirstModel{categories=" + categories + "}";
    }

    public static class Category {
        public String title;
        public String ImgURL;
        public List<Item> items;

        @Override
        public String toString() {
            return title + " " + items;
        }
    }

    /** One video: its name, its link and its file URL. */
    public static class Item {
        public String VName;
        public String YLink;
        public String VUrl;

        @Override
        public String toString() {
            return VName;
        }
    }
}
