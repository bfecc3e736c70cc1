package app.export

/**
 * Told when the user cancels the export progress dialog.
 */
interface ExportListener {
    fun onCancel()
}
