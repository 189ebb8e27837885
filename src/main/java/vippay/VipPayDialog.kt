package vippay

import android.app.Activity
import com.elvivan.lib_vip.widget.dialog.CSVIPBaseIntegeralPayXpopup
import com.elvivan.lib_vip.widget.dialog.CSVIPIntegralPayXpopup
import com.lxj.xpopup.XPopup

fun Activity.showVipIntegralPay(payBlock: ((Boolean) -> Unit)?) {
    // The factory's popup is used when one is provided. It must be a CSVIPBaseIntegeralPayXpopup,
    // or the cast throws.
    // The app's services (app.ads.spi) offer no pay popup of their own: the default one is used.
    var xpopup: CSVIPBaseIntegeralPayXpopup? = null
    if (xpopup == null) {
        xpopup = CSVIPIntegralPayXpopup(this)
    }
    // Set before showing. A null payBlock means no result is delivered.
    xpopup.payBlock = payBlock
    XPopup.Builder(this).asCustom(xpopup).show()
}
