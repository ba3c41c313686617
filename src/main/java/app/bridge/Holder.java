package app.bridge;

// A host-API message value; its content is the codec's.
public class Holder {
}
