/*
 * Final IllegalStateException subclass whose only constructor passes a message up.
 */
package app.exception;

public final class InvalidStateException extends IllegalStateException {
  private static final long serialVersionUID = 1644750035281290266L;

  public InvalidStateException( String message) {
    super( message);
  }
}
