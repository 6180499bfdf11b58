/*
 * Collects a Level for each element named level that a SAX parser reports, in document order,
 * copying its musicId and ribbon attributes; getLevels hands back the same list the handler keeps
 * filling, so it is complete only after parsing ends.
 */
package lanmetec.android.crosswords;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/**
 * Reads LevelData.xml, one {@code <level musicId="…" ribbon="…"/>} element a level, in order.
 */
class LevelSAXParserHandler extends DefaultHandler {
    private final ArrayList<Level> levels = new ArrayList<>();

    public ArrayList<Level> getLevels() {
        return levels;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // The match is on qName alone, so every other element is skipped; an attribute missing
        // from a level element leaves that field null.
        if ("level".equals(qName)) {
            Level level = new Level();
            level.musicId = attributes.getValue("musicId");
            level.ribbon = attributes.getValue("ribbon");
            levels.add(level);
        }
    }
}
