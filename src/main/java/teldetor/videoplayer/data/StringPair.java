/*
 * A plain mutable holder for two strings, stored as given, null included.
 */
package teldetor.videoplayer.data;

public class StringPair {
    public String first = null;
    public String second = null;

    public StringPair(String first, String second) {
        super();
        this.first = first;
        this.second = second;
    }
}
