/*
 * Clipboard content formats, of which plain text is the only one.
 */
package app.systemchannels;

public enum ClipboardFormat {
    PLAIN_TEXT
}
