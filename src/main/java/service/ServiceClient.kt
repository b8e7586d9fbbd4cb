package service

/** The analytics connector (Firebase's AnalyticsConnector) that the service registry is handed; no member is called. */
interface ServiceClient
