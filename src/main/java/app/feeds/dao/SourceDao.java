package app.feeds.dao;

/** A source is a feed (FeedItem2.sourceId is a feed id); the feed queries are in FeedDao. */
public interface SourceDao {
}
