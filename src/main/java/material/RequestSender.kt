package material

/**
 * Loads the unlock material of a scene; functionId 0 is not sent.
 */
interface RequestSender {
    fun loadMaterials(sceneId: Int, functionId: Long = 0L)
}
