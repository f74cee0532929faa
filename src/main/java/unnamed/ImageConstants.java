package unnamed;

public final class ImageConstants {
    /** The questions' pictures ship in the app's assets. */
    public static final String BASE_URL = "file:///android_asset/pictures";

    private ImageConstants() {
    }
}
