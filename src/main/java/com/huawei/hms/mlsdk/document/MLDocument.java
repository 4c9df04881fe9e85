/*
 * Builds the public document tree from the cloud OCR reply. Each page's regions become blocks,
 * then sections, lines, words (from terms) and characters, and each level is built bottom-up by a
 * static factory that reads its children first. Every level joins its children's text into its own
 * string, merges their language lists and passes the scale factor to DocumentUtils with its
 * coordinates to get a border rectangle. Characters take their spacing from the cloud break type,
 * and words take their last character's. Lines, sections and blocks always mark a new line.
 */
package com.huawei.hms.mlsdk.document;

import android.graphics.Point;
import android.graphics.Rect;

import com.huawei.hms.mlsdk.document.internal.client.DocumentUtils;
import com.huawei.hms.mlsdk.document.internal.client.bo.Char;
import com.huawei.hms.mlsdk.document.internal.client.bo.Document;
import com.huawei.hms.mlsdk.document.internal.client.bo.Language;
import com.huawei.hms.mlsdk.document.internal.client.bo.Region;
import com.huawei.hms.mlsdk.document.internal.client.bo.Term;
import com.huawei.hms.mlsdk.text.TextLanguage;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of the on-cloud document detection and recognition.
 * <p>
 * It is the structured data of the word, line, section, and block of the original document. The data hierarchy is
 * block -> section -> line -> word -> character. The data structure only has the hierarchy, but does not limit the
 * composition. If the bottom-layer data does not exist, the top-layer data is a whole. For example, a block or a
 * section may not have lines, and a line may not have a character list.
 */
public class MLDocument {

    /**
     * Concatenated text of all pages; getStringValue turns a null value into an empty string.
     */
    private String textString;

    private List<Block> blocks;

    /**
     * The returned list is the internal one, so changes made through it affect this document.
     */
    public List<Block> getBlocks() {
        return blocks;
    }

    public String getStringValue() {
        return this.textString == null ? "" : this.textString;
    }

    /**
     * Package-private: documents come from createDocument or from the analyzer's empty starting
     * value.
     */
    MLDocument(String textString, List<Block> blocks) {
        super();

        this.textString = textString;
        this.blocks = blocks;
    }

    /**
     * Walks the pages in order, adding each page's text plus a newline to the full string and
     * turning each non-null region into a block. Null or empty docs give an empty string and no
     * blocks. Example: pages "A" and "B" give "A\nB\n".
     */
    static MLDocument createDocument(List<Document> docs, float scale) {
        List<Block> blocks = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        if (docs != null && docs.size() > 0) {
            for (int i = 0; i < docs.size(); i++) {
                Document doc = docs.get(i);
                builder.append(doc.getDoc());
                builder.append("\n");

                // A page with a null region list adds no blocks; null entries inside the
                // list are skipped.
                List<Region> cpts = doc.getRegions();
                // Each region becomes a block.
                for (int j = 0; cpts != null && j < cpts.size(); j++) {
                    Region region = cpts.get(j);
                    if (region == null) {
                        continue;
                    } else {
                        blocks.add(Block.createChapter(region, scale));
                    }
                }
            }
        }
        return new MLDocument(builder.toString(), blocks);
    }

    /**
     * Converts each cloud language through DocumentUtils; null or empty input gives a new empty
     * list rather than null, so callers can merge the result without checks.
     */
    private static List<TextLanguage> createLanguageList(List<Language> languages) {
        if (languages == null || languages.size() == 0) {
            return new ArrayList<>();
        }
        ArrayList<TextLanguage> languageList = new ArrayList<>();
        for (int i = 0; i < languages.size(); i++) {
            languageList.add(DocumentUtils.language(languages.get(i)));
        }
        return languageList;
    }

    /**
     * Space information obtained through on-cloud document detection and recognition.
     */
    public static class Interval {

        /**
         * Intervals between words
         */
        public static final int SPACE = 6;

        /**
         * Other intervals, used by default
         */
        public static final int OTHER = 5;

        /**
         * Word hyphens
         */
        public static final int END_OF_LINE_HYPHEN = 9;

        /**
         * Line breaks
         */
        public static final int NEW_LINE_CHARACTER = 8;

        /**
         * Wide spaces
         */
        public static final int WIDE_SPACE = 7;

        public static final int SESSION_INTERVAL = 10;

        private final int type;

        private final boolean isTextFollowed;

        public int getIntervalType() {
            return this.type;
        }

        public boolean isTextFollowed() {
            return this.isTextFollowed;
        }

        /**
         * Private, so instances come only from createInterval and the factories in this class,
         * each of which passes false for isTextFollowed.
         */
        private Interval(int type, boolean isTextFollowed) {
            super();
            this.type = type;
            this.isTextFollowed = isTextFollowed;
        }

        /**
         * Maps a character's cloud break type: "SPACE" gives SPACE, "BR" gives NEW_LINE_CHARACTER,
         * any other string gives OTHER, and null gives no interval at all.
         */
        private static Interval createInterval(String breakType) {
            if (breakType == null) {
                return null;
            }
            int type = OTHER; // No spaces available between words by default.
            switch (breakType) {
                case "SPACE":
                    type = Interval.SPACE;
                    break;
                case "BR":
                    type = Interval.NEW_LINE_CHARACTER;
                    break;
                default:
                    break;
            }

            return new Interval(type, false);
        }
    }

    /**
     * A class that represents a paragraph.
     */
    public static class Block extends Base {

        /**
         * Information about the section included in a paragraph
         */
        private final List<Section> sections;

        public List<Section> getSections() {
            return sections;
        }

        private Block(List<TextLanguage> languages, Interval interval, Rect paint, List<Section> sections,
            String textString, float confidence) {
            super(languages, interval, paint, textString, confidence);
            this.sections = sections;

        }

        /**
         * Joins section texts with a newline between them but not after the last, and skips null
         * sections. Example: sections "a\n" and "b\n" give "a\n\nb\n", because each section
         * already ends with a newline.
         */
        private static Block createChapter(Region region, float scale) {
            ArrayList<Section> sections = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            List<TextLanguage> languageList = new ArrayList<>();
            // A region without a section list still yields a block, with empty text, no sections
            // and no languages but with its border and confidence.
            if (region.getSections() != null) {
                List<com.huawei.hms.mlsdk.document.internal.client.bo.Section> cloudSections = region.getSections();
                for (int i = 0; i < cloudSections.size(); i++) {
                    if (cloudSections.get(i) == null) {
                        continue;
                    }
                    Section section = Section.createSection(cloudSections.get(i), scale);
                    if (builder.length() != 0) {
                        builder.append("\n");
                    }
                    builder.append(section.getStringValue());
                    sections.add(section);

                    // The language list and the text are combined.
                    languageList.removeAll(section.getLanguageList());
                    languageList.addAll(section.getLanguageList());

                }
            }

            // The block's border comes from the region coordinates, not from its sections, and the
            // confidence is narrowed to float.
            return new Block(languageList, new Interval(Interval.NEW_LINE_CHARACTER, false),
                DocumentUtils.createBorder(region.getCoords(), scale), sections, builder.toString(),
                (float)region.getConfidence());
        }
    }

    /**
     * A class that represents a section.
     */
    public static class Section extends Base {

        /**
         * Words contained in the section
         */
        private final List<Word> words;

        /**
         * Lines contained in the section
         */
        private final List<Line> lines;

        public List<Line> getLineList() {
            return lines;
        }

        public List<Word> getWordList() {
            return words;
        }

        private Section(List<TextLanguage> languages, Interval interval, Rect paint, List<Word> words, List<Line> lines,
            String textString, float confidence) {
            super(languages, interval, paint, textString, confidence);
            this.words = words;
            this.lines = lines;
        }

        /**
         * Every cloud line is converted and its text followed by a newline, the last one included.
         * Each line's words are also flattened into the section's word list, so getWordList spans
         * the whole section.
         */
        private static Section createSection(
            com.huawei.hms.mlsdk.document.internal.client.bo.Section section, float scale) {
            List<Word> words = new ArrayList<>();
            List<Line> lines = new ArrayList<>();
            StringBuilder builder = new StringBuilder();

            List<TextLanguage> languageList = new ArrayList<>();
            List<com.huawei.hms.mlsdk.document.internal.client.bo.Line> cloudLines = section.getLines();
            // A null or empty line list yields a section with empty text and no lines or words,
            // keeping its border and confidence.
            if (cloudLines != null && cloudLines.size() > 0) {
                for (int i = 0; i < cloudLines.size(); i++) {
                    Line line = Line.createLine(cloudLines.get(i), scale);
                    lines.add(line);
                    // The language list and the text are combined.
                    languageList.removeAll(line.getLanguageList());
                    languageList.addAll(line.getLanguageList());

                    builder.append(line.getStringValue());
                    builder.append("\n");
                    words.addAll(line.getWordList());

                }
            }

            return new Section(languageList, new Interval(Interval.NEW_LINE_CHARACTER, false),
                DocumentUtils.createBorder(section.getCoords(), scale), words, lines, builder.toString(),
                (float)section.getConfidence());

        }
    }

    /**
     * Information about a line.
     */
    public static class Line extends Base {

        /**
         * Words in a line
         */
        private final List<Word> words;

        /**
         * Vertices of the line's polygon.
         */
        private final List<Point> points;

        public List<Word> getWordList() {
            return words;
        }

        public List<Point> getPoints() {
            return points;
        }

        private Line(List<TextLanguage> languages, Interval interval, Rect paint, List<Word> words, List<Point> points,
            String textString, float confidence) {
            super(languages, interval, paint, textString, confidence);
            this.words = words;
            this.points = points;

        }

        /**
         * Builds the line text from each word's text plus one space after any word whose interval
         * is SPACE; other interval types add nothing. Example: "Hi" (SPACE) then "there" (OTHER)
         * gives "Hi there". The polygon points and the border both come from the same cloud
         * coordinates.
         */
        private static Line createLine(com.huawei.hms.mlsdk.document.internal.client.bo.Line line, float scale) {
            StringBuilder builder = new StringBuilder();
            List<TextLanguage> languageList = new ArrayList<>();
            List<Word> words = new ArrayList<>();
            List<Point> points = DocumentUtils.coordsToPoints(line.getCoords(), scale);

            // A line usually ends with a line break.
            Interval interval = new Interval(Interval.NEW_LINE_CHARACTER, false);

            // Import word information.
            List<Term> sessions = line.getTerms();
            // A null term list gives a line with empty text and no words, still keeping its
            // polygon and border.
            if (sessions != null) {
                for (Term e : sessions) {
                    Word word = Word.createWord(e, scale);
                    words.add(word);
                    builder.append(word.getStringValue());
                    if (word.getInterval() != null && word.getInterval().getIntervalType() == Interval.SPACE) {
                        builder.append(" ");
                    }
                    languageList.removeAll(word.getLanguageList());
                    languageList.addAll(word.getLanguageList());
                }
            }
            return new Line(languageList, interval, DocumentUtils.createBorder(line.getCoords(), scale), words, points,
                builder.toString(), (float)line.getConfidence());
        }
    }

    /**
     * Information about a word.
     */
    public static class Word extends Base {

        /**
         * Characters in a word
         */
        private final List<Character> characters;

        public List<Character> getCharacterList() {
            return this.characters;
        }

        private Word(List<TextLanguage> languages, Interval interval, Rect paint, List<Character> characters,
            String textString, float confidence) {
            super(languages, interval, paint, textString, confidence);
            this.characters = characters;
        }

        /**
         * A word has no interval of its own: it keeps its last character's interval, or null when
         * it has no characters, and Line.createLine checks that value for a trailing space. Its
         * languages come from the term, not from the characters.
         */
        private static Word createWord(Term term, float scale) {
            List<Character> characters = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            Interval interval = null;
            List<TextLanguage> languages = MLDocument.createLanguageList(term.getLanguages());
            List<Char> chars = term.getChars();

            if (chars != null && chars.size() > 0) {
                for (int i = 0; i < chars.size(); i++) {
                    Character character = Character.createCharacter(chars.get(i), scale);
                    interval = character.getInterval();
                    builder.append(character.getStringValue());
                    characters.add(character);
                }
            }

            return new Word(languages, interval, DocumentUtils.createBorder(term.getCoords(), scale), characters,
                builder.toString(), (float)term.getConfidence());
        }
    }

    /**
     * Information about a single character
     */
    public static class Character extends Base {

        private Character(List<TextLanguage> languages, Interval interval, Rect paint, String textString,
            float confidence) {
            super(languages, interval, paint, textString, confidence);
        }

        /**
         * Leaf of the tree: text, languages, interval and border all come straight from one cloud
         * character.
         */
        private static Character createCharacter(Char e, float scale) {
            List<TextLanguage> languages = MLDocument.createLanguageList(e.getLanguages());
            Interval interval = Interval.createInterval(e.getBreakType());
            Rect rect = DocumentUtils.createBorder(e.getCoords(), scale);
            return new Character(languages, interval, rect, e.getValue(), (float)e.getConfidence());
        }

    }

    /**
     * Defines the common information of the basic document objects, including the space information, space location,
     * and character language.
     */
    public static class Base {

        /**
         * Value of the basic object
         */
        private final String textString;

        /**
         * List of languages in the basic object
         */
        private final List<TextLanguage> languages;

        /**
         * Space information of the basic object
         */
        private final Interval interval;

        /**
         * Coordinates of the border of the basic object
         */
        private final Rect border;

        /**
         * Confidence level of the basic object
         */
        private final float possibility;

        /**
         * Package-private, so only the nested types here create instances; all fields are final
         * and the lists are kept as the given references.
         */
        Base(List<TextLanguage> languages, Interval interval, Rect border, String textString, float possibility) {
            super();
            this.textString = textString;
            this.languages = languages;
            this.interval = interval;
            this.border = border;
            this.possibility = possibility;
        }

        /**
         * For a Character this is the cloud value; for higher levels it is the joined text of the
         * children.
         */
        public String getStringValue() {
            return this.textString;
        }

        public Rect getBorder() {
            return this.border;
        }

        public List<TextLanguage> getLanguageList() {
            return this.languages;
        }

        public Interval getInterval() {
            return this.interval;
        }

        /**
         * Returns the stored float boxed as a Float, so it is never null.
         */
        public Float getPossibility() {
            return this.possibility;
        }
    }

}
