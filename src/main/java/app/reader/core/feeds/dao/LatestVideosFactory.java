/*
 * Pages youtube_video rows from the supplied query, mapped through YoutubeVideoDaoImpl.toVideo.
 */
package app.reader.core.feeds.dao;

import a.a.d.b.h;

import app.reader.core.feeds.model.VideoItem;

public class LatestVideosFactory extends QueryFactory<VideoItem> {
    public LatestVideosFactory(YoutubeVideoDaoImpl dao, h query) {
        super(dao.db, "youtube_video", query, YoutubeVideoDaoImpl::toVideo);
    }
}
