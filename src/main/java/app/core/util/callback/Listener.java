/*
 * Generic callback with a single method that receives a finished result of type T through
 * onComplete.
 */
package app.core.util.callback;

public interface Listener<T> {
  void onComplete(T result);
}
