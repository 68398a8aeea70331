package app.reader.core.feeds.model;

/** An entries row as the lists read it. */
public class Entry {
    public int id;
    public int feedId;
    public String title;
    public String date;
    public long dateMillis;
    public String url;
    public String thumbUrl;
    public String excerpt;
    public boolean isUnread;
    public boolean isRecentRead;
    public boolean isBookmarked;
}
