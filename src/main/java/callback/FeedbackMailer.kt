package callback

/** What a feedback callback hands its text to: the sender that collects attachments and opens the mail app. */
interface FeedbackMailer {
    fun sendFeedback(feedbackEmail: String, feedbackContent: String, selectedBoxText: String, attachmentsPath: String)
}
