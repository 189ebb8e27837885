/*
 * Final unchecked exception that passes either no message or a given message straight to
 * RuntimeException.
 */
package app.exception;

public final class AppRuntimeException extends RuntimeException {
  private static final long serialVersionUID = 8517344746016032542L;

  public AppRuntimeException() {
    super();
  }

  public AppRuntimeException( String message) {
    super( message);
  }
}
