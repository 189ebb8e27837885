/*
 * Interface that supplies three Activity classes, one each for single, multiple and split
 * cropping.
 */
package crop.provider;

import android.app.Activity;

public interface CropActivityProvider {

    Class<? extends Activity> getCropActivity();

    Class<? extends Activity> getMultipleCropActivity();

    Class<? extends Activity> getSplitCropActivity();
}
