package social.media.shared;

public final class R {
    private R() {}
}
