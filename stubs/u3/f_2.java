/* Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls, under the names its code uses. No network. */
package u3;

/** AdSize in dp; q is the invalid size, d_4 marks an anchored adaptive size. */
public class f_2 {
    public static final f_2 q = new f_2(0, 0);
    public boolean d_4;
    private final int width;
    private final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
