package start.templates;

import androidx.viewpager2.widget.ViewPager2;
import com.elvivan.module.basepage.activity.BaseGuidePageActivity;
import com.fendavo.app.databinding.ActivityTrackListBinding;

/** The smallest guide an app builds on the module: the guide pages sit in the track list layout's pager. */
public class GuideScreen extends BaseGuidePageActivity<ActivityTrackListBinding> {
    @Override
    public ViewPager2 getPager() {
        return getMBinding().viewPager;
    }
}
