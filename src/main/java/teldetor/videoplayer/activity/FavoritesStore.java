/*
 * Holds two strings, a favorites text and a recent text, with plain getters and setters. The only
 * logic is a case-insensitive substring test against the favorites text.
 */
package teldetor.videoplayer.activity;

public class FavoritesStore {
    String favorites;
    String recent;

    public String getRecent() {
        return recent;
    }

    public void setRecent(String recent) {
        this.recent = recent;
    }

    public String getFavorites() {
        return favorites;
    }

    public void setFavorites(String favorites) {
        this.favorites = favorites;
    }

    /**
     * Returns false for a null or empty store and for an empty query. Otherwise it does a
     * substring test, so "Clip" matches a store holding "/movies/myclip.mp4".
     */
    public boolean containsFavorite(String favorite) {
        if (favorites == null) {
            return false;
        }
        if (favorites.equals("") || favorite.equals("")) {
            return false;
        }
        return favorites.toLowerCase().contains(favorite.toLowerCase());
    }
}
