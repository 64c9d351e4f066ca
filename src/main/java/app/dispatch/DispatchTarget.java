package app.dispatch;

/**
 * What ViewTask kind 1 hands its value to: an object whose dispatcher takes the value and an extra argument.
 * Written from its one caller; nothing in the app posts that kind.
 */
public final class DispatchTarget {
    public Dispatcher dispatcher;

    public interface Dispatcher {
        void dispatch(int value, Object extra);
    }
}
