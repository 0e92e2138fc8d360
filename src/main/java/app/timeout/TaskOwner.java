package app.timeout;

/** The owner of a pending timeout. */
interface TaskOwner {
}
