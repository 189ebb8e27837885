/*
 * Lazily created shared holder for a CropActivityProvider. Callers set or clear the provider.
 * getProvider reads the field once and returns a new DefaultCropActivityProvider whenever no
 * provider is set.
 */
package crop.provider;

public class CropActivityHolder {
  public static CropActivityHolder instance;
  public CropActivityProvider provider;

  public synchronized static CropActivityHolder getInstance(){
    if (instance == null){
      instance = new CropActivityHolder();
    }
    return instance;
  }

  public void clearProvider() {
    this.provider = null;
  }

  public CropActivityProvider getProvider() {
    CropActivityProvider current = provider;
    return (current != null)? current: new DefaultCropActivityProvider();
  }

  public void setProvider(CropActivityProvider provider) {
    this.provider = provider;
  }
}
