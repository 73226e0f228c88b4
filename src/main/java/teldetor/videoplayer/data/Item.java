/*
 * Equality and hash code use only itemNumber, so two items with the same number but different text
 * are equal and collapse into one entry in a set. A null title is stored as the empty string; a
 * null subtitle stays null.
 */
package teldetor.videoplayer.data;

public class Item {
    public int itemNumber;
    public String title = null;
    public String subtitle = null;

    public Item(int itemNumber, String title, String subtitle) {
        super();
        this.itemNumber = itemNumber;
        this.title = nonNull(title);
        this.subtitle = subtitle;
    }

    public static String nonNull(String text) {
        return (text == null) ? "" : text;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Item)) return false;
        Item another = (Item) o;
        return itemNumber == another.itemNumber;
    }

    @Override
    public int hashCode() {
        return itemNumber;
    }
}
