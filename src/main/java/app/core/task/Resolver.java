/*
 * Type with a single method that is told to remove a Handle, so a lambda can implement it.
 */
package app.core.task;

public interface Resolver {
  void remove(Handle handle);
}
