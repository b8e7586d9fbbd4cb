/*
 * Common base type for the app's uncaught-exception handlers.
 */
package app.logging2

abstract class CrashHandlerBase : Thread.UncaughtExceptionHandler
