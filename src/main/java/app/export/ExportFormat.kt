package app.export

/** The format a log is exported in. */
enum class ExportFormat { LOG }
