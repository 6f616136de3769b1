package app.util;

/** Size of the screen in pixels. */
public class ScreenSize {
    private final int width;

    public ScreenSize(int width, int height) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

}
