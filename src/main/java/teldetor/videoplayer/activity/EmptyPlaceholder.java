/*
 * Declares an empty public class that holds no state or behavior.
 */
package teldetor.videoplayer.activity;

public class EmptyPlaceholder {
}
