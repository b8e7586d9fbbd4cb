// Stand-in for an InMobi SDK internal type (its R8-merged lambda, app.feedback.TaskRunnable kind 10,
// hands one to com.inmobi.media.P_2). Nothing in the app creates one; only the SDK would.
package callbacks

interface ActionCallback
