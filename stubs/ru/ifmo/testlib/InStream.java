/*
 * Stand-in for the testlib checker library, which no registry serves: the whitespace-separated
 * tokens of one file.
 */
package ru.ifmo.testlib;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Reads the file as ISO-8859-1, returns whitespace-separated tokens by cursor; a missing or
 * non-integer token throws an Outcome with this stream's verdict.
 */
public class InStream {
    private final String text;
    /** PE for the contestant's output, FAIL otherwise. */
    private final Outcome.Type error;
    private int pos;

    public InStream(Path path, Outcome.Type error) {
        try {
            text = Files.readString(path, StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            throw new Outcome(Outcome.Type.FAIL, "Cannot read " + path);
        }
        this.error = error;
    }

    public boolean seekEoF() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
        return pos == text.length();
    }

    public String nextToken() {
        if (seekEoF()) {
            throw new Outcome(error, "Unexpected end of file");
        }
        int start = pos;
        while (pos < text.length() && !Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
        return text.substring(start, pos);
    }

    public int nextInt() {
        String token = nextToken();
        try {
            return Integer.parseInt(token);
        } catch (NumberFormatException e) {
            throw new Outcome(error, "Expected an integer, found '" + token + "'");
        }
    }
}
