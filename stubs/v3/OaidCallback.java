// Stands in for the OAID (device advertising id) service's answer (a device service, not served).
package v3;

public interface OaidCallback {
    void onResult(String id);

    void onError(Exception e);
}
