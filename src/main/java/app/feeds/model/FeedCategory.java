package app.feeds.model;

/** A category row. */
public class FeedCategory {
    public int id;
    public String category;
}
