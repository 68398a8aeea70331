/*
 * Filled by YoutubeVideoDaoImpl.toVideo from columns 0 to 6; its insert writes the date column
 * from dateMillis and does not write id.
 */
package app.reader.core.feeds.model;

/** A youtube_video row. */
public class VideoItem {
    public int id;
    public int typeId;
    public String videoId;
    public String title;
    public String thumbUrl;
    public String date;
    public long dateMillis;
}
