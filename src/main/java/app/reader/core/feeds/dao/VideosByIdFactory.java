/*
 * Builds a QueryFactory over the youtube_video table from the video DAO's database and the
 * caller's query, mapping rows with YoutubeVideoDaoImpl::toVideo.
 */
package app.reader.core.feeds.dao;

import a.a.d.b.h;

import app.reader.core.feeds.model.VideoItem;

public class VideosByIdFactory extends QueryFactory<VideoItem> {
    public VideosByIdFactory(YoutubeVideoDaoImpl dao, h query) {
        super(dao.db, "youtube_video", query, YoutubeVideoDaoImpl::toVideo);
    }
}
