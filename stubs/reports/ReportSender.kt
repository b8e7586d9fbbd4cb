// Stand-ins for Firebase Crashlytics' report sending (DataTransportCrashlyticsReportSender and
// CrashlyticsReportWithSessionId), which the registry does not serve. Reached only by the R8-merged
// lambda app.dispatch3.CallbackDispatcher kind 4.
package reports

import java.io.File

class ReportSender

class ReportEntry(private val id: String, private val reportFile: File) {
    fun identifier(): String = id
    fun file(): File = reportFile
}
