/*
 * Holds a content-type frame whose genres are kept as a List in field 1 instead of as a single
 * text. Text from the parser in postParse, from the constructor or from setFieldInformation is
 * split by extractGenres: a value containing '(' is cut into its parenthesized pieces, and '(('
 * comes back as a literal '('. getMetaField supplies a genre descriptor for index 1, and isEmpty,
 * getFieldGenreCount and getFieldGenre read the list back.
 */
package tag4j.plugins;

import java.util.ArrayList;
import java.util.List;

import tag4j.exceptions.ParseException;
import tag4j.frames.FrameEncodedText;
import tag4j.frames.MetaField;
import tag4j.util.Parser;

public class FrameTCON extends FrameEncodedText {
    private static final long serialVersionUID = 3979272438901060916L;

    /**
     * Stands in for '((' while the text is split, so the literal parenthesis survives the split;
     * any occurrence of this text in the input would also come back as '('.
     */
    private static final String ESCAPE_SEQUENCE_PARANTHESIS =
            "raisercostin_replace_paranthesis";

    public FrameTCON() {
        super();
    }

    public FrameTCON(String[] genres) {
        // The encoding field is set to UTF-16 whatever the genre text is.
        addField(0, Parser.getUTF16EncodingAsByte());
        addField(1, extractGenres(genres));
    }

    private List extractGenres(String[] genres) {
        List result = new ArrayList();
        for (int i = 0; i < genres.length; i++) {
            extractGenres(result, genres[i]);
        }
        return result;
    }

    private static final MetaField[] FIELDS = {
            new MetaField(FIELD_ENCODING, MetaField.ENCODING, false)
    };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }

    /**
     * Genre descriptor returned for index 1, which lies beyond the one-entry FIELDS table.
     */
    MetaField fieldGenre =
            new MetaField(FIELD_GENRE, MetaField.ENCODING, true);

    public MetaField getMetaField(int theIndex) {
        if (theIndex == 1) {
            return fieldGenre;
        }
        else {
            return super.getMetaField(theIndex);
        }
    }

    public void postParse(Parser parser)
            throws ParseException {
        List result = new ArrayList();

        // Every remaining text value from the parser is split and collected into a single list,
        // which then becomes field 1.
        while (parser.hasMoreValues()) {
            String field = parser.parseText();
            extractGenres(result, field);
        }

        //add field_1 with this new list of genres
        addField(1, result);
    }

    /**
     * Extract one or more genres/categories from entry.
     */
    private void extractGenres(List result,
            String theFieldValue) {
        String field = theFieldValue;
        if (field.indexOf('(') != -1) {
            //special case: (( should be transformed into ( and not in () symbols
            //this is needed because (1) with regular expression split returns an empty element
            field = field.replaceAll("[(][(]", ESCAPE_SEQUENCE_PARANTHESIS);
            String[] fields = field.split("(^[(])|([)][(])|[)]");
            // Starts at 1 because the match on the leading '(' leaves an empty first element; e.g.
            // "(17)(Rock)" splits into "", "17" and "Rock" (split drops the trailing empty piece),
            // so 17 and Rock are added.
            for (int i = 1; i < fields.length; i++) {
                String newField = fields[i];
                //revert escape symbol '((' -> '('
                newField = newField.replaceAll(ESCAPE_SEQUENCE_PARANTHESIS, "(");
                result.add(newField);
            }
        }
        else {
            // Text without '(' is stored as a single genre, unchanged.
            result.add(field);
        }
    }

    public boolean isEmpty() {
        Object result = searchFieldValue(FIELD_GENRE);
        // Field 1 counts as empty unless it holds a List with at least one entry, so a missing
        // field or any other value is empty.
        if (result instanceof List && ((List) result).size() > 0) {
            return false;
        }
        else {
            return true;
        }
    }

    public int getFieldGenreCount() {
        // Casts the genre field to List, so it relies on one of the paths that build the list
        // having run.
        return ((List) searchFieldValue(FIELD_GENRE)).size();
    }

    public String getFieldGenre(int theIndex) {
        return (String) ((List) searchFieldValue(FIELD_GENRE)).get(theIndex);
    }

    /**
     * The first genre, or the empty text where there is none.
     */
    public Object getFieldInformation() {
        return isEmpty() ? "" : getFieldGenre(0);
    }

    public void setFieldInformation(Object theContent) {
        List result = new ArrayList();
        addField(0, Parser.getUTF16EncodingAsByte());
        // Unlike postParse, this replaces any earlier genres with only those taken from this one
        // text.
        extractGenres(result, (String) theContent);
        addField(1, result);
    }

}
