/*
 * Kept configuration for one ad space: its id, its status and a nested ADValueBean of placement
 * and timing settings, each with a default.
 */
package com.elvivan.export_module_servicecenter.bean

import androidx.annotation.Keep

@Keep
public class ADSenceConfigBean {

    var spaceId : String? = null
    var status : Int = 1
    var value: ADValueBean = ADValueBean()

    @Keep
    public class ADValueBean{
        var eachShowTime : Int = 0
        var ecpm = 0
        var bgTime = 15
        var firstPosition : Int = 3
        var intervalPosition : Int = 5
        var makeTimes = 1
        var times = 3
        var switchNumber = "3"
        var time = 60
    }
}
