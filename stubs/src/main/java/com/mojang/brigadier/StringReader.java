// Stand-in for Mojang brigadier's StringReader (stubs/): reads a typed command line word by word.
package com.mojang.brigadier;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }

    public boolean canRead() { return cursor < string.length(); }

    public void skipWhitespace() {
        while (canRead() && Character.isWhitespace(string.charAt(cursor))) cursor++;
    }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && !Character.isWhitespace(string.charAt(cursor))) cursor++;
        return string.substring(start, cursor);
    }
}
