/*
 * Holds engine settings assembled through the nested Builder: the builder requires the note count,
 * starts every other integer at zero and gathers metadata in insertion order. build passes the
 * builder to the private constructor, which copies each value across. Every setter returns the
 * same builder so calls chain. The metadata map is passed by reference, so later puts on the
 * builder also show in configs already built.
 */
package app.config5

/**
 * The constructor is private, so instances come only from Builder.build.
 */
class EngineConfig private constructor(builder: Builder) {
  var noteCount: Int
  var tempo: Int
  var columns: Int
  var rowHeight: Int
  var minGap: Int
  var maxGap: Int
  var padding: Int
  var startDelay: Int
  var endDelay: Int
  var fadeTime: Int
  var lanes: Int
  var metadata: Map<String, Int>?

  init {
    noteCount = builder.noteCount
    tempo = builder.tempo
    columns = builder.columns
    rowHeight = builder.rowHeight
    minGap = builder.minGap
    maxGap = builder.maxGap
    padding = builder.padding
    startDelay = builder.startDelay
    endDelay = builder.endDelay
    fadeTime = builder.fadeTime
    lanes = builder.lanes
    metadata = builder.metadata
  }

  class Builder(
    val noteCount: Int
  ) {
    var tempo = 0
    var columns = 0
    var rowHeight = 0
    var minGap = 0
    var maxGap = 0
    var padding = 0
    var startDelay = 0
    var endDelay = 0
    var fadeTime = 0
    var lanes = 0
    /**
     * Putting an existing key replaces its value but keeps its first position in iteration order.
     */
    var metadata: MutableMap<String, Int> = LinkedHashMap()

    fun withTempo(tempo: Int) = apply { this.tempo = tempo }

    fun withColumns(columns: Int) = apply { this.columns = columns }

    fun withLanes(lanes: Int) = apply { this.lanes = lanes }

    fun withRowHeight(rowHeight: Int) = apply { this.rowHeight = rowHeight }

    fun withMinGap(minGap: Int) = apply { this.minGap = minGap }

    fun withMaxGap(maxGap: Int) = apply { this.maxGap = maxGap }

    fun withPadding(padding: Int) = apply { this.padding = padding }

    fun withStartDelay(startDelay: Int) = apply { this.startDelay = startDelay }

    fun withEndDelay(endDelay: Int) = apply { this.endDelay = endDelay }

    fun withFadeTime(fadeTime: Int) = apply { this.fadeTime = fadeTime }

    fun putMetadata(key: String, value: Int) = apply {
      metadata[key] = value
    }

    fun putAllMetadata(map: Map<String, Int>) = apply {
      // Merges into every entry added before, and the LinkedHashMap keeps
      // key order.
      metadata.putAll(map)
    }

    /**
     * Each call makes a new config, and every such config shares this builder's metadata map.
     */
    fun build() = EngineConfig(this)
  }
}
