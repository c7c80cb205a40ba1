package ir.draralix.cafeeitaa.models;

import ir.tapsell.plus.wd1;

/**
 * Title and description pair; both are null until set.
 */
public class Question {
    @wd1("description")
    String description;

    @wd1("title")
    String title;

    public final String getDescription() {
        return description;
    }

    public final String getTitle() {
        return title;
    }
}
