package app.reader.core.feeds.model;

/** A youtube_type row: type 0 is a playlist, 1 a channel. */
public class YoutubeVideo {
    public int id;
    public String uniqueId;
    public String title;
    public int type;
    public int position;

    public YoutubeVideo() {
    }

    public YoutubeVideo(String uniqueId, String title, int type, int position) {
        this.uniqueId = uniqueId;
        this.title = title;
        this.type = type;
        this.position = position;
    }
}
