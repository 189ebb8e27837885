/*
 * Binds each scene material to one banner page of the member centre. The banner library asks
 * getLayoutId for the item layout, then calls bindData for each page. bindData loads the
 * material's cover image into that page's picture view.
 */
package banner

import androidx.appcompat.widget.AppCompatImageView
import com.elvivan.module.common.bean.SceneMaterialBean
import com.fendavo.app.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import me.charity.core.ext.loadImage

/** The member centre's banner: one picture per scene material. */
class SceneMaterialBannerAdapter : BaseBannerAdapter<SceneMaterialBean>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.pa_item_member_center_banner

    override fun bindData(holder: BaseViewHolder<SceneMaterialBean>, data: SceneMaterialBean, position: Int, size: Int) {
        holder.findViewById<AppCompatImageView>(R.id.banner_pic).loadImage(data.coverImage)
    }
}
