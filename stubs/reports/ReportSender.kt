// Stand-ins for Firebase Crashlytics' report sending (DataTransportCrashlyticsReportSender, CrashlyticsReportWithSessionId).
package reports

import java.io.File

class ReportSender

class ReportEntry(private val id: String, private val reportFile: File) {
    fun identifier(): String = id
    fun file(): File = reportFile
}
