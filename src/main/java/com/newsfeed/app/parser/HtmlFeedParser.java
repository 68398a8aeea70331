package com.newsfeed.app.parser;

import com.newsfeed.app.feeds.model.FeedItem2;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Items of an HTML page: one per <article> (its first link, heading, paragraph, image, <time>),
 * or, when the page has no <article>, one per <a href> with text. A stream or document that is
 * really RSS / Atom / the JSON form goes to FeedParser.
 */
public class HtmlFeedParser {

    static final Pattern FEED = Pattern.compile("^\\s*\\{|<(rss|feed|rdf:RDF)[\\s>]");

    /** Links and pictures of the page are resolved against base, the page's own address. */
    public List<FeedItem2> parseStream(int sourceId, InputStream in, String base) throws Exception {
        byte[] bytes = in.readAllBytes();
        String text = new String(bytes, "UTF-8");
        if (FEED.matcher(text).find()) {
            return new FeedParser().parseStream(sourceId, new ByteArrayInputStream(bytes));
        }
        return parseDocument(sourceId, Jsoup.parse(text, base));
    }

    public List<FeedItem2> parseDocument(int sourceId, Document doc) {
        if (!doc.select("rss, feed, item, entry").isEmpty()) {
            return new FeedParser().parseDocument(sourceId, doc);
        }
        List<FeedItem2> items = new ArrayList<>();
        Set<String> links = new HashSet<>();
        List<Element> articles = doc.select("article");
        for (Element e : articles.isEmpty() ? doc.select("a[href]") : articles) {
            Element anchor = e.is("a") ? e : e.selectFirst("a[href]");
            if (anchor == null || anchor.text().isEmpty() && articles.isEmpty()) continue;
            String link = anchor.absUrl("href").isEmpty() ? anchor.attr("href") : anchor.absUrl("href");
            if (!links.add(link)) continue;
            Map<String, String> fields = new HashMap<>();
            FeedParser.put(fields, "link", link);
            FeedParser.put(fields, "title", FeedParser.text(e, "h1, h2, h3, h4"));
            FeedParser.put(fields, "title", anchor.text());
            FeedParser.put(fields, "description", FeedParser.text(e, "p"));
            FeedParser.put(fields, "author", FeedParser.text(e, "[rel=author], .author"));
            Element img = e.selectFirst("img[src]");
            if (img != null) FeedParser.put(fields, "image", img.absUrl("src").isEmpty() ? img.attr("src") : img.absUrl("src"));
            Element time = e.selectFirst("time");
            if (time != null) FeedParser.put(fields, "date", time.hasAttr("datetime") ? time.attr("datetime") : time.text());
            items.add(FeedParser.item(sourceId, fields));
        }
        return items;
    }
}
