package com.newsfeed.app.feeds.model;

/** A feed (source) row. */
public class FeedItem {
    public int id;
    public int categoryId;
    public String name;
    public String url;
    public String web;
}
