/*
 * Read-only Gson model of a question entry with a title and a description.
 */
package ir.draralix.cafeeitaa.models;

import com.google.gson.annotations.SerializedName;

public class Question {
    @SerializedName("description")
    String description;

    @SerializedName("title")
    String title;

    public final String getDescription() {
        return description;
    }

    public final String getTitle() {
        return title;
    }
}
