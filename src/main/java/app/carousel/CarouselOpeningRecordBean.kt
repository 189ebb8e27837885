/*
 * Mutable data holder for one record: avatar, mobile, member name, time.
 */
package app.carousel

data class CarouselOpeningRecordBean(
    var userAvatar: Int,
    var userMobile: String,
    var memberName: String,
    var recordTime: String
)
