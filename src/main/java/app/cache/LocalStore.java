package app.cache;

// The overlay cache under the name the local store's acknowledgement uses.
public class LocalStore extends local.OverlayCache {
}
