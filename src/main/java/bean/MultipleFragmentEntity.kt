package bean

/**
 * An item of InnerMultipleFragmentAdapter(Ex): its itemType picks the page's fragment.
 */
interface MultipleFragmentEntity {
    val itemType: Int
}
