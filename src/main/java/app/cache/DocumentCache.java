/*
 * Each constructor fills one group of fields. The first stores a channel's messenger, name, codec,
 * task queue and kind as untyped fields. The second stores the source and overlay source inherited
 * from LocalDocuments.
 */
package app.cache;

import app.channel.BinaryMessenger;
import app.channel.JsonCodec;
import app.taskqueue.TaskQueue;

import local.LocalDocuments;

// The local documents view; kind 22: a basic message channel with no handler.
public class DocumentCache extends LocalDocuments {
    public Object messenger;
    public String name;
    public Object codec;
    public Object taskQueue;
    public int kind;

    public DocumentCache(BinaryMessenger messenger, String name, JsonCodec codec, TaskQueue taskQueue, int kind) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
        this.kind = kind;
    }

    public DocumentCache(Object source, Object overlaySource) {
        this.source = source;
        this.overlaySource = overlaySource;
    }
}
