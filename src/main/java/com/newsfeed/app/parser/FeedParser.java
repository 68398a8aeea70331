/*
 * Turns a fetched feed into FeedItem2 rows by three routes: a byte stream read as JSON or
 * pull-parsed as XML, a JSON object, or a jsoup document. Each route gathers string fields per
 * item into a map through put, where the first non-empty value wins. item then builds the row,
 * fills any blank field with an empty string, takes a picture from embedded HTML when none was
 * given, and turns the date text into millis.
 */
package com.newsfeed.app.parser;

import com.newsfeed.app.feeds.model.FeedItem2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads RSS 2.0 items and Atom entries into FeedItem2 rows.
 * JSON form (app's and Google-news): {"items":[{"title","link","description","pubDate","image","author","content","category"}]}.
 */
public class FeedParser {

    /**
     * Tried in this order by parseDate. Locale.US lets English weekday and month names parse
     * whatever the device language, and XXX accepts both Z and offsets such as +03:00.
     */
    static final String[] DATE_FORMATS = {"EEE, dd MMM yyyy HH:mm:ss Z", "dd MMM yyyy HH:mm:ss Z",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX"};
    /**
     * Captures the src value of an img tag up to the closing quote, so src="a.png" yields a.png.
     */
    static final Pattern IMG = Pattern.compile("<img[^>]+src\\s*=\\s*[\"']([^\"']+)");
    // element name -> field, for the pull parser
    static final Map<String, String> FIELDS = new HashMap<>();

    static {
        // Pairs of element name and field. Several names fold into one field: summary fills
        // description, and published, updated and dc:date all fill date, with the earliest one in
        // the item winning.
        String[] pairs = {"title", "title", "link", "link", "description", "description", "summary", "description",
                "content:encoded", "content", "content", "content", "pubDate", "date", "published", "date",
                "updated", "date", "dc:date", "date", "author", "author", "dc:creator", "author", "name", "author",
                "category", "category"};
        for (int n = 0; n < pairs.length; n += 2) {
            FIELDS.put(pairs[n], pairs[n + 1]);
        }
    }

    /** RSS / Atom XML, or the JSON form when the stream starts with '{'. */
    public List<FeedItem2> parseStream(int sourceId, InputStream in) throws Exception {
        byte[] bytes = in.readAllBytes();
        // Trimmed only to detect JSON. The XML parser gets the original bytes with a null
        // encoding, so it reads the encoding from the document itself.
        String text = new String(bytes, "UTF-8").trim();
        if (text.startsWith("{")) {
            return parseJson(sourceId, new JSONObject(text));
        }
        XmlPullParser p = XmlPullParserFactory.newInstance().newPullParser();
        p.setInput(new ByteArrayInputStream(bytes), null);
        List<FeedItem2> items = new ArrayList<>();
        Map<String, String> fields = null;
        StringBuilder buffer = new StringBuilder();
        // Text collects in buffer, which every start and end tag clears. For
        // <author><name>A</name></author>, the </name> tag stores A under author, and </author>
        // then finds an empty buffer, which put ignores.
        for (int t = p.getEventType(); t != XmlPullParser.END_DOCUMENT; t = p.next()) {
            String name = p.getName();
            if (t == XmlPullParser.START_TAG) {
                buffer.setLength(0);
                // Elements outside an item or entry, such as the channel title, are skipped
                // because fields stays null until an item opens.
                if (name.equals("item") || name.equals("entry")) {
                    fields = new HashMap<>();
                } else if (fields != null) {
                    String url = p.getAttributeValue(null, "url");
                    String rel = p.getAttributeValue(null, "rel");
                    String type = p.getAttributeValue(null, "type");
                    // Atom links carry href and are taken here. An RSS link has no href, so put
                    // skips the null and its text is stored at the end tag instead.
                    if (name.equals("link") && (rel == null || rel.equals("alternate"))) {
                        put(fields, "link", p.getAttributeValue(null, "href"));
                    } else if (name.equals("media:thumbnail") || name.equals("media:content")
                            || name.equals("enclosure") && type != null && type.startsWith("image")) {
                        put(fields, "image", url);
                    } else if (name.equals("category")) {
                        put(fields, "category", p.getAttributeValue(null, "term"));
                    }
                }
            } else if (t == XmlPullParser.TEXT) {
                buffer.append(p.getText());
            } else if (t == XmlPullParser.END_TAG && fields != null) {
                if (name.equals("item") || name.equals("entry")) {
                    items.add(item(sourceId, fields));
                    fields = null;
                } else if (FIELDS.containsKey(name)) {
                    // An Atom link with a rel other than alternate reaches here too, but its
                    // buffer is empty, so no link is stored from it.
                    put(fields, FIELDS.get(name), buffer.toString().trim());
                }
                buffer.setLength(0);
            }
        }
        return items;
    }

    public List<FeedItem2> parseJson(int sourceId, JSONObject json) {
        List<FeedItem2> items = new ArrayList<>();
        JSONArray array = json.optJSONArray("items");
        // A missing items array yields an empty list, and entries that aren't objects are skipped.
        for (int n = 0; array != null && n < array.length(); n++) {
            JSONObject o = array.optJSONObject(n);
            if (o == null) continue;
            Map<String, String> item = new HashMap<>();
            for (String key : new String[]{"title", "link", "description", "image", "author", "content", "category"}) {
                put(item, key, o.optString(key, null));
            }
            put(item, "date", o.optString("pubDate", null));
            items.add(item(sourceId, item));
        }
        return items;
    }

    /** A jsoup document holding RSS or Atom (XML-parsed, or HTML-parsed where <link> is void). */
    public List<FeedItem2> parseDocument(int sourceId, Document document) {
        List<FeedItem2> items = new ArrayList<>();
        for (Element e : document.select("item, entry")) {
            Map<String, String> item = new HashMap<>();
            put(item, "title", text(e, "title"));
            put(item, "description", text(e, "description", "summary"));
            // The pipe is jsoup's namespace syntax, so content|encoded matches content:encoded.
            put(item, "content", text(e, "content|encoded", "content"));
            put(item, "date", text(e, "pubDate", "published", "updated", "dc|date"));
            put(item, "author", text(e, "dc|creator", "author > name", "author"));
            Element category = e.selectFirst("category");
            if (category != null) put(item, "category", category.hasAttr("term") ? category.attr("term") : category.text());
            Element image = e.selectFirst("media|thumbnail[url], media|content[url], enclosure[type^=image]");
            if (image != null) put(item, "image", image.attr("url"));
            for (Element link : e.select("link")) {
                String href = link.hasAttr("href") ? link.attr("href") : link.text();
                // The HTML parser treats link as a void tag and leaves its address as the next
                // text node; that text is used when the link has neither href nor text.
                if (href.isEmpty() && link.nextSibling() instanceof TextNode) {
                    href = ((TextNode) link.nextSibling()).text().trim();
                }
                if (link.attr("rel").isEmpty() || link.attr("rel").equals("alternate")) put(item, "link", href);
            }
            items.add(item(sourceId, item));
        }
        return items;
    }

    static String text(Element e, String... queries) {
        for (String query : queries) {
            Element found = e.selectFirst(query);
            // A match with empty text doesn't stop the search; the next query is tried, and null
            // is returned when none has text.
            if (found != null && !found.text().isEmpty()) return found.text();
        }
        return null;
    }

    static void put(Map<String, String> item, String key, String value) {
        // Keeps the first non-empty value per key, so a later value, whether null, empty or
        // different, never overwrites it.
        if (value != null && !value.isEmpty() && !item.containsKey(key)) item.put(key, value);
    }

    /** Builds the row from the collected fields; the image falls back to the first <img> of the text. */
    static FeedItem2 item(int sourceId, Map<String, String> fields) {
        FeedItem2 item = new FeedItem2();
        item.sourceId = sourceId;
        item.title = value(fields, "title");
        item.link = value(fields, "link");
        item.description = value(fields, "description");
        item.content = value(fields, "content");
        item.author = value(fields, "author");
        item.category = value(fields, "category");
        item.image = fields.get("image");
        // After value, both texts are non-null, so the concatenation never contains the word null,
        // and a picture in the content is found before one in the description.
        Matcher img = IMG.matcher(item.content + item.description);
        if (item.image == null && img.find()) item.image = img.group(1);
        item.pubDate = parseDate(fields.get("date"));
        return item;
    }

    static String value(Map<String, String> fields, String key) {
        String value = fields.get(key);
        return value != null ? value : "";
    }

    /** RFC 822 or ISO 8601 date in millis; now when missing or unreadable. */
    public static long parseDate(String date) {
        for (String format : DATE_FORMATS) {
            try {
                // A new formatter is made for each try, so no state is shared between calls. A
                // null date throws on trim and is caught like any other failure, so every format
                // fails and the current time is returned.
                return new SimpleDateFormat(format, Locale.US).parse(date.trim()).getTime();
            } catch (ParseException | RuntimeException e) {
                // try the next format
            }
        }
        return System.currentTimeMillis();
    }
}
