/*
 * Default CropActivityProvider that maps each of the three crop kinds to the matching uCrop
 * library activity. CropActivityHolder returns a fresh instance of it whenever no provider has
 * been set.
 */
package crop.provider;

import android.app.Activity;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropMultipleActivity;
import com.yalantis.ucrop.UCropSplitActivity;

public class DefaultCropActivityProvider implements CropActivityProvider {

  @Override
  public Class<? extends Activity> getCropActivity() {
    return UCropActivity.class;
  }

  @Override
  public Class<? extends Activity> getMultipleCropActivity() {
    return UCropMultipleActivity.class;
  }

  @Override
  public Class<? extends Activity> getSplitCropActivity() {
    return UCropSplitActivity.class;
  }

}
