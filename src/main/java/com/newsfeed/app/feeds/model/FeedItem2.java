/*
 * Holds one feed entry as a plain row: its source, texts, links, publish time and three status
 * flags.
 */
package com.newsfeed.app.feeds.model;

/** An entries row as the sync writes it; pubDate is in millis. */
public class FeedItem2 {
    public int id;
    public int sourceId;
    public String title;
    public String description;
    public String image;
    public long pubDate;
    public String link;
    public String author;
    public String content;
    public String category;
    public boolean read;
    public boolean favorite;
    public boolean notified;

    /**
     * Leaves every field at its Java default: strings null, pubDate 0 and all three flags false.
     */
    public FeedItem2() {
    }

    /**
     * Takes every field in declaration order with id first, so swapping two arguments of the same
     * type, such as title and description, compiles unnoticed.
     */
    public FeedItem2(int id, int sourceId, String title, String description, String image, long pubDate, String link,
                     String author, String content, String category, boolean read, boolean favorite, boolean notified) {
        this.id = id;
        this.sourceId = sourceId;
        this.title = title;
        this.description = description;
        this.image = image;
        this.pubDate = pubDate;
        this.link = link;
        this.author = author;
        this.content = content;
        this.category = category;
        this.read = read;
        this.favorite = favorite;
        this.notified = notified;
    }
}
